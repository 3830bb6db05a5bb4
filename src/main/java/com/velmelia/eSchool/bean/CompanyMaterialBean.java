/*
 * Serializable pairing of one class's details with the list of downloadable materials attached to
 * it, shaped like the sample above. classInfo reuses SafetyClassBean, and each list entry is a
 * MaterialBean. The getters hand back the stored objects, so edits made through them change this
 * bean.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyMaterialBean implements Serializable {
    /**
     * classInfo : {"classCode":"e9ccde1c4f3a1f523dc94c4edabcf751","className":"需要0课单元完成时间接口调整","courseCode":"97d3287d9102740b301bc83f1373c6f4","courseImg":"/upload/201907/8d78d4800b5d426b840030aaeb7d5eaa.jpg","isAchievement":"1","needPush":"0","studentUserCode":"a8a372a96193deb8ca34957574b68334","totalSectionRequire":"0","totalTimeRequire":"240","vip":"1"}
     * materialList : [{"materialCode":"1","materialFile":"/upload/201907/8d78d4800b5d426b840030aaeb7d5eaa.PDF","title":"移动端视频编码格式要求","unit":"分钟"},{"materialCode":"2","materialFile":"/upload/201907/8d78d4800b5d426b840030aa58d69652.zip","title":"移动端视频编码格式要求v1.1版本","unit":"秒"}]
     */

    private SafetyClassBean classInfo;
    /**
     * Declared as ArrayList rather than List, so assigned values must be that concrete type; it is
     * null until set, so callers must check before iterating.
     */
    private ArrayList<MaterialBean> materialList;

    public SafetyClassBean getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(SafetyClassBean classInfo) {
        this.classInfo = classInfo;
    }

    public ArrayList<MaterialBean> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(ArrayList<MaterialBean> materialList) {
        this.materialList = materialList;
    }

}
