package com.telsalor.brainzorg.Model;

import java.util.List;

/**
 * Filter choices of the browse filter screen. Only data[0] is read; each of its seven lists holds
 * {id, name} entries, name being the label shown and id the value sent back. Ids are kept as text
 * so numeric and textual ids both parse. One entry type serves all seven lists.
 */
public class FilterPojo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<TopicBean> Category;
        private List<TopicBean> Topic;
        private List<TopicBean> Level;
        private List<TopicBean> Price;
        private List<TopicBean> Language;
        private List<TopicBean> Ratings;
        private List<TopicBean> Duration;

        public List<TopicBean> getCategory() {
            return Category;
        }

        public List<TopicBean> getTopic() {
            return Topic;
        }

        public List<TopicBean> getLevel() {
            return Level;
        }

        public List<TopicBean> getPrice() {
            return Price;
        }

        public List<TopicBean> getLanguage() {
            return Language;
        }

        public List<TopicBean> getRatings() {
            return Ratings;
        }

        public List<TopicBean> getDuration() {
            return Duration;
        }

        public static class TopicBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
