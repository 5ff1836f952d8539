/*
 * Wraps a list of QuestionsBean entries, each a question record with an id, title, detail, answer,
 * creation date and two short names, one for a learner and one for a teacher. All seven values are
 * strings with plain getters and setters, and the list is returned and stored by reference.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class QuestionAnsPojo {

    private List<QuestionsBean> Questions;

    public List<QuestionsBean> getQuestions() {
        return Questions;
    }

    public void setQuestions(List<QuestionsBean> Questions) {
        this.Questions = Questions;
    }

    public static class QuestionsBean {

        private String qa_question_detail;
        /**
         * The creation date stays a raw string; sorting by it compares text, not time.
         */
        private String qa_created_date;
        /**
         * The answer is stored in the same record as the question; a record without one holds null
         * here.
         */
        private String qa_question_answer;
        private String LearnerShortName;
        private String qa_question_title;
        private String TeacherShortName;
        /**
         * qa_id is a String, so ids must be compared with equals, not ==.
         */
        private String qa_id;

        public String getQa_question_detail() {
            return qa_question_detail;
        }

        public void setQa_question_detail(String qa_question_detail) {
            this.qa_question_detail = qa_question_detail;
        }

        public String getQa_created_date() {
            return qa_created_date;
        }

        public void setQa_created_date(String qa_created_date) {
            this.qa_created_date = qa_created_date;
        }

        public String getQa_question_answer() {
            return qa_question_answer;
        }

        public void setQa_question_answer(String qa_question_answer) {
            this.qa_question_answer = qa_question_answer;
        }

        public String getLearnerShortName() {
            return LearnerShortName;
        }

        public void setLearnerShortName(String LearnerShortName) {
            this.LearnerShortName = LearnerShortName;
        }

        public String getQa_question_title() {
            return qa_question_title;
        }

        public void setQa_question_title(String qa_question_title) {
            this.qa_question_title = qa_question_title;
        }

        public String getTeacherShortName() {
            return TeacherShortName;
        }

        public void setTeacherShortName(String TeacherShortName) {
            this.TeacherShortName = TeacherShortName;
        }

        public String getQa_id() {
            return qa_id;
        }

        public void setQa_id(String qa_id) {
            this.qa_id = qa_id;
        }
    }
}
