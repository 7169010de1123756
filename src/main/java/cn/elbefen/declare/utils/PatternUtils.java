/*
 * Checks whether text consists only of Latin letters or Chinese characters.
 */
package cn.elbefen.declare.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {
    /**
     * 判定是否只含字母或汉字
     */
    public static boolean isZhEn(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Covers A–Z, a–z and U+4E00–U+9FA5. matches() needs the whole string to fit, so a space
        // or a digit fails.
        Pattern p = Pattern.compile("[a-zA-Z\u4E00-\u9FA5]+");
        Matcher m = p.matcher(text);
        return m.matches();
    }

}
