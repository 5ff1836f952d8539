/*
 * Models a news reply as a list under the key "news", with each NewsBean holding one item's id,
 * heading, description and creation date as strings. Without annotations, default Gson naming
 * needs keys identical to the field names. The date stays text and is never parsed, so ordering or
 * formatting it is left to callers.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class newsPOJO {

    private List<NewsBean> news;

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public static class NewsBean {
        private String News_id;
        private String News_heading;
        private String News_description;
        private String News_created_date;

        public String getNews_id() {
            return News_id;
        }

        public void setNews_id(String news_id) {
            News_id = news_id;
        }

        public String getNews_heading() {
            return News_heading;
        }

        public void setNews_heading(String news_heading) {
            News_heading = news_heading;
        }

        public String getNews_description() {
            return News_description;
        }

        public void setNews_description(String news_description) {
            News_description = news_description;
        }

        public String getNews_created_date() {
            return News_created_date;
        }

        public void setNews_created_date(String news_created_date) {
            News_created_date = news_created_date;
        }
    }
}
