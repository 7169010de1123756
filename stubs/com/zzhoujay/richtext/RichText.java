// Stand-in for the rich-text (HTML) rendering library: clearing the images it holds for a context.
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {
    /** Nothing is cached by this stand-in, so there is nothing to release. */
    public static void clear(Context context) {
    }
}
