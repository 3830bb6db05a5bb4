/*
 * Holds study-time statistics as six int fields: audited and unaudited duration, today's duration,
 * days studied, per-day duration and total days needed. No value here is derived from another, so
 * a figure such as remaining days (needStudyAllDay 30 minus studyDay 12 = 18) has to be computed
 * by the caller.
 */
package com.velmelia.eSchool.bean;

public class FullStatisticsBean {
    /**
     * No unit is stated for the durations in this class, and each starts at zero until set.
     */
    private int auditedDuration;//审核通过学时
    private int unauditedDuration;//未审核学时
    private int todayDuration;//今天学习学时
    private int studyDay;//已学习N天
    private int everydayDuration;//每天学习学时
    private int needStudyAllDay;//总需学习天数

    public int getAuditedDuration() {
        return auditedDuration;
    }

    public void setAuditedDuration(int auditedDuration) {
        this.auditedDuration = auditedDuration;
    }

    public int getUnauditedDuration() {
        return unauditedDuration;
    }

    public void setUnauditedDuration(int unauditedDuration) {
        this.unauditedDuration = unauditedDuration;
    }

    public int getTodayDuration() {
        return todayDuration;
    }

    public void setTodayDuration(int todayDuration) {
        this.todayDuration = todayDuration;
    }

    public int getStudyDay() {
        return studyDay;
    }

    public void setStudyDay(int studyDay) {
        this.studyDay = studyDay;
    }

    public int getEverydayDuration() {
        return everydayDuration;
    }

    public void setEverydayDuration(int everydayDuration) {
        this.everydayDuration = everydayDuration;
    }

    public int getNeedStudyAllDay() {
        return needStudyAllDay;
    }

    public void setNeedStudyAllDay(int needStudyAllDay) {
        this.needStudyAllDay = needStudyAllDay;
    }
}
