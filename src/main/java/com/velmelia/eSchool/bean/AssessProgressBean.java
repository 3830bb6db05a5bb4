/*
 * Serializable holder for a learner's assessment progress: the accumulated and required duration
 * and period totals, plus a study year. Values arrive already formatted as display text, as the
 * sample above shows, so nothing here parses or computes them. Callers just read and write them
 * through the getters and setters.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class AssessProgressBean implements Serializable {

    /**
     * "studyDuration":"XX小时XX分",
     * "studyPeriod":"XX学时",
     * "totalDuration":"XXX小时XX分",
     * "totalPeriod":"XXX学时"
     */

    private String totalDuration;  //当前累计时长
    private String totalPeriod;
    private String studyDuration;
    private String studyPeriod;
    /**
     * Absent from the sample above; like every field here it stays null until set.
     */
    private String studyYear;

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public String getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(String studyDuration) {
        this.studyDuration = studyDuration;
    }

    public String getStudyPeriod() {
        return studyPeriod;
    }

    public void setStudyPeriod(String studyPeriod) {
        this.studyPeriod = studyPeriod;
    }

    public String getStudyYear() {
        return studyYear;
    }

    public void setStudyYear(String studyYear) {
        this.studyYear = studyYear;
    }
}
