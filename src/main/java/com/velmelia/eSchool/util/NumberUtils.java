/*
 * Formats numbers with DecimalFormat patterns, wraps BigDecimal arithmetic with null and zero
 * guards, and converts an int to Chinese numerals. The methods are independent static helpers that
 * share only the pattern constants.
 */
package com.velmelia.eSchool.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * <p>
 * 功能: 定义数字处理的工具类
 */
public class NumberUtils {

    /**
     * Grouped with two decimals, e.g. 1234.5 formats as "1,234.50"; the percent pattern also
     * multiplies by 100, so 0.125 formats as "12.50%".
     */
    public static final String numberFormaterPattern1 = "#,##0.00";

    public static final String numberFormaterPattern2 = "#,##0.0";

    public static final String numberFormaterPattern3 = "#,##0.00%";

    public static String format(BigDecimal number) {
        return formatDecimal(number, numberFormaterPattern1);

    }

    /**
     * 格式化BigDecimal类型的数据 num 要格式化的数据 pattern 格式化模式
     */
    public static String formatDecimal(BigDecimal number, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(number);

    }

    public static String format(Double number) {
        return formatDecimal(number, numberFormaterPattern1);

    }

    /**
     * 格式化double类型的数据 num 要格式化的数据 pattern 格式化模式
     */
    public static String formatDecimal(Double number, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(number);

    }

    /**
     * 格式化integer类型的数据 num 要格式化的数据 pattern 格式化模式
     */
    public static String formatInteger(Integer number, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(number);

    }

    public static BigDecimal subtract(BigDecimal bd1, BigDecimal bd2) {
        // If either operand is null the result is zero rather than an exception.
        if (bd1 == null || bd2 == null) {
            return BigDecimal.ZERO;
        } else {
            return bd1.subtract(bd2);
        }
    }

    public static BigDecimal multiply(float f1, float f2) {
        // new BigDecimal(float) keeps the float's exact binary value, so 0.1f yields a long
        // expansion rather than 0.1.
        return new BigDecimal(f1).multiply(new BigDecimal(f2));
    }

    // 有一个为空时，返回零
    public static BigDecimal multiply(BigDecimal bd1, BigDecimal bd2) {
        if (bd1 != null && bd2 != null) {
            return bd1.multiply(bd2);
        } else {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal divide(float f1, float f2) {
        // The quotient is rounded to 34 significant digits; a zero divisor throws
        // ArithmeticException.
        return new BigDecimal(f1).divide(new BigDecimal(f2), MathContext.DECIMAL128);
    }

    public static BigDecimal divide(int a, int b) {
        // Any a of zero or below returns zero without dividing; otherwise two decimals are kept
        // and the rest truncated, e.g. 2/3 gives 0.66, and b = 0 throws.
        if (a <= 0) {
            return BigDecimal.ZERO;
        } else {
          return new BigDecimal(a).divide(new BigDecimal(b),2, BigDecimal.ROUND_DOWN);
        }
    }

    public static String persentsForInt(int a, int b) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        // Float division, so 1 of 3 gives 33.333..., shown as "33.3%" with at most one decimal in
        // the default locale's format.
        return numberFormat.format(a / (float) b * 100) + "%";
    }

    public static String convert(int number) {
        String[] hanArr = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] unitArr = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万亿"};

        String numStr = String.valueOf(number);
        char[] valArr = numStr.toCharArray();
        int len = valArr.length;
        int n1;
        String result = "";

        for (int i = 0; i < len; i++) {
            // Subtracting 48, the code of '0', turns each digit character into its value; unitArr
            // is indexed by the digit's position counted from the right.
            n1 = valArr[i] - 48;
            if (0 != n1) {
                // A run of zeros emits a single "零", and only before the next nonzero digit; e.g.
                // 105 becomes "一百零五".
                if (i > 0 && valArr[i - 1] == '0')
                    result += "零";
                result += hanArr[n1 - 1] + unitArr[len - i - 1];
            } else if ((len - i - 1 == 4 || len - i - 1 == 8) && !result.endsWith("亿")) {
                result += unitArr[len - i - 1];
            }
        }

        return result;

    }

}
