/*
 * Item decoration that puts fixed insets around each RecyclerView item: 15dp on the left for the
 * first item and 20dp for the rest, 5dp at the bottom, and the constructor's pixel value at the
 * top and right.
 */
package cn.elbefen.core.view.home.mypatient;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.uikit.utils.DisplayUtil;

public class MyPatientSpacesDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel inset used for the top and right edges only.
     */
    private int space = 0;

    public MyPatientSpacesDecoration(int space) {
        this.space = space;
    }

    /**
     * The dp-based values are converted from each view's context on every call.
     */
    @Override public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = DisplayUtil.dipToPixels(view.getContext(), 15);
        outRect.top = space;
        outRect.right = space;
        outRect.bottom = DisplayUtil.dipToPixels(view.getContext(), 5);
        // every item except the first gets a wider left inset
        if (parent.getChildPosition(view) != 0) {
            outRect.left = DisplayUtil.dipToPixels(view.getContext(), 20);
        }
    }
}
