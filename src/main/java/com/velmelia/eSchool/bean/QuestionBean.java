/*
 * Holds one quiz question together with the learner's answering state, and passes it between
 * Android components as a Parcelable. Question data (id, types, text, answer, analysis, image and
 * a list of choices) sits beside per-learner state (sequence, status, selected answers, wrong
 * choice, wrong count, learning type). Choices can be loaded from or turned into JSON with a Gson
 * the caller supplies, and selected answers can be filled from a '|'-separated string.
 * writeToParcel and the Parcel constructor must walk the fields in the same order, and wrongTimes
 * and learnTypeID are not part of the parcel.
 */
package com.velmelia.eSchool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.base.CEApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionBean implements Parcelable {
    /**
     * Marker string that setSelectAnsStr treats as "no answer", clearing the selection instead of
     * splitting it.
     */
    public static final String UNDO = "undo";        //未作答

    /**
     * Answer states for the status field; a new instance starts at STATUS_NODONE until setStatus
     * changes it.
     */
    public static final int STATUS_NODONE = 1, STATUS_WRONG = 2, STATUS_RIGHT = 3;

    /**
     * Not given a default, so it is 0 until setSequence is called or a parcel supplies it.
     */
    private int sequence;
    private int status = STATUS_NODONE;
    private int wrongTimes = 1;         //表示学习错题的次数 默认1
    private int learnTypeID = 1;           //表示第几个学习类型  默认1

    private List<String> selectAns = new ArrayList<>();     //用户选择答案
    private String wrongChoice;        //错误的答案选项

    private int questionID;         //题目ID
    private int questionType;       //题目类型
    private int questionChoiceType;
    private String questionContent;
    private String questionAnswer;    //题目答案选项
    private String questionAnalysis;    //解析
    private String questionImage;       //图片

    /**
     * Starts empty so getQuestionChoice never returns null on a new instance, though either
     * setQuestionChoice overload may later store null.
     */
    private List<QuestionChoiceBean> questionChoice = new ArrayList<>(); //选项内容类

    public QuestionBean() {
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    /********************************************
     * Parcelable implementation
     ********************************************/
    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel in) {
            return new QuestionBean(in);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };

    /**
     * Field initializers run before this body, so wrongTimes and learnTypeID, which are not in the
     * parcel, come back as their default of 1 rather than the sender's values.
     */
    protected QuestionBean(Parcel in) {//用以创建类   注意  Parcel 操作的顺序应与其写入的顺序一致
        this.sequence = in.readInt();
        this.status = in.readInt();
        // A fresh list is built because readList appends into the list it is given rather than
        // replacing it.
        this.selectAns = new ArrayList<>();
        // The class loader of this class is passed so that nested types in the list can be
        // resolved when read back.
        in.readList(this.selectAns, getClass().getClassLoader());
        this.wrongChoice = in.readString();

        this.questionID = in.readInt();
        this.questionType = in.readInt();
        this.questionChoiceType = in.readInt();
        this.questionContent = in.readString();
        this.questionAnswer = in.readString();
        this.questionImage = in.readString();
        // Image is read before analysis, matching the order writeToParcel uses, not the order the
        // fields are declared in.
        this.questionAnalysis = in.readString();

        this.questionChoice = new ArrayList<>();
        // QuestionChoiceBean entries are rebuilt through its CREATOR, which readList finds with
        // the class loader given here.
        in.readList(this.questionChoice, getClass().getClassLoader());
    }

    //错题学习次数
    public int getWrongTimes() {
        return wrongTimes;
    }

    public void setWrongTimes(int wrongTimes) {
        this.wrongTimes = wrongTimes;
    }

    //学习类型
    public int getLearnTypeID() {
        return learnTypeID;
    }

    public void setLearnTypeID(int learnTypeID) {
        this.learnTypeID = learnTypeID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Turns a null wrong choice into an empty string, so callers can compare or show it without a
     * null check.
     */
    public String getWrongChoice() {
        if (wrongChoice == null) {
            return "";
        }
        return wrongChoice;
    }

    public void setWrongChoice(String wrongChoice) {
        this.wrongChoice = wrongChoice;
    }

    public List<String> getSelectAns() {
        return selectAns;
    }

    public void setSelectAns(List<String> selectAns) {
        this.selectAns = selectAns;
    }

    /**
     * Splits a stored answer string into separate choices; for example "A|C" adds "A" and "C".
     * Values are appended to whatever is already selected, and a null argument throws on the first
     * equals call.
     */
    public void setSelectAnsStr(String wrongAnsc) {
        // Reads the session's "user_id" value, falling back to an empty string when it is absent;
        // the argument is checked against this value below.
        String emptyStr = CEApplication.instance.getSession().get("user_id", "");
        // Any of the three matches empties the selection instead of adding anything to it.
        if (wrongAnsc.equals(emptyStr) || wrongAnsc.isEmpty() || wrongAnsc.equals(UNDO)) {
            selectAns.clear();
        } else {
            // The bar is escaped because split takes a regular expression, where a bare '|' would
            // match the empty string between every character.
            String[] st = wrongAnsc.split("\\|");
            selectAns.addAll(Arrays.asList(st));
        }
    }

    public String getQuestionAnalysis() {
        return questionAnalysis;
    }

    public void setQuestionAnalysis(String questionAnalysis) {
        this.questionAnalysis = questionAnalysis;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getQuestionChoiceType() {
        return questionChoiceType;
    }

    public void setQuestionChoiceType(int questionChoiceType) {
        this.questionChoiceType = questionChoiceType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public List<QuestionChoiceBean> getQuestionChoice() {
        return questionChoice;
    }

    /**
     * Serializes the current choice list with the given Gson; a null list becomes the JSON text
     * "null".
     */
    public String getQuestionChoiceString(Gson gson) {
        String json = gson.toJson(questionChoice);
        return json;
    }

    public void setQuestionChoice(List<QuestionChoiceBean> questionChoice) {
        this.questionChoice = questionChoice;
    }

    /**
     * @param json 需求解析的json串
     */
    public void setQuestionChoice(Gson gson, String json) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so the JSON
        // array is read into QuestionChoiceBean objects rather than plain maps; the result
        // replaces the list outright.
        questionChoice = gson.fromJson(json, new TypeToken<ArrayList<QuestionChoiceBean>>() {
        }.getType());
    }

    /**
     * One answer option: a sign and its title, parcelled as two strings in the same order they are
     * read back.
     */
    public static class QuestionChoiceBean implements Parcelable {
        private String sign;
        private String title;

        public static final Creator<QuestionChoiceBean> CREATOR = new Creator<QuestionChoiceBean>() {
            @Override
            public QuestionChoiceBean createFromParcel(Parcel in) {
                return new QuestionChoiceBean(in);
            }

            @Override
            public QuestionChoiceBean[] newArray(int size) {
                return new QuestionChoiceBean[size];
            }
        };

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        protected QuestionChoiceBean(Parcel in) {
            sign = in.readString();
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sign);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them; adding, removing
     * or reordering a field here needs the same change there, or later values are read into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sequence);
        dest.writeInt(this.status);
        // Written as a generic list, so each element must be a type Parcel can write, such as the
        // String and Parcelable entries used here.
        dest.writeList(this.selectAns);
        dest.writeString(this.wrongChoice);

        dest.writeInt(this.questionID);
        dest.writeInt(this.questionType);
        dest.writeInt(this.questionChoiceType);
        dest.writeString(this.questionContent);
        dest.writeString(this.questionAnswer);
        dest.writeString(this.questionImage);
        dest.writeString(this.questionAnalysis);

        dest.writeList(this.questionChoice);
    }
}
