/*
 * Builds the chat's input bar and turns taps into outgoing messages. The send button wraps
 * non-blank text in a text message for the MessageHandler and clears the box. The photo button
 * only notifies OnSendPicListener, and the video button adds a VideoRecordFragment with no view to
 * the hosting FragmentActivity. That fragment launches the system camera; on a good result
 * InputLayout turns the returned Uri into a file path and hands a video message to
 * MessageHandler.sendVideo. No message goes out until setMessageHandler has been called.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * The input bar of a chat: a text box and its send button, a photo button (handled by the
 * host through OnSendPicListener) and a video button that records a video to send.
 */
public class InputLayout extends LinearLayout {

    /**
     * Request code that lets the fragment match the camera result to its own request.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 4099;

    private EditText mTextInput;
    private Button mSendButton;
    private ImageView mPhotoButton;
    private ImageView mVideoButton;
    private boolean mSendPhotoDisable;
    private boolean mSendFileDisable;
    private MessageHandler mMessageHandler;
    private OnSendPicListener mOnSendPicListener;

    public InputLayout(Context context) {
        super(context);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.chat_input_layout, this);
        mTextInput = findViewById(R.id.chat_message_input);
        mSendButton = findViewById(R.id.send_btn);
        mPhotoButton = findViewById(R.id.input_photo_btn);
        mVideoButton = findViewById(R.id.input_video_btn);
        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                // Input of only spaces such as "   " is not sent and stays in the box; other text
                // is sent untrimmed.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                }
                // Cleared whether or not a handler took the message.
                mTextInput.setText("");
            }
        });
        mPhotoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap carries no data, so the host has to pick and send the image; without a
                // listener the button does nothing.
                if (mOnSendPicListener != null) {
                    mOnSendPicListener.onSendPic();
                }
            }
        });
        mVideoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideoRecord1();
            }
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setOnSendPicListener(OnSendPicListener listener) {
        mOnSendPicListener = listener;
    }

    public void disableSendPhotoAction(boolean disable) {
        mSendPhotoDisable = disable;
    }

    public void disableVideoRecordAction(boolean disable) {
        // Takes effect at once by hiding or showing the video button.
        mVideoButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableSendFileAction(boolean disable) {
        mSendFileDisable = disable;
    }

    /**
     * Records a video with the camera app and sends it as a video message.
     */
    public void startVideoRecord1() {
        // The view's context may be a wrapper, so findActivity unwraps it; with no
        // FragmentActivity beneath it, recording is not started.
        FragmentActivity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        VideoRecordFragment fragment = new VideoRecordFragment();
        // A direct reference to this bar, lost if the system recreates the fragment;
        // onActivityResult then finds the bar by searching the window.
        fragment.inputLayout = this;
        // Added without a view, only to own the startActivityForResult call;
        // commitAllowingStateLoss lets the tap work even after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "video_record").commitAllowingStateLoss();
    }

    private void onVideoRecorded(Uri uri) {
        // Turns the camera's content Uri into a file path; an empty path or a missing handler
        // drops the recording.
        String path = FileUtil.getPathFromUri(uri);
        if (TextUtils.isEmpty(path) || mMessageHandler == null) {
            return;
        }
        // The same path goes into both arguments; ChatLayout only lists the built message until
        // its upload finishes.
        mMessageHandler.sendVideo(MessageInfoUtil.buildVideoCustomSuccessMessage(path, path));
    }

    private static FragmentActivity findActivity(Context context) {
        // Walks the chain of base contexts, for example a ContextThemeWrapper around the activity,
        // until it reaches a FragmentActivity or a context that wraps nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Starts the camera and receives the recorded video, then removes itself.
     */
    public static class VideoRecordFragment extends Fragment {

        InputLayout inputLayout;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A restored fragment launched the camera before it was recreated, so it only waits
            // for the result instead of opening a second camera.
            if (savedInstanceState != null) {
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Asks the camera app to stop recording after 60 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            try {
                // Throws when no app handles video capture; the user is told and the fragment
                // removes itself.
                startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
            } catch (Exception e) {
                ToastUtil.toastShortMessage("无法录制视频");
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // After recreation the reference is gone, so the first InputLayout found in the
            // activity's view tree is used instead.
            if (inputLayout == null && getActivity() != null) {
                inputLayout = findInputLayout(getActivity().getWindow().getDecorView());
            }
            // A cancelled result, a failed result or one without a Uri sends nothing, but the
            // fragment is still removed below.
            if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK && data != null
                    && data.getData() != null && inputLayout != null) {
                inputLayout.onVideoRecorded(data.getData());
            }
            // Removed whatever the result, so repeated recordings do not leave fragments behind.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /**
         * Depth-first search that returns the first InputLayout in child order, or null when the
         * tree has none.
         */
        private static InputLayout findInputLayout(View view) {
            if (view instanceof InputLayout) {
                return (InputLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    InputLayout found = findInputLayout(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Where the input bar hands the messages it makes.
     */
    public interface MessageHandler {
        /**
         * Receives the text messages made by the send button.
         */
        void sendMessage(MessageInfo msg);

        /**
         * Receives the recorded video message built from the camera's file path.
         */
        void sendVideo(MessageInfo msg);
    }

    public interface OnSendPicListener {
        void onSendPic();
    }
}
