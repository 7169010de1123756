/*
 * assistActivity attaches a global layout listener to the first child of the activity's content
 * frame. The instance stays alive only through that listener. On each layout pass it compares the
 * bottom of the visible display frame with the last value seen. When the value changes, it shrinks
 * the child to the visible height or restores MATCH_PARENT.
 */
package cn.elbefen.framework.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式下 adjustResize 不生效时，键盘弹出会挡住 WebView 的输入框：
 * 监听布局变化，按可见区域高度调整内容视图高度。
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    /**
     * Last visible bottom seen. It starts at 0, so the first layout pass always runs the check.
     */
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Assumes setContentView has run, so the content frame has a child whose layout params are
        // FrameLayout ones.
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == mUsableHeightPrevious) return;
        // Takes the root view height as the full height with no keyboard shown.
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // More than a quarter of the height hidden counts as a keyboard. With a root of 1920 and a
        // visible bottom of 1100, the difference 820 is more than 480, so the height becomes 1100.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // 键盘弹出
            mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
        } else {
            // 键盘收起
            mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        // Applies the changed layout height.
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Only the bottom edge is used, so a visible frame that starts below the status bar still
        // yields the absolute bottom.
        return r.bottom;
    }
}
