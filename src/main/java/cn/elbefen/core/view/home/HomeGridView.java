package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HomeGridView extends GridView {
    public HomeGridView(Context context) {
        super(context);
    }

    public HomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MeasureSpec keeps its mode in the top two bits, so shifting right by 2 gives the largest
     * size that fits. AT_MOST then lets the grid report every row's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take its full content height so it can live inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
