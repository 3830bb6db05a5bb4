package com.velmelia.eSchool.web;

/**
 * 网页学习页面由 JS 调起人脸拍照。
 */
public interface StudyContract {
    /**
     * 拍照识别，clazzId 和 type 用于拼接上传地址
     */
    void startGetFacePhoto(String clazzId, String type);
}
