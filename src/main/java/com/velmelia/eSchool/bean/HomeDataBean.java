/*
 * Extends HomeBean so the older home endpoint's data fills the same fields. It adds one int status
 * per study line plus the address of a third-party study page. No field has a setter.
 */
package com.velmelia.eSchool.bean;

/**
 * 旧版首页数据（HOME_DATA 接口 data）：HomeBean 的内容加各业务的学习状态
 */
public class HomeDataBean extends HomeBean {
    /**
     * Status codes are passed through as received; this class interprets none of them.
     */
    private int status;//继续教育状态
    private int eduStudyType;//继续教育学习类型
    private int dailyStatus;//日常安全学习状态
    private int ismbStatus;//考评员状态
    private int coachStatus;//教练员状态
    private int postSuitedStatus;//适岗培训状态
    private int scoreStatus;//满分学习状态
    private int scoreStudyType;//1 满分学习，2 审验学习
    private String tongAnHtmlUrl;//第三方安全学习页

    public int getStatus() {
        return status;
    }

    public int getEduStudyType() {
        return eduStudyType;
    }

    public int getDailyStatus() {
        return dailyStatus;
    }

    public int getIsmbStatus() {
        return ismbStatus;
    }

    public int getCoachStatus() {
        return coachStatus;
    }

    public int getPostSuitedStatus() {
        return postSuitedStatus;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public int getScoreStudyType() {
        return scoreStudyType;
    }

    public String getTongAnHtmlUrl() {
        return tongAnHtmlUrl;
    }

    /**
     * 法规列表项，与 NewListBean 同样的字段
     */
    public static class LawListBean extends NewListBean {
    }
}
