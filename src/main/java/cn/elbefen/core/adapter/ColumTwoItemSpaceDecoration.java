/*
 * Spaces items in a two-column grid so that each outer edge gets the full space and the gaps
 * between neighbours add up to it. Items that span both columns get the full space on both sides.
 * Otherwise an even span index means the left column.
 */
package cn.elbefen.core.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ColumTwoItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ColumTwoItemSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast expects GridLayoutManager params; any other layout params would throw
        // ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if(layoutParams.getSpanSize() ==2){
            outRect.left = space;
            outRect.right = space;
            // With space 16, a left item gets 16 left and 8 right and its neighbour 8 left and 16
            // right, so the columns end up 16 apart; the halves above and below make rows 16 apart
            // too.
            outRect.top = space / 2;
            outRect.bottom = space / 2;
        }else if (layoutParams.getSpanIndex() % 2 == 0) {//左边
            outRect.left = space;
            outRect.right = space / 2;
            outRect.top = space / 2;
            outRect.bottom = space / 2;
        } else { //右边
            outRect.left = space / 2;
            outRect.right = space;
            outRect.top = space / 2;
            outRect.bottom = space / 2;
        }
    }
}
