/*
 * Holds a set of int values, one per part of a screen (overall background, dot backgrounds, the
 * simulation module's small and large buttons, the daily practice title bar, borders, text and
 * answer highlighting), so they can be carried as one object and read back through getters. Every
 * field is a plain int with a matching getter and setter and no checks, so any value, including
 * zero or a negative number, is stored as given. Some fields are package-private and others
 * private, so code in this package can read or write the package-private ones directly without the
 * accessors.
 */
package com.velmelia.eSchool.bean;

/*
 * 存储要更改的色值
 */
public class EB_ToChangeBgBean {
    //整体背景
    int bg;
    //圆点背景
    int model_text_selected;
    //圆点背景
    int model_text_unselected;
    //模拟模块两个小按钮背景 第一个
    private int simulation_left_drawable_bg;
    //模拟模块两个小按钮背景 第一个未选中
    private int left_unselected;
    //模拟模块两个小按钮背景 第二个
    private int simulation_right_drawable_bg;
    //模拟模块两个小按钮背景 第二个选中
    private int right_selected;
    //模拟模块两个小按钮背景 第二个未选中
    private int right_unselected;
    //模拟模块两个小按钮背景 第一个选中
    private int left_selected;
    //模拟模块两个大按钮背景
    int bg_model;
    //模拟模块两个按钮背景
    int back_bg;
    //模拟模块每日一练TitleView背景
    int title_bg;
    //模拟模块每日一练TitleView文字
    int title_text_bg;
    //整体背景 同BG line_bg
    int line_bg;
    //整体背景边框
    int width_line_bg;
    //整体不透明背景文字
    int text_color;
    //选择答对的背景
    int worng_check_bg;
    /**
     * Text color for the simulation title view; private, so it is reachable only through its
     * getter and setter below.
     */
    private int simulation_titleview_text_color;
    /**
     * Setting text background value; like every field here it stays zero until its setter is
     * called.
     */
    private int setting_text_bg;

    public int getSetting_text_bg() {
        return setting_text_bg;
    }

    public void setSetting_text_bg(int setting_text_bg) {
        this.setting_text_bg = setting_text_bg;
    }

    public int getSimulation_titleview_text_color() {
        return simulation_titleview_text_color;
    }

    public void setSimulation_titleview_text_color(int simulation_titleview_text_color) {
        this.simulation_titleview_text_color = simulation_titleview_text_color;
    }

    /**
     * The left and right drawable backgrounds are separate from the four selected and unselected
     * values; setting one of them leaves the others unchanged.
     */
    public int getSimulation_left_drawable_bg() {
        return simulation_left_drawable_bg;
    }

    public void setSimulation_left_drawable_bg(int simulation_left_drawable_bg) {
        this.simulation_left_drawable_bg = simulation_left_drawable_bg;
    }

    public int getSimulation_right_drawable_bg() {
        return simulation_right_drawable_bg;
    }

    public void setSimulation_right_drawable_bg(int simulation_right_drawable_bg) {
        this.simulation_right_drawable_bg = simulation_right_drawable_bg;
    }

    public int getModel_text_selected() {
        return model_text_selected;
    }

    public void setModel_text_selected(int model_text_selected) {
        this.model_text_selected = model_text_selected;
    }

    public int getModel_text_unselected() {
        return model_text_unselected;
    }

    public void setModel_text_unselected(int model_text_unselected) {
        this.model_text_unselected = model_text_unselected;
    }

    public int getLeft_unselected() {
        return left_unselected;
    }

    public void setLeft_unselected(int left_unselected) {
        this.left_unselected = left_unselected;
    }

    public int getRight_selected() {
        return right_selected;
    }

    public void setRight_selected(int right_selected) {
        this.right_selected = right_selected;
    }

    public int getRight_unselected() {
        return right_unselected;
    }

    public void setRight_unselected(int right_unselected) {
        this.right_unselected = right_unselected;
    }

    public int getLeft_selected() {
        return left_selected;
    }

    public void setLeft_selected(int left_selected) {
        this.left_selected = left_selected;
    }

    public int getBg_model() {
        return bg_model;
    }

    public void setBg_model(int bg_model) {
        this.bg_model = bg_model;
    }

    public int getBack_bg() {
        return back_bg;
    }

    public void setBack_bg(int back_bg) {
        this.back_bg = back_bg;
    }

    public int getTitle_bg() {
        return title_bg;
    }

    public void setTitle_bg(int title_bg) {
        this.title_bg = title_bg;
    }

    public int getTitle_text_bg() {
        return title_text_bg;
    }

    public void setTitle_text_bg(int title_text_bg) {
        this.title_text_bg = title_text_bg;
    }

    /**
     * bg is package-private, so a same-package write that skips setBg is still what this getter
     * returns.
     */
    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getLine_bg() {
        return line_bg;
    }

    public void setLine_bg(int line_bg) {
        this.line_bg = line_bg;
    }

    public int getWidth_line_bg() {
        return width_line_bg;
    }

    public void setWidth_line_bg(int width_line_bg) {
        this.width_line_bg = width_line_bg;
    }

    public int getText_color() {
        return text_color;
    }

    public void setText_color(int text_color) {
        this.text_color = text_color;
    }

    public int getWorng_check_bg() {
        return worng_check_bg;
    }

    public void setWorng_check_bg(int worng_check_bg) {
        this.worng_check_bg = worng_check_bg;
    }

    /**
     * Leaves every field at its default of zero, so callers fill the values in one setter at a
     * time, and a getter read before its setter returns zero.
     */
    public EB_ToChangeBgBean() {

    }

    /*
     *返回一个未设置任何值的新实例，参数未使用
     */
    public EB_ToChangeBgBean getBean(int index) {
        // Because the index is ignored, calls with different indexes give equal all-zero beans,
        // and none of the receiver's values are copied into the result.
        return new EB_ToChangeBgBean();
    }


}
