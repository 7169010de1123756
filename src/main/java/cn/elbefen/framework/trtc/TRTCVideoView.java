/*
 * A TXCloudVideoView that routes touches according to a full-screen flag. While the flag is true,
 * which is the default, touches go to a GestureDetector. It reports single taps to the stored
 * click listener and, when moving is enabled, drags the view by shifting its RelativeLayout
 * margins. While the flag is false, each raw touch event is passed to the weakly held layout
 * listener and is not consumed. onFloatingViewPatternsChange sets the flag, and setMoveable turns
 * dragging on or off.
 */
package cn.elbefen.framework.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;

/**
 * 单个视频画面，负责显示 + 点击事件
 */
public class TRTCVideoView extends TXCloudVideoView {
    private final static String TAG = "TRTCCloudVideoView";
    private boolean mFullScreenFloatingVideo = true;
    private WeakReference<TRTCVideoViewLayout.ITRTCVideoViewLayoutListener> mListener
            = new WeakReference<TRTCVideoViewLayout.ITRTCVideoViewLayoutListener>(null);
    private boolean mMoveable;
    private View.OnClickListener mClickListener;
    private GestureDetector mSimpleOnGestureListener;

    public TRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector is created before the touch listener is installed, because that listener
        // calls it for every event while the flag is true.
        mSimpleOnGestureListener = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick(TRTCVideoView.this);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                //处理视频view移动，可通过setMoveable关闭
                if (!mMoveable) {
                    return false;
                }
                //处理视频画面移动
                if (TRTCVideoView.this.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) TRTCVideoView.this.getLayoutParams();
                    // The new margin is the current margin plus the finger's offset from the down
                    // event, e.g. leftMargin 100 with e1.x 50 and e2.x 80 gives 130.
                    int left = (int) (params.leftMargin + (e2.getX() - e1.getX()));
                    int top = (int) (params.topMargin + (e2.getY() - e1.getY()));
                    params.leftMargin = left;
                    params.topMargin = top;
                    TRTCVideoView.this.setLayoutParams(params);
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent report the down as handled, so the touch
                // listener consumes it and the view keeps receiving the rest of the gesture.
                return true;
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mFullScreenFloatingVideo == false) {
                    if (mListener != null && mListener.get() != null) {
                        mListener.get().onTouch(v, event);
                    }
                    // Returning false leaves the event unconsumed, so in this mode the listener
                    // only observes touches.
                    return false;
                }
                return mSimpleOnGestureListener.onTouchEvent(event);
            }
        });
    }

    public TRTCVideoView(Context context) {
        this(context, null);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }

    public void setMoveable(boolean mMoveable) {
        this.mMoveable = mMoveable;
    }

    public void setListener(TRTCVideoViewLayout.ITRTCVideoViewLayoutListener listener) {
        // Held weakly, so this view does not keep the layout listener alive.
        mListener = new WeakReference(listener);
    }

    public void onFloatingViewPatternsChange(boolean isFullScreen) {
        mFullScreenFloatingVideo = isFullScreen;
    }
}
