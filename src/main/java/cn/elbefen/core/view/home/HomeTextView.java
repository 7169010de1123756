/*
 * Draws text with fill plus a thin stroke, which thickens the glyphs into a faux-bold look without
 * changing the typeface.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class HomeTextView extends TextView {

    public HomeTextView(Context context) {
        super(context);
        initWidget(context);
    }

    public HomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }

    private void initWidget(Context context) {
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke is 0.9 px wide.
        getPaint().setStrokeWidth(0.9f);

    }
}
