/*
 * Computes MD5 digests and renders them as lowercase hex. encode hashes a string's bytes in a
 * chosen or default charset and converts each digest byte through byteToHexString into two
 * characters, while getKeyedDigest hashes a key followed by data and returns raw bytes or a hex
 * string. Exceptions are printed rather than thrown.
 */
package com.velmelia.eSchool.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    // 用来将字节转换成 16 进制表示的字符
    private static final String hexDigits[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a",
            "b", "c", "d", "e", "f"};

    /**
     * 转换字节数组为16进制字串
     *
     * @param b 字节数组
     * @return 16进制字串
     */
    private static String byteArrayToHexString(byte[] b) {
        // Each byte adds two characters, so a 16-byte MD5 digest becomes a 32-character string.
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    /**
     * 功能：根据输入的字串和字符集，返回MD5加密后的字串
     *
     * @param origin
     * @param charsetname
     */
    public static String encode(String origin, String charsetname) {             //输入的字串，字符集
        String resultString = null;

        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");          //加密的类型

            // With a null or empty charset name, the platform default charset turns the string
            // into bytes.
            if (charsetname == null || "".equals(charsetname)) {       //返回加密后的数据
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes(charsetname)));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return resultString;

    }

    /**
     * 将一个字节转化成十六进制形式的字符串
     */
    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negatives are shifted into 0..255; e.g. -1 becomes 255, giving
        // d1 = 15 and d2 = 15, which is "ff".
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * MD5加密用户的密码
     */
    public static String encode(String origin) {
        return encode(origin, null);
    }

    /**
     * 计算 MD5 函数
     */
    public static byte[] getKeyedDigest(byte[] key, byte[] raw) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The key is fed first and digest(raw) appends raw before finishing, so the result is
            // the MD5 of the key bytes followed by the raw bytes. Null is returned only if MD5 is
            // unavailable.
            md5.update(key);

            return md5.digest(raw);
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 计算 MD5 函数
     */
    public static String getKeyedDigest(String key, String strSrc) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Both strings are encoded as UTF-8 and hashed as key followed by strSrc.
            md5.update(key.getBytes("UTF8"));
            String result = "";
            byte[] temp;
            temp = md5.digest(strSrc.getBytes("UTF8"));
            for (int i = 0; i < temp.length; i++) {
                // OR-ing with 0xffffff00 forces an eight-digit hex string whose last two digits
                // are the byte, so substring(6) keeps a zero-padded pair; e.g. 0x0a gives
                // "ffffff0a", kept as "0a".
                result += Integer.toHexString((0x000000ff & temp[i])
                        | 0xffffff00).substring(6);
            }
            return result;
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * 主函数，用于测试
     */
    public static void main(String args[]) {
        // Prints sample digests to standard output when the class is run directly.
        String a = getKeyedDigest("hf1000", "");

        System.out.println("mi:" + a);
        System.out.println(encode("123456"));//MD5加密
        System.out.println(encode("", "UTF-8"));
    }

}
