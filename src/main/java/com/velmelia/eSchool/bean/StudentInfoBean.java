/*
 * Holds a student's profile as flat string fields: identity card, driving licence and work
 * qualification data, plus image addresses and recognition paths. setStudentBean can fill it in
 * one step from a StudentBean. That method reads the three nested beans of the StudentBean and
 * copies a section only when its bean is non-null, so a missing section leaves the matching fields
 * as they were. Driving classes arrive as one comma-separated string and are split into the
 * drivingTypes list. Other fields are set one at a time through their setters, and the class is
 * Serializable so the whole profile can travel as one object.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class StudentInfoBean implements Serializable {

    /**
     * Not assigned by setStudentBean; only setStudentId writes it.
     */
    private String studentId;
    private String trueName;
    private String sex;
    private String idNum;
    /**
     * setStudentBean fills this with the value of the ID card's getCityID, not from the work
     * licence.
     */
    private String city;
    private String credStart;//证照开始时间
    private String credEnd;//证照结束时间
    private String firstCredTime;//首次领证时间
    private String frontImage;//身份证正面
    private String contraryImage;//身份证反面
    /**
     * Comes from the work licence section (getWorkRegion), not from the ID card, even though it
     * sits among the identity fields.
     */
    private String region;
    /**
     * setStudentBean never assigns this; only setProvince does.
     */
    private String province;
    private String image;//上传头像
    private String studentNo;
    private String workTypeValue;
    private String workValid;
    /**
     * setStudentBean leaves this untouched, so it must be set separately through setConfArr.
     */
    private ConfArr confArr;
    /**
     * Filled by setStudentBean from the work licence's study image path, so it pairs with studyImg
     * rather than with the ID card images.
     */
    private String facePath;

    private String drivingNum;//驾照号码
    private String drivingStart;//驾照开始时间
    private String drivingEnd;//驾照结束时间
    private String drivingImg;//驾照正面
    private String drivingSecondImg;//驾照副页图片地址

    private String workNum;//从业资格证号
    private String workUnit;//从业单位
    private String workProvince;//从业资格证省
    private String workCity;//从业资格证市
    private String awardOrganize;//发证机构
    private String workImage;//从业资格证图片
    private String studyImg;
    /**
     * Only setDistrict writes this; the work licence district is the separate workDistrict field.
     */
    private String district;
    private String idcardFrontPath;//身份证正面识别路径
    private String idcardBackPath;//身份证反面识别路径
    private String drivingFrontPath;//驾驶证正面识别路径
    private String drivingBackPath;//驾驶证反面识别路径
    private String workPath;//从业资格证正面识别路径
    /**
     * Replaced by a new list each time setStudentBean runs with driving data, holding one entry
     * per comma-separated class.
     */
    private ArrayList<String> drivingTypes;
    /**
     * Taken from the work licence as returned, unlike drivingTypes, which is built here.
     */
    private ArrayList<String> workType;

    public void setImage(String image) {
        this.image = image;
    }

    public ConfArr getConfArr() {
        return confArr;
    }

    public void setConfArr(ConfArr confArr) {
        this.confArr = confArr;
    }

    public String getImage() {
        return image;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getWorkTypeValue() {
        return workTypeValue;
    }

    public String getWorkValid() {
        return workValid;
    }

    public String getCredStart() {
        return credStart;
    }

    public void setCredStart(String credStart) {
        this.credStart = credStart;
    }

    public String getCredEnd() {
        return credEnd;
    }

    public void setCredEnd(String credEnd) {
        this.credEnd = credEnd;
    }

    public String getWorkProvince() {
        return workProvince;
    }

    public void setWorkProvince(String workProvince) {
        this.workProvince = workProvince;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getWorkDistrict() {
        return workDistrict;
    }

    public void setWorkDistrict(String workDistrict) {
        this.workDistrict = workDistrict;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    /**
     * Declared after its accessors, which Java allows. setStudentBean does not assign it, while it
     * does assign workProvince and workCity.
     */
    private String workDistrict;//从业资格证区域

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getIdcardFrontPath() {
        return idcardFrontPath;
    }

    public void setIdcardFrontPath(String idcardFrontPath) {
        this.idcardFrontPath = idcardFrontPath;
    }

    public String getIdcardBackPath() {
        return idcardBackPath;
    }

    public void setIdcardBackPath(String idcardBackPath) {
        this.idcardBackPath = idcardBackPath;
    }

    public String getDrivingFrontPath() {
        return drivingFrontPath;
    }

    public void setDrivingFrontPath(String drivingFrontPath) {
        this.drivingFrontPath = drivingFrontPath;
    }

    public String getDrivingBackPath() {
        return drivingBackPath;
    }

    public void setDrivingBackPath(String drivingBackPath) {
        this.drivingBackPath = drivingBackPath;
    }

    public String getWorkPath() {
        return workPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getContraryImage() {
        return contraryImage;
    }

    public void setContraryImage(String contraryImage) {
        this.contraryImage = contraryImage;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getWorkImage() {
        return workImage;
    }

    public void setWorkImage(String workImage) {
        this.workImage = workImage;
    }

    public String getStudyImg() {
        return studyImg;
    }

    public void setStudyImg(String studyImg) {
        this.studyImg = studyImg;
    }

    public ArrayList<String> getDrivingTypes() {
        return drivingTypes;
    }

    public void setDrivingTypes(ArrayList<String> drivingTypes) {
        this.drivingTypes = drivingTypes;
    }

    public String getDrivingNum() {
        return drivingNum;
    }

    public void setDrivingNum(String drivingNum) {
        this.drivingNum = drivingNum;
    }

    public String getDrivingStart() {
        return drivingStart;
    }

    public void setDrivingStart(String drivingStart) {
        this.drivingStart = drivingStart;
    }

    public String getDrivingEnd() {
        return drivingEnd;
    }

    public void setDrivingEnd(String drivingEnd) {
        this.drivingEnd = drivingEnd;
    }

    public String getDrivingImg() {
        return drivingImg;
    }

    public String getDrivingSecondImg() {
        return drivingSecondImg;
    }

    public void setDrivingSecondImg(String drivingSecondImg) {
        this.drivingSecondImg = drivingSecondImg;
    }

    public void setDrivingImg(String drivingImg) {
        this.drivingImg = drivingImg;
    }

    public ArrayList<String> getWorkType() {
        return workType;
    }

    public void setWorkType(ArrayList<String> workType) {
        this.workType = workType;
    }

    public void setWorkTypeValue(String workTypeValue) {
        this.workTypeValue = workTypeValue;
    }

    public void setWorkValid(String workValid) {
        this.workValid = workValid;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    public String getAwardOrganize() {
        return awardOrganize;
    }

    public void setAwardOrganize(String awardOrganize) {
        this.awardOrganize = awardOrganize;
    }

    public String getFirstCredTime() {
        return firstCredTime;
    }

    public void setFirstCredTime(String firstCredTime) {
        this.firstCredTime = firstCredTime;
    }

    /**
     * Copies the ID card, driving and work licence sections of a StudentBean into this bean's flat
     * fields. Each section is applied only if its bean is non-null, and a skipped section keeps
     * whatever values were set before. Fields outside these sections, such as studentId and
     * confArr, are never touched, so the method can run after they are set without losing them.
     */
    public void setStudentBean (StudentBean studentBean){
        IDCardBean idCard = studentBean.getIdCard();
        DrivingBean driving = studentBean.getDriving();
        WorkBean workLicense = studentBean.getWorkLicense();
        // Ten identity fields come from the card, including both image addresses and both
        // recognition paths for the front and back sides.
        if(idCard != null){
            this.trueName = idCard.getTrueName();
            this.idNum = idCard.getIdNum();
            this.sex = idCard.getSex();
            this.city = idCard.getCityID();
            this.credStart = idCard.getCredStartDate();
            this.credEnd = idCard.getCredEndDate();
            this.frontImage = idCard.getFrontImage();
            this.contraryImage = idCard.getContraryImage();
            this.idcardFrontPath = idCard.getFrontImagePath();
            this.idcardBackPath = idCard.getContraryImagePath();
        }

        // The front and second-page images map to drivingImg and drivingSecondImg, and their
        // recognition paths map to drivingFrontPath and drivingBackPath.
        if(driving != null){
            this.drivingNum = driving.getDrivingNum();
            this.drivingStart = driving.getDrivingStart();
            this.drivingEnd = driving.getDrivingEnd();
            this.drivingImg = driving.getDrivingImage();
            this.drivingSecondImg = driving.getDrivingSecondImage();
            this.drivingFrontPath = driving.getDrivingImagePath();
            this.drivingBackPath = driving.getDrivingSecondImagePath();
            // A fresh list is created so that classes from an earlier call do not pile up.
            this.drivingTypes = new ArrayList<>();
            String drivingType = driving.getDrivingType();
            // With "A1,B1" the split gives two entries, A1 and B1. With "C1" the else branch adds
            // the single value. Java's split drops trailing empty strings, so "C1," also yields
            // just C1.
            if(drivingType.contains(",")){
                String[] split = drivingType.split(",");
                this.drivingTypes.addAll(Arrays.asList(split));
            }else {
                this.drivingTypes.add(drivingType);
            }
        }
        // The work section also supplies region, and it stores getWorkName in workUnit.
        if(workLicense != null){

            this.region = workLicense.getWorkRegion();
            this.workUnit = workLicense.getWorkName();
            this.workProvince = workLicense.getWorkProvinceID();
            this.workCity = workLicense.getWorkCityID();

            this.workNum = workLicense.getWorkNum();
            this.awardOrganize = workLicense.getAwardOrganize();
            this.workImage = workLicense.getWorkImage();
            this.workPath = workLicense.getWorkImagePath();
            this.studyImg = workLicense.getStudyImage();
            // The study image path lands in facePath, which is the only place this bean records
            // it.
            this.facePath = workLicense.getStudyImagePath();
            this.workType = workLicense.getWorkType();
            this.workTypeValue = workLicense.getWorkTypeValue();
            this.workValid = workLicense.getWorkValid();

        }
    }




}
