package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 学习进度里 studyTypeArr 的一项。没有代码读取其内容，只随 EducationScheduleBean 保存。
 */
public class StudyTypeBean implements Serializable {
}
