package com.telsalor.brainzorg.Model;

import java.util.List;

/**
 * Filter choices of the browse filter screen. Only data[0] is read; each of its seven lists holds
 * {id, name} entries, name being the label shown and id the value sent back. Ids are kept as text
 * so numeric and textual ids both parse.
 */
public class FilterPojo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<CategoryBean> Category;
        private List<TopicBean> Topic;
        private List<LevelBean> Level;
        private List<PriceBean> Price;
        private List<LanguageBean> Language;
        private List<RatingsBean> Ratings;
        private List<DurationBean> Duration;

        public List<CategoryBean> getCategory() {
            return Category;
        }

        public List<TopicBean> getTopic() {
            return Topic;
        }

        public List<LevelBean> getLevel() {
            return Level;
        }

        public List<PriceBean> getPrice() {
            return Price;
        }

        public List<LanguageBean> getLanguage() {
            return Language;
        }

        public List<RatingsBean> getRatings() {
            return Ratings;
        }

        public List<DurationBean> getDuration() {
            return Duration;
        }

        public static class CategoryBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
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

        public static class LevelBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class PriceBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class LanguageBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class RatingsBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class DurationBean {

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
