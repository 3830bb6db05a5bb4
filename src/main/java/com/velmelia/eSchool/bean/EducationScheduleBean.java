/*
 * Carries one study-schedule response: study type and status, needed and completed counts held as
 * strings, notices in plain and HTML form, a raw JSON configuration, dialog tips, face-check
 * settings and a list of recommended courses. Two inner classes describe list items: StudyNotice
 * turns a '#RRGGBB' string into an int color, and VipCoursesBean holds an id, a name and an icon.
 * All three types implement Serializable, so the object graph can go through Java serialization as
 * long as the referenced bean types are serializable too.
 */
package com.velmelia.eSchool.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EducationScheduleBean implements Serializable {
    private String studyType;
    /**
     * studyTypeArr has neither getter nor setter, so only code inside this class or reflection can
     * reach it.
     */
    private ArrayList<StudyTypeBean> studyTypeArr;
    /**
     * Both counts are strings, so arithmetic on them needs parsing first, and a null or
     * non-numeric value fails at that point.
     */
    private String needAllCount;
    private String haveCompleteCount;
    private String examCompleteTips;
    private int studyTypeID;
    private int status;//状态 1进行中 2已结束
    /**
     * Kept as a Gson JsonElement rather than a typed bean, so its shape is left to callers; it may
     * be an object, an array, a primitive or JSON null.
     */
    private JsonElement confArr;
    private DialogTipsArrBean dialogTipsArr;
    private String studyImage;
    private String studyNotice;
    private String questionStudyNotice;
    private int videoClassStatus;// 1正常状态、2未报名提示状态
    private String studyNoticeHtml;
    private String tongAnHtmlUrl;
    private boolean isFoShanCoach;//是否是佛山大练机构


    private List<VipCoursesBean> vipQuestion;

    private String examNotBuyTips;

    private String certifyTips;
    private int intervalTime;
    private int faceCheckType;//活体认证方式 1:阿里；2人脸


    /**
     * dialogTipsArr, tongAnHtmlUrl, needAllCount, haveCompleteCount, studyType, examCompleteTips
     * and studyTypeID have getters but no setters, so they can only be filled inside this class or
     * by reflection.
     */
    public DialogTipsArrBean getDialogTipsArr() {
        return dialogTipsArr;
    }

    public int getFaceCheckType() {
        return faceCheckType;
    }

    public void setFaceCheckType(int faceCheckType) {
        this.faceCheckType = faceCheckType;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getTongAnHtmlUrl() {
        return tongAnHtmlUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getNeedAllCount() {
        return needAllCount;
    }

    public String getHaveCompleteCount() {
        return haveCompleteCount;
    }

    public String getStudyNotice() {
        return studyNotice;
    }

    public void setStudyNotice(String studyNotice) {
        this.studyNotice = studyNotice;
    }

    public String getQuestionStudyNotice() {
        return questionStudyNotice;
    }

    public void setQuestionStudyNotice(String questionStudyNotice) {
        this.questionStudyNotice = questionStudyNotice;
    }

    public String getStudyType() {
        return studyType;
    }


    public String getExamCompleteTips() {
        return examCompleteTips;
    }

    public int getStudyTypeID() {
        return studyTypeID;
    }

    public JsonElement getConfArr() {
        return confArr;
    }

    public void setConfArr(JsonElement confArr) {
        this.confArr = confArr;
    }

    public int getVideoClassStatus() {
        return videoClassStatus;
    }

    public void setVideoClassStatus(int videoClassStatus) {
        this.videoClassStatus = videoClassStatus;
    }

    public String getStudyNoticeHtml() {
        return studyNoticeHtml;
    }

    public void setStudyNoticeHtml(String studyNoticeHtml) {
        this.studyNoticeHtml = studyNoticeHtml;
    }


    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * EducationScheduleBean, which is serialized along with it; VipCoursesBean below is built the
     * same way.
     */
    public class StudyNotice implements Serializable {
        String text;
        String color;

        /**
         * Example: "#FF0000" becomes "FF0000", parses to 16711680, and 16711680 - 16777216 gives
         * -65536, which is 0xFFFF0000. A null color throws NullPointerException, and non-hex text
         * or eight digits above 7FFFFFFF throw NumberFormatException.
         */
        public int getColor() {
            String colorhex = color.replace("#", "");
            // RRGGBB 减去 0x1000000 得到不透明的 ARGB 颜色值
            return Integer.parseInt(colorhex, 16) - 16777216;
        }

        public String getText() {
            return text;
        }
    }

    public boolean getIsFoShanCoach() {
        return isFoShanCoach;
    }

    public void setIsFoShanCoach(boolean foShanCoach) {
        isFoShanCoach = foShanCoach;
    }

    public String getExamNotBuyTips() {
        return examNotBuyTips;
    }

    public void setExamNotBuyTips(String examNotBuyTips) {
        this.examNotBuyTips = examNotBuyTips;
    }

    public String getCertifyTips() {
        return certifyTips;
    }

    public void setCertifyTips(String certifyTips) {
        this.certifyTips = certifyTips;
    }

    public List<VipCoursesBean> getVipQuestion() {
        return vipQuestion;
    }

    public void setVipQuestion(List<VipCoursesBean> vipQuestion) {
        this.vipQuestion = vipQuestion;
    }

    public String getStudyImage() {
        return studyImage;
    }

    public void setStudyImage(String studyImage) {
        this.studyImage = studyImage;
    }

    /**
     * 名师推荐课程
     */
    public class VipCoursesBean implements Serializable {
        /**
         * id : 6
         * name : 题库
         * icon : 题库
         */

        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
