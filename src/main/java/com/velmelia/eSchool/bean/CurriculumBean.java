/*
 * Holds one course: the first ten fields have only getters, while four transient fields have
 * setters for the list page to fill.
 */
package com.velmelia.eSchool.bean;

/**
 * 可购课程（STUDY_CLASS 的 education、coachServer 等）。tag、hint、type、notAut 由列表页本地填写。
 */
public class CurriculumBean {
    private String classID;
    private String title;
    private String desc;
    private String image;
    private String price;
    private int studyType;//两类人员：1 继续教育，2 考前习题练习
    private boolean isCanBuy;//是否可购买
    private boolean isBuyClass;//是否已购买
    private String applyAddress;//报名地址
    private String applyPhone;//报名电话

    /**
     * transient marks these four as not part of the serialized form; they default to null, null, 0
     * and false until set.
     */
    private transient String tag;//分组标题
    private transient String hint;//未认证提示
    private transient int type;//业务类型，与首页模块 type 一致
    private transient boolean notAut;//占位项：未认证

    public String getClassID() {
        return classID;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public int getStudyType() {
        return studyType;
    }

    public boolean isCanBuy() {
        return isCanBuy;
    }

    public boolean isBuyClass() {
        return isBuyClass;
    }

    public String getApplyAddress() {
        return applyAddress;
    }

    public String getApplyPhone() {
        return applyPhone;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNotAut() {
        return notAut;
    }

    public void setNotAut(boolean notAut) {
        this.notAut = notAut;
    }
}
