/*
 * Wraps a list of ProgresscurriculamBean entries, each with a total unit count, a completed unit
 * count and a progress percentage, all as strings. Nothing here computes the percentage from the
 * two counts; the three values are set independently, so they can disagree.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class ProgressCurriculam  {

    private List<ProgresscurriculamBean> Progresscurriculam;

    public List<ProgresscurriculamBean> getProgresscurriculam() {
        return Progresscurriculam;
    }

    public void setProgresscurriculam(List<ProgresscurriculamBean> Progresscurriculam) {
        this.Progresscurriculam = Progresscurriculam;
    }

    public static class ProgresscurriculamBean {
        private String TotalUnit;
        private String TotalUnitComplete;
        /**
         * ProgressPer is text; if it holds a number, parsing it is the caller's task.
         */
        private String ProgressPer;

        public String getTotalUnit() {
            return TotalUnit;
        }

        public void setTotalUnit(String TotalUnit) {
            this.TotalUnit = TotalUnit;
        }

        public String getTotalUnitComplete() {
            return TotalUnitComplete;
        }

        public void setTotalUnitComplete(String TotalUnitComplete) {
            this.TotalUnitComplete = TotalUnitComplete;
        }

        public String getProgressPer() {
            return ProgressPer;
        }

        public void setProgressPer(String ProgressPer) {
            this.ProgressPer = ProgressPer;
        }
    }
}
