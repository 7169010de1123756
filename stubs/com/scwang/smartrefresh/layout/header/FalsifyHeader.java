// Stand-in for the pull-to-refresh layout library (1.x API): a header that shows nothing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

public class FalsifyHeader extends View {
    public FalsifyHeader(Context context) {
        super(context);
    }
}
