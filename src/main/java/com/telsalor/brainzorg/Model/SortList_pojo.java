/*
 * A three-level container: data holds DataBean items, each DataBean holds a SortBy list, and each
 * SortByBean carries an id, a Sortby label and a status. None of the fields carry SerializedName
 * annotations, so any binding by field name depends on their exact spelling. This includes the
 * case difference between SortBy and Sortby.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class SortList_pojo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SortByBean> SortBy;

        public List<SortByBean> getSortBy() {
            return SortBy;
        }

        public void setSortBy(List<SortByBean> SortBy) {
            this.SortBy = SortBy;
        }

        public static class SortByBean {
            /**
             * Because this is a primitive int, it reads 0 when never set, never null.
             */
            private int id;
            private String Sortby;
            private String status;

            public int getId() {
                return id;
            }

            public String getSortby() {
                return Sortby;
            }

            public String getStatus() {
                return status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSortby(String Sortby) {
                this.Sortby = Sortby;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
