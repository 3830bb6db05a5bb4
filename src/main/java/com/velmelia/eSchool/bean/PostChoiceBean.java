/*
 * Holds one choice item as a type string, a name and an int count, all kept through plain
 * accessors; count starts at zero until set.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class PostChoiceBean implements Serializable {
    private String choiceType;
    private String choiceName;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getChoiceType() {
        return choiceType;
    }

    public void setChoiceType(String choiceType) {
        this.choiceType = choiceType;
    }

    public String getChoiceName() {
        return choiceName;
    }

    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }
}
