/*
 * Gives every RecyclerView item the same padding on all four sides, except that items beyond the
 * third use a fixed 5dp top gap.
 */
package cn.elbefen.core.view.home.videoreview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.uikit.utils.DisplayUtil;

public class MyPatientSpacesDecoration extends RecyclerView.ItemDecoration {
    private int space = 0;

    public MyPatientSpacesDecoration(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.top = space;
        outRect.right = space;
        outRect.bottom = space;
        // Positions 0, 1 and 2 keep space on top; from position 3 on, top becomes 5dp converted to
        // pixels for the current display.
        if(parent.getChildPosition(view) > 2){
            outRect.top = DisplayUtil.dipToPixels(view.getContext(), 5.0f);
        }
    }
}
