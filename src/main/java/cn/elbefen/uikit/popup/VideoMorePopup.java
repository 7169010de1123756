/*
 * A wrap-content PopupWindow that inflates popup_video_more and forwards taps on its record and
 * online-video items to an IVideoMorePopupListener. The constructor builds the content right away
 * and keeps the parent view for show. show places the popup at absolute x and y from the top-left
 * of the window that holds that view. The listener can be set before or after the popup is shown;
 * taps while it is null are ignored.
 */
package cn.elbefen.uikit.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.elbefen.uikit.R;

public class VideoMorePopup extends PopupWindow {

    private Context mContext;
    private View mParentView;

    private IVideoMorePopupListener mListener;

    public VideoMorePopup(Context context, View parentView) {
        super(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        this.mContext = context;
        this.mParentView = parentView;

        initViews();
    }


    private void initViews() {
        // The popup is focusable, has a transparent background and allows outside touches, so a
        // tap outside it dismisses the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_video_more, null);

        setContentView(contentView);

        View tvRecord = contentView.findViewById(R.id.tv_record);
        // The tv_online_video item is routed to onVideoPublishClick.
        View tvPublish = contentView.findViewById(R.id.tv_online_video);

        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onVideoRecordClick();
                }
            }
        });

        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onVideoPublishClick();
                }
            }
        });
    }

    public void show(int x, int y) {
        showAtLocation(mParentView, Gravity.TOP | Gravity.LEFT, x, y);

    }

    public void setVideoMorePopupListener(IVideoMorePopupListener listener) {
        mListener = listener;
    }

    public interface IVideoMorePopupListener {

        void onVideoPublishClick();

        void onVideoRecordClick();
    }
}
