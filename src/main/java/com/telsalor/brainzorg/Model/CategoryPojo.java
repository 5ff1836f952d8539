/*
 * Wraps a list of CategoryBean entries, each describing one category by an icon, an id, a name, a
 * topic id and two further strings, Is_topic and category_has_child. Every value, including the
 * ids, stays a string, so any numeric comparison needs parsing by the caller.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class CategoryPojo {

    /**
     * The list reference is returned and stored as is, with no copy.
     */
    private List<CategoryBean> Category;

    public List<CategoryBean> getCategory() {
        return Category;
    }

    public void setCategory(List<CategoryBean> Category) {
        this.Category = Category;
    }

    public static class CategoryBean {

        private String CATEGORY_ICON;
        /**
         * Category_ID and Topic_Id are separate strings; setting one never touches the other.
         */
        private String Category_ID;
        private String Category_Name;
        private String Topic_Id;
        /**
         * Kept as a String rather than a boolean, so an unset value reads as null, not false.
         */
        private String Is_topic;


        /**
         * Like Is_topic, this is a String that stays null until its setter runs.
         */
        private String category_has_child;

        public String getCATEGORY_ICON() {
            return CATEGORY_ICON;
        }

        public void setCATEGORY_ICON(String CATEGORY_ICON) {
            this.CATEGORY_ICON = CATEGORY_ICON;
        }

        public String getCategory_ID() {
            return Category_ID;
        }

        public void setCategory_ID(String Category_ID) {
            this.Category_ID = Category_ID;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public void setCategory_Name(String Category_Name) {
            this.Category_Name = Category_Name;
        }

        public String getTopic_Id() {
            return Topic_Id;
        }

        public void setTopic_Id(String Topic_Id) {
            this.Topic_Id = Topic_Id;
        }

        public String getIs_topic() {
            return Is_topic;
        }

        public void setIs_topic(String Is_topic) {
            this.Is_topic = Is_topic;
        }

        public String getCategory_has_child() {
            return category_has_child;
        }

        public void setCategory_has_child(String category_has_child) {
            this.category_has_child = category_has_child;
        }
    }
}
