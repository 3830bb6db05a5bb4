package com.velmelia.eSchool.util;

import com.velmelia.eSchool.bean.HomeBean;

import java.util.ArrayList;

/**
 * 广告管理类
 * 3方广告轮流展示，到头又重第1个
 */

public class ADManage {
    /**
     * A 1-based position into types, not a provider code. It is 0 until getType first runs in
     * this process, or after setTypes leaves fewer types than this position.
     */
    private static int type;//广告类型 1、贝子 2、移动
    private static ArrayList<Integer> types = new ArrayList<>();

    /**
     * 设置接口返回的开启的广告类型
     *
     * @param tas mobile 移动广告 == 1  beizi 贝子广告 == 1
     */
    public static void setTypes(HomeBean.ThirdAdSwitch tas) {
        LogUtil.getInstance().i("ShowAd", "type = " + type);
        // Replaced rather than reused so the previous user's switches never carry over. Code 2 is
        // added before code 1, which sets the rotation order.
        types = new ArrayList<>();//必须初始化 否则上个人的数据还存着
        if (tas != null) {
            if (tas.mobile == 1) {
                types.add(2);
            }
            if (tas.beizi == 1) {
                types.add(1);
            }
        }
        if (type > types.size()) {
            type = 0;
        }
    }

    //debug用的 看当前用的是哪个广告的显示名称
    public static String getTypeName() {
        int tp = SharedPreferencesUtils.get("ADTypeDebug", 0);
        switch (tp) {
            case 2:
                return "艾迪墨博";
            case 1:
                return "倍孜";
            case 0:
                return "无指定";
        }
        return "";
    }

    public static int getType() {
        if (type == 0) {//更新当前广告类型
            // The stored position advances by one on the first call in each process and wraps to
            // 1. With two types enabled, stored 1 gives 2 and stored 2 gives 1. types must be
            // non-empty here, which isShow checks.
            int tp = SharedPreferencesUtils.get("ADType", 1);
            if (tp < types.size()) {
                type = tp + 1;
            } else {
                type = 1;//超出类型数 从第1个开始
            }
            SharedPreferencesUtils.put("ADType", type);
        }
        //轮流显示
        return types.get(type - 1);
    }

    /**
     * 是否展示广告
     *
     * @return 是否展示
     */
    public static boolean isShow() {
        // 此时间点之前不展示广告
        if (System.currentTimeMillis() < 1676689548053L) {
            return false;
        }

        boolean isOpen = SharedPreferencesUtils.get("isOpenAd", true);
        return types.size() != 0 && isOpen;
    }

}
