/*
 * Holds one FAQ entry as an int id plus question and answer text, set and read through plain
 * accessors with no checks, so null text stays null.
 */
package com.velmelia.eSchool.bean;

public class FAQBean {
    private int faqID;
    private String faqContent;
    private String faqAnswer;

    public int getFaqID() {
        return faqID;
    }

    public void setFaqID(int faqID) {
        this.faqID = faqID;
    }

    public void setFaqContent(String faqContent){
        this.faqContent = faqContent;
    }

    public void setFaqAnswer(String faqAnswer){
        this.faqAnswer = faqAnswer;
    }

    public String getFaqContent(){
        return faqContent;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }
}
