/*
 * Student record built from a JSONObject, with ID card, driving and work licence details plus the
 * reasons a check did not pass. The constructor parses each part from its own JSON string through
 * AbJsonUtil, and there are no setters.
 */
package com.velmelia.eSchool.bean;

import com.velmelia.eSchool.util.AbJsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class StudentBean implements Serializable {
    private IDCardBean idCard;
    private DrivingBean driving;
    private WorkBean workLicense;

    @Deprecated
    private UnitBean workUnit;
    @Deprecated
    private WorkBean work;
    @Deprecated
    private ArrayList<WorkTypeBean> workType;

    /**
     * The only non-object field; filled from a JSON array of strings.
     */
    private String[] noPassReason;

    /**
     * Each key is read with optString, which yields an empty string for a missing key, and that
     * text is handed to AbJsonUtil with the target class.
     */
    public StudentBean(JSONObject jsonObject) {
        idCard = AbJsonUtil.fromJson(jsonObject.optString("idCard"), IDCardBean.class);
        driving = AbJsonUtil.fromJson(jsonObject.optString("driving"), DrivingBean.class);
        // The workLicense key is read into WorkBean, the same type as the deprecated work field.
        workLicense = AbJsonUtil.fromJson(jsonObject.optString("workLicense"), WorkBean.class);
        noPassReason = AbJsonUtil.fromJson(jsonObject.optString("noPassReason"), String[].class);
    }

    public IDCardBean getIdCard() {
        return idCard;
    }

    public DrivingBean getDriving() {
        return driving;
    }

    public WorkBean getWorkLicense() {
        return workLicense;
    }

    public String[] getNoPassReason() {
        return noPassReason;
    }


    /**
     * The deprecated fields are not assigned by the constructor, so these getters return null on
     * an instance it creates.
     */
    @Deprecated
    public WorkBean getWork() {
        return work;
    }

    @Deprecated
    public ArrayList<WorkTypeBean> getWorkType() {
        return workType;
    }

    @Deprecated
    public UnitBean getWorkUnit() {
        return workUnit;
    }
}
