/*
 * Date and duration helpers built on Calendar and SimpleDateFormat, using the device's default
 * time zone and locale. Each call creates its own formatter and Calendar, so nothing is shared
 * between calls.
 */
package com.velmelia.eSchool.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 秒转时间
     *
     * @param second 秒
     * @return 00:00:00
     */
    public static String secondToTime(long second) {
        // 计算剩余小时
        long hours = second / 3600;
        // 计算剩余分钟
        long minutes = (second % 3600) / 60;
        // 计算剩余秒数
        long seconds = second % 60;
        // Hours are left out when zero: 59 gives "00:59" and 3725 gives "01:02:05"; more than 99
        // hours prints every digit.
        String strHour = hours > 0 ? (hours > 9 ? hours + "" : "0" + hours) + ":" : "";
        String strMinute = minutes > 9 ? minutes + "" : "0" + minutes;
        String strSecond = seconds > 9 ? seconds + "" : "0" + seconds;
        return strHour + strMinute + ":" + strSecond;
    }

    /**
     * 格式化日期
     *
     * @param date 20200101
     * @return 2020-01-01
     */
    public static String format(String date) {
        // Dashes are removed first, so already formatted input comes out the same: "2020-01-01"
        // becomes "20200101" and then "2020-01-01". Input under 8 characters is returned with its
        // dashes removed.
        String string = date.replace("-", "");
        StringBuffer stringBuffer = new StringBuffer(string);
        if (stringBuffer.length() > 7) {
            stringBuffer.insert(4, '-');
            // The index is 7, not 6, because the first insert shifted the text: "20200101" becomes
            // "2020-0101" and then "2020-01-01".
            stringBuffer.insert(7, '-');
        }
        return stringBuffer.toString();
    }

    /**
     * 获取当前日期
     *
     * @return yyyy-MM-dd
     */
    public static String getCurrentDate() {
        Calendar currDate = Calendar.getInstance();
        currDate.setTimeInMillis(System.currentTimeMillis());
        Date date = currDate.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当前日期 时间
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        Calendar currDate = Calendar.getInstance();
        currDate.setTimeInMillis(System.currentTimeMillis());
        Date date = currDate.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 比较日期date1是否大于date2（只比较年月日）
     *
     * @param date1 毫秒时间戳
     * @param date2 毫秒时间戳
     * @return date1 的日期是否晚于 date2
     */
    public static boolean isGreaterThan(long date1, long date2) {
        boolean ok = false;
        // One Calendar serves both timestamps; the first date's fields are read out before it is
        // reset.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date1);

        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DATE);

        calendar.setTimeInMillis(date2);

        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DATE);

        // Year, then month, then day are compared in order, and time of day is ignored. Two
        // instants on the same calendar day give false, e.g. 23:59 against 00:00 of that day.
        if (year1 == year2) {
            if (month1 == month2) {
                if (day1 > day2) {
                    ok = true;
                }
            } else if (month1 > month2) {
                ok = true;
            }
        } else if (year1 > year2) {
            ok = true;
        }

        return ok;
    }
}
