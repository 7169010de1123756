// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.ui.TXCloudVideoView): the video view.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Color;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A plain FrameLayout that remembers whose video it shows, holds the render views put in it
 * and, when the debug log is shown, lists the events appended to it.
 */
public class TXCloudVideoView extends FrameLayout {
    private String userId;
    private TextureView videoView;
    private final StringBuilder events = new StringBuilder();
    private TextView logView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void addVideoView(TextureView view) {
        removeVideoView();
        videoView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }

    public void appendEventInfo(String info) {
        events.append(info).append('\n');
        if (events.length() > 4000) {
            events.delete(0, events.length() - 4000);
        }
        if (logView != null) {
            logView.setText(events);
        }
    }

    /** 0 hides the log, any other type shows it. */
    public void showVideoDebugLog(int type) {
        if (type == 0) {
            if (logView != null) {
                removeView(logView);
                logView = null;
            }
            return;
        }
        if (logView == null) {
            logView = new TextView(getContext());
            logView.setTextColor(Color.WHITE);
            logView.setBackgroundColor(Color.argb(120, 0, 0, 0));
            addView(logView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        logView.setText(events);
    }

    public void onDestroy() {
        removeVideoView();
    }
}
