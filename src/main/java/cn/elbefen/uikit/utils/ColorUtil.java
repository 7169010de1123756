/*
 * Returns the given color string if Color.parseColor accepts it; for null, empty or unparseable
 * input it returns the default #333333.
 */
package cn.elbefen.uikit.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {
    public static String getColor(String color){
        String rgb = "#333333";
        try {
            if(!TextUtils.isEmpty(color)) {
                // throws on an invalid color, keeping the default
                Color.parseColor(color);
                rgb = color;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rgb;
    }
}
