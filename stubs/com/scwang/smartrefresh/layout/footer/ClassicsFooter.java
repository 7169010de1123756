// Stand-in for the pull-to-refresh layout library (1.x API): the plain text footer shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("…");
    }
}
