/*
 * Wraps a list of FaqsBean entries, each holding an answer, a question and an id as strings. The
 * list and its entries are returned and stored by reference, with no copying or checks.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class FAQSPOJO {

    private List<FaqsBean> faqs;

    public List<FaqsBean> getFaqs() {
        return faqs;
    }

    public void setFaqs(List<FaqsBean> faqs) {
        this.faqs = faqs;
    }

    public static class FaqsBean {

        private String FAQs_answer;
        private String FAQs_question;
        /**
         * The id is a String, so sorting by it compares text, where "10" comes before "9".
         */
        private String FAQs_id;

        public String getFAQs_answer() {
            return FAQs_answer;
        }

        public void setFAQs_answer(String FAQs_answer) {
            this.FAQs_answer = FAQs_answer;
        }

        public String getFAQs_question() {
            return FAQs_question;
        }

        public void setFAQs_question(String FAQs_question) {
            this.FAQs_question = FAQs_question;
        }

        public String getFAQs_id() {
            return FAQs_id;
        }

        public void setFAQs_id(String FAQs_id) {
            this.FAQs_id = FAQs_id;
        }
    }
}
