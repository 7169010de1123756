// Stand-in for the pull-to-refresh layout library (1.x API): the plain text header shown while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("…");
    }
}
