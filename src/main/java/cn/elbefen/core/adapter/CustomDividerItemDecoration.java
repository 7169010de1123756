/*
 * Draws a tinted copy of the theme's list divider between RecyclerView items and reserves room for
 * it. The constructor reads the `listDivider` drawable once and stores the color and orientation.
 * RecyclerView then calls `getItemOffsets` to leave a gap below each item (vertical) or to its
 * right (horizontal), and `onDraw` paints the drawable into that gap. In vertical mode the last
 * adapter item gets no gap and the draw loop stops before the last attached child; horizontal mode
 * handles every item alike.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single-entry attribute array, so the constructor reads the divider at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL_LIST = LinearLayout.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayout.VERTICAL;
    private Drawable mDivider;
    private int mColor;
    private int mOrientation;
    private Context mContext;

    public CustomDividerItemDecoration(Context context, int orientation,int color){
        mContext = context;
        mColor = color;
        // Resolves `listDivider` from the given context's theme; `recycle` must come after
        // `getDrawable`, because the `TypedArray` can't be read once it is released.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Routed through `setOrientation` so an invalid orientation throws at construction, not
        // later in drawing.
        setOrientation( orientation);
    }

    public void setOrientation(int orientation){
        // Only the two `LinearLayout` constants are accepted; any other int throws
        // `IllegalArgumentException`.
        if(orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST){
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent){
        if(mOrientation == VERTICAL_LIST){
            drawVertical(c, parent);
        }else{
            drawHorizontal(c, parent);
        }
    }
    public void drawVertical(Canvas c, RecyclerView parent){
        final int left = parent.getPaddingLeft();
        // The right edge excludes the parent's right padding, so lines span only the padded
        // content width.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final  int childCount = parent.getChildCount();
        // Stops at `childCount-1`, so the last attached child gets no line; for example, 5 visible
        // children draw 4 dividers.
        for(int i = 0; i < childCount-1; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The line starts just past the child's bottom margin: a bottom of 200, a margin of 8
            // and an intrinsic height of 2 give bounds 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom  =top+mDivider.getIntrinsicHeight();
            mDivider.setBounds(left,top,right,bottom);
            // `SRC_IN` keeps the drawable's shape and alpha but replaces its colors with `mColor`.
            mDivider.setColorFilter(mColor, PorterDuff.Mode.SRC_IN);
            mDivider.draw(c);
        }
    }
    public void drawHorizontal(Canvas c, RecyclerView parent){

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final  int childCount = parent.getChildCount();
        // Unlike the vertical case, the loop covers every attached child, including the last one.
        for(int i = 0; i < childCount; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.setColorFilter(mColor, PorterDuff.Mode.SRC_IN);
            mDivider.draw(c);
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        if(mOrientation == VERTICAL_LIST){
            // Compares the adapter position with the last index, so every item except the last
            // reserves the divider's intrinsic height below itself.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()-1){
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }
        }else{
            // Every item, the last included, reserves the divider's intrinsic width on its right.
            outRect.set(0,0,mDivider.getIntrinsicWidth(),0);
        }
    }
}
