/*
 * Mutable data holder for a certificate application: its audit state, the uploaded form, ID,
 * credit and receipt images, contact details and application flags. The ID, credit and receipt
 * images each have a stored name field and a separate path field, such as idImage and idImagePath.
 * Callers set and read these independently, and nothing here keeps each pair in step. Unlike
 * several sibling beans it does not implement Serializable.
 */
package com.velmelia.eSchool.bean;

public class CertificateBean {

    /**
     * auditStatus : 0   //审核编号：0-未审核、1-审核通过、2-审核不通过
     * formImage : upload/save/courseImg/ecf1caa8f187b4d491627663ed724ea2.jpg
     * idImage : upload/save/courseImg/73cf0046588e15fbe17239f7e01c4a7b.jpg
     * formUrl : null
     * creditImage : null  //完成学时图片
     * receiptImage : null  //收款凭证图片
     * noPassReason : null  //驳回原因
     * contactNum : null
     */

    private String formImage;
    private String formUrl;
    private String creditImage;
    private String receiptImage;
    private String creditImagePath;
    private String receiptImagePath;
    private String contactNum;
    /**
     * Held as an array, so one rejection can carry several reason strings; it stays null until
     * set.
     */
    private String[] noPassReason;
    /**
     * Kept as a String, so checks against the codes in the comment above must compare text such as
     * "1", not ints.
     */
    private String auditStatus;
    private String servicePhone;
    private String receiptIsPost;
    private String contactName;
    private String applyID;
    /**
     * Primitive boolean, so it reads false until explicitly set.
     */
    private boolean canApply;
    private String applyNotice;
    private String idImage;
    private String idImagePath;

    public String getIdImage() {
        return idImage;
    }

    public void setIdImage(String idImage) {
        this.idImage = idImage;
    }

    public String getIdImagePath() {
        return idImagePath;
    }

    public void setIdImagePath(String idImagePath) {
        this.idImagePath = idImagePath;
    }

    public String getApplyNotice() {
        return applyNotice;
    }

    public void setApplyNotice(String applyNotice) {
        this.applyNotice = applyNotice;
    }

    public boolean isCanApply() {
        return canApply;
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }

    public String getApplyID() {
        return applyID;
    }

    public void setApplyID(String applyID) {
        this.applyID = applyID;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getReceiptIsPost() {
        return receiptIsPost;
    }

    public void setReceiptIsPost(String receiptIsPost) {
        this.receiptIsPost = receiptIsPost;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getFormImage() {
        return formImage;
    }

    public void setFormImage(String formImage) {
        this.formImage = formImage;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public String getCreditImage() {
        return creditImage;
    }

    public void setCreditImage(String creditImage) {
        this.creditImage = creditImage;
    }

    public String getReceiptImage() {
        return receiptImage;
    }

    public void setReceiptImage(String receiptImage) {
        this.receiptImage = receiptImage;
    }

    public String getCreditImagePath() {
        return creditImagePath;
    }

    public void setCreditImagePath(String creditImagePath) {
        this.creditImagePath = creditImagePath;
    }

    public String getReceiptImagePath() {
        return receiptImagePath;
    }

    public void setReceiptImagePath(String receiptImagePath) {
        this.receiptImagePath = receiptImagePath;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Returns the stored array itself, so element changes made by the caller show up in this bean.
     */
    public String[] getNoPassReason() {
        return noPassReason;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setNoPassReason(String[] noPassReason) {
        this.noPassReason = noPassReason;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }
}
