/*
 * A study material item with its type, file path, required and completed study seconds, completion
 * flag, and temporary access credentials for video playback. There are no setters, so any progress
 * shown comes only from the server response.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 企业学习资料（materialList / materialInfo）。视频资料的 filePath 是点播 vid，附带 STS 凭证。
 */
public class MaterialBean implements Serializable {
    private String materialID;
    private String materialTitle;
    private int fileType;//1：视频，其他为文档
    private String fileTypeValue;
    private String filePath;
    /**
     * Progress is lastStudyDuration over allStudyDuration; for example, 300 of 600 seconds is half
     * done. Callers must guard against allStudyDuration being 0 before dividing.
     */
    private int allStudyDuration;//需学习秒数
    private int lastStudyDuration;//已学习秒数
    private boolean isOver;//是否学完
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getMaterialID() {
        return materialID;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileTypeValue() {
        return fileTypeValue;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getAllStudyDuration() {
        return allStudyDuration;
    }

    public int getLastStudyDuration() {
        return lastStudyDuration;
    }

    public boolean isOver() {
        return isOver;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
