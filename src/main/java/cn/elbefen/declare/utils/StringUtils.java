/*
 * Static string helpers for zero padding, decimal trimming, fixed-width line wrapping, font
 * scaling, URL file names, member level labels and digit or date-time validation. Apart from
 * isTimeFormat, which builds on isNull and isNumeric, the methods are independent.
 */
package cn.elbefen.declare.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 补零操作
     */
    public static String preTenWithZero(int value) {
        String zero = "0";
        String valueStr = null;
        // Pads 0–9 to two digits (7 → "07") and keeps 10 and up unchanged (123 → "123"). Negatives
        // return null because no branch sets valueStr.
        if (value >= 0 && value < 10) {
            valueStr = zero + value;
        } else if (value >= 10) {
            valueStr = String.valueOf(value);
        }
        return valueStr;
    }

    public static String rvZeroAndDot(String s) {
        if (s.isEmpty()) return "";
        int j = s.indexOf(".");
        // j > 0 skips strings with no dot or with a leading dot, so the zeros of an integer such
        // as "100" are kept.
        if (j > 0) {
            // Trailing zeros are removed first, then any dot left at the end: "12.500" → "12.5",
            // "3.00" → "3." → "3".
            s = s.replaceAll("0+?$", "");//去掉后面无用的零
            s = s.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return s;
    }

    /**
     * 切割字符串 每行spliteNum个字符
     */
    public static String lineChange(String strContent, int spliteNum) {
        if (TextUtils.isEmpty(strContent))
            return "";
        // Builds ceil(len / spliteNum) chunks joined by CRLF, with none after the last: "abcdefg"
        // with 3 → "abc\r\ndef\r\ng". When the length is an exact multiple, as with 6, the last
        // chunk "def" ends exactly at len.
        int len = strContent.length();
        int temp = len / spliteNum;
        // 末尾不足一行的字符也单独成行
        if (spliteNum > 0 && len % spliteNum != 0)
            temp++;
        StringBuffer content = new StringBuffer();
        for (int j = 0; j < temp; ) {
            j++;
            int i = j * spliteNum;
            if (i >= len) {
                content.append(strContent.substring(j * spliteNum - spliteNum, len));
            } else {
                content.append(strContent.substring(j * spliteNum - spliteNum, i));
                content.append("\r\n");
            }
        }
        return content.toString();
    }

    public static final int SCALE_TYPE_BIG = 1;
    public static final int SCALE_TYPE_SMALL = 2;

    /**
     * BIG multiplies, SMALL divides, and any other type returns fontSize parsed unchanged. An
     * empty scale counts as 1 and an empty fontSize gives 0. With "12" and "1.5", BIG gives 18.0
     * and SMALL gives 8.0.
     */
    public static float fontSizeScale(String fontSize, String fontSizeScale, int type) {
        if (TextUtils.isEmpty(fontSize)) {
            return 0f;
        }
        BigDecimal bigDecimalFontSize = new BigDecimal(fontSize);
        BigDecimal bigDecimalFontScale = new BigDecimal(TextUtils.isEmpty(fontSizeScale) ? "1" : fontSizeScale);
        double result = 0.0;
        if (type == SCALE_TYPE_BIG) {
            result = bigDecimalFontSize.multiply(bigDecimalFontScale).doubleValue();
            return (float) result;
        } else if (type == SCALE_TYPE_SMALL) {
            // Division keeps two decimals, rounding half down, so "10" over "3" gives 3.33 rather
            // than a non-terminating quotient that BigDecimal would reject.
            result = bigDecimalFontSize.divide(bigDecimalFontScale, 2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            return (float) result;
        } else {
            return Float.parseFloat(fontSize);
        }
    }


    /**
     * 根据oss url获取文件名
     */
    public static String getFileName(String OssUrl) {
        String fileName = "";
        if (TextUtils.isEmpty(OssUrl) || !OssUrl.contains("/")) {
            return fileName;
        }
        // The URL is cut at the first "?", or at the first "@" if there is no "?", before the last
        // path segment is taken: ".../img/a.png?x=1" → "a.png". split drops trailing empty parts,
        // so "a/b/" gives "b".
        if (OssUrl.contains("?")) {
            OssUrl = OssUrl.substring(0, OssUrl.indexOf("?"));

        } else if (OssUrl.contains("@")) {
            OssUrl = OssUrl.substring(0, OssUrl.indexOf("@"));

        }
        if (TextUtils.isEmpty(OssUrl) || !OssUrl.contains("/")) {
            return fileName;
        }
        String[] urlSplits = OssUrl.split("/");
        int length = urlSplits.length;
        fileName = urlSplits[length - 1];

        return fileName;
    }

    public static String replaceUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("\\u003d")) {
            url = url.replace("\\u003d", "=");
        }
        return url;
    }

    //会员等级文案
    public static String levelStr(String level) {
        // Only "1" through "10" map to labels. Anything else, including " 1" or "01", gives "".
        if (TextUtils.isEmpty(level)) {
            return "";
        }
        switch (level) {
            case "1":
                return "一星会员";
            case "2":
                return "二星会员";
            case "3":
                return "三星会员";
            case "4":
                return "四星会员";
            case "5":
                return "五星会员";
            case "6":
                return "六星会员";
            case "7":
                return "七星会员";
            case "8":
                return "八星会员";
            case "9":
                return "九星会员";
            case "10":
                return "十星会员";
            default:
                return "";
        }
    }


    public static String subStrEndZero(String s) {
        // Null or empty input gives "0". A trailing ".0" is cut at its first occurrence, so "12.0"
        // → "12", while ".0" alone is kept by the length check.
        if (s == null || s.equals("")) {
            return "0";
        } else if (s.endsWith(".0") && s.length() > 2) {
            return s.substring(0, s.indexOf(".0"));
        }
        return s;
    }


    public static String isNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }


    /**
     * TextUtils.isEmpty only tests for null and length 0, so whitespace such as " " is returned
     * rather than defValue.
     */
    public static String isNull(String s, String defValue) {
        return TextUtils.isEmpty(s) ? defValue : s;
    }


    /**
     * 利用正则表达式判断字符串是否是数字
     *
     * @param str
     * @return true为数字
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.equals("")) {
            return false;
        }
        // With matches(), every character must be an ASCII digit. Empty input was rejected above,
        // so "007" is true while "-1" and "1.5" are false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static String docUrl(String sessionId, String newsListupload) {
        return sessionId + newsListupload;
    }


    /**
     * 判断String是否满足时间格式，格式为yyyy-MM-dd HH:mm:ss
     */
    public static boolean isTimeFormat(String str) {
        str = StringUtils.isNull(str).trim();
        if (str.length() != "yyyy-MM-dd HH:mm:ss".length())
            return false;

        if (str.contains(" ") && str.contains("-") && str.contains(":")) {
            // The 19-character total, together with the 10- and 8-character part checks, leaves
            // room for exactly one space.
            String[] strs = str.split(" ");
            if (strs.length != 2) {
                return false;
            }
            String str0 = strs[0];
            String str1 = strs[1];
            if (str0.length() != "yyyy-MM-dd".length())
                return false;
            if (!str0.contains("-"))
                return false;

            if (str1.length() != "HH:mm:ss".length())
                return false;
            if (!str1.contains(":"))
                return false;


            String[] strYMD = str0.split("-");
            String[] strHMS = str1.split(":");

            if (strYMD.length != 3)
                return false;

            if (strHMS.length != 3)
                return false;
            String year = strYMD[0];
            String month = strYMD[1];
            String day = strYMD[2];

            String hour = strHMS[0];
            String minutes = strHMS[1];
            String seconds = strHMS[2];
            if (year.length() !=4 || month.length() != 2 || day.length() != 2
                    || hour.length() != 2 || minutes.length() != 2
                    || seconds.length() != 2) {

                return false;
            }

            // Fields are checked for width and digits only, not for range, so a month of 13 or an
            // hour of 99 still passes.
            if (!isNumeric(year) || !isNumeric(month) || !isNumeric(day)
                    || !isNumeric(hour) || !isNumeric(minutes) || !isNumeric(seconds)) {
                return false;
            }


            return  true;

        } else {
            return false;
        }
    }
}
