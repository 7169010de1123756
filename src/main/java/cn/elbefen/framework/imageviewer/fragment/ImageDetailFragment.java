/*
 * Shows one item of a message viewer: a zoomable image, a thumbnail with a play button, a file
 * card, or an inline PDF view. newInstance packs the url, the source code and an optional
 * MessageImage into the arguments, and onCreate reads them back. onCreateView then chooses what to
 * show, by mediaType when a MessageImage is present and by mOpenSource alone when it is not. A tap
 * finishes the host activity, and a long press on a non-video item passes the MessageImage to an
 * upload-dialog service. The download button either saves the rendered image to the gallery or,
 * for mediaType 5, starts FileDownService.
 */
package cn.elbefen.framework.imageviewer.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.view.dialog.service.OnUpLoadVideoFactory;
import cn.elbefen.declare.view.dialog.service.OnUpLoadVideoServicce;
import cn.elbefen.declare.view.dialog.service.OnUploadEnum;
import cn.elbefen.framework.R;
import cn.elbefen.framework.imageviewer.service.FileDownService;
import cn.elbefen.framework.imageviewer.view.CircleProgressBar;
import cn.elbefen.framework.imageviewer.view.PdfViewLayout;
import cn.elbefen.framework.imageviewer.view.ZoomImageView;
import cn.elbefen.uikit.utils.CommonUtil;

import com.baidu.cloud.videoplayer.demo.AdvancedPlayActivity;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewAttacher;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private ZoomImageView mImageView;
    private CircleProgressBar progressDialog;
    private PhotoViewAttacher mAttacher;
    private ImageView iv_down_photo,iv_look_play_btn;
    private int mOpenSource = 0;  // 0 path || 1 network || 2 drawable id
    private PdfViewLayout layout_pdf;

    /**
     * messageImage may be null. The fragment then shows mImageUrl alone, and a long press does
     * nothing.
     */
    public static ImageDetailFragment newInstance(String imageUrl, int openSource, MessageImage messageImage) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("image_open_source", openSource);
        if (messageImage!=null) {
            // Leaving this key out is what makes onCreate read null, so onCreateView takes the
            // plain-url branch.
            args.putSerializable("EXTRA_IS_NEED_LONG", messageImage);
        }
        f.setArguments(args);
        return f;
    }

    private MessageImage mMessageImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the url stays null and the source falls back to 1. When arguments
        // exist but the key is missing, getInt yields 0, which is the Uri path.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;

        mOpenSource = getArguments() != null ? getArguments().getInt("image_open_source") : 1;
        // 如果需要，获取当前的  messageImage
        mMessageImage = (MessageImage) getArguments().getSerializable("EXTRA_IS_NEED_LONG");
        Log.d("当前图片url",mImageUrl+"===");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        mImageView = v.findViewById(R.id.image);
        iv_down_photo = v.findViewById(R.id.iv_down_photo);
        iv_look_play_btn = v.findViewById(R.id.iv_look_play_btn);
        layout_pdf = v.findViewById(R.id.layout_pdf);
        mImageView.setClickable(true);

        //非图片消息大文件
        ImageView iv_big_file_icon = v.findViewById(R.id.iv_big_file_icon);
        TextView tv_big_file_size = v.findViewById(R.id.tv_big_file_size);
        TextView tv_big_file_name = v.findViewById(R.id.tv_big_file_name);

        // The tap and long-press callbacks both check for a detached fragment or a missing url
        // before acting, because they can fire after the activity is gone.
        mImageView.setOnClickLongListener(new ZoomImageView.OnClickLongListener() {

            @Override
            public void onClickView() {
                if (getActivity()== null) return ;
                getActivity().finish();
            }

            @Override
            public void onLongView() {
                // A long press does nothing for a null url or a video url, and it does nothing
                // without a MessageImage either, since there is then nothing to pass to the dialog
                // service.
                if (mImageUrl == null)  return ;
                // 此处 判断当前是否是一个video！  如果是 video  长按不处理
                boolean isVideo =  CommonUtil.isVideo(mImageUrl);
                if (isVideo) return;


                if (mMessageImage!=null) {
                    LongVideoDialog();
                }
            }
        });

        // In the plain-url branch, load errors are swallowed and the view stays empty. Visibility
        // of the play button depends only on CommonUtil.isVideo(mImageUrl).
        if (mMessageImage == null) {
            try {
                if (mOpenSource == 0) {
                    GlideEngine.loadImage(mImageView, Uri.parse(mImageUrl));
                } else if (1 == mOpenSource) {
                    GlideEngine.loadImage(mImageView, CommonUtil.getImageUrl(mImageUrl), null);
                } else if (2 == mOpenSource) {
                    mImageView.setImageResource(Integer.parseInt(mImageUrl));
                }
            }catch (Exception e){

            }
            // 此处 判断当前是否是一个video！  如果是 video  显示播放按钮
            boolean isVideo = CommonUtil.isVideo(mImageUrl);
            if (isVideo) {
                iv_look_play_btn.setVisibility(View.VISIBLE);

            }else {
                iv_look_play_btn.setVisibility(View.GONE);
            }
        } else {
            Log.d("参数当前J5",mMessageImage.toString()+"===");
            // At most one of these mediaType checks can match, because each tests the same field
            // for a different value. Any other value leaves every view at its layout default.
            if (mMessageImage.mediaType==1) {
                iv_look_play_btn.setVisibility(View.GONE);
                iv_big_file_icon.setVisibility(View.GONE);
                layout_pdf.setVisibility(View.GONE);
                try{
                    if (mOpenSource == 0) {
                        GlideEngine.loadImage(mImageView, Uri.parse(mImageUrl));
                    } else if (1 == mOpenSource) {
                        // Network loads in this branch use mMessageImage.url, while sources 0 and
                        // 2 still read mImageUrl.
                        GlideEngine.loadImage(mImageView, CommonUtil.getImageUrl(mMessageImage.url), null);
                    } else if (2 == mOpenSource) {
                        mImageView.setImageResource(Integer.parseInt(mImageUrl));
                    }
                } catch (Exception e){
                    Log.e("ImageDetailFragment", "image load failed: " + mImageUrl, e);
                    // Only this branch replaces a failed load with the error drawable; the other
                    // branches leave the view blank.
                    mImageView.setImageResource(R.drawable.iv_error);
                }
            }

            if (mMessageImage.mediaType==3) {
                iv_look_play_btn.setVisibility(View.VISIBLE);
                iv_big_file_icon.setVisibility(View.GONE);
                tv_big_file_size.setVisibility(View.GONE);
                tv_big_file_name.setVisibility(View.GONE);
                layout_pdf.setVisibility(View.GONE);
                try{
                    if (mOpenSource == 0) {
                        GlideEngine.loadImage(mImageView, Uri.parse(mImageUrl));
                    } else if (1 == mOpenSource) {
                        GlideEngine.loadImage(mImageView, CommonUtil.getImageUrl(mMessageImage.url), null);
                    } else if (2 == mOpenSource) {
                        mImageView.setImageResource(Integer.parseInt(mImageUrl));
                    }
                } catch (Exception e){

                }

            }

            if (mMessageImage.mediaType==5) {
                iv_look_play_btn.setVisibility(View.GONE);
                iv_big_file_icon.setVisibility(View.VISIBLE);
                tv_big_file_size.setVisibility(View.VISIBLE);
                tv_big_file_name.setVisibility(View.VISIBLE);
                mImageView.setImageResource(R.drawable.iv_error);


                tv_big_file_name.setText(mMessageImage.name);
                // Sizes use decimal units. For example, 2,500,000 bytes gives sizemb 2.5 and shows
                // "2.5M", while 800,000 bytes gives sizemb 0.8, which is not above 1, so it falls
                // back to "800.0K".
                float sizemb = (float)(mMessageImage.size/1000000.0);
                float sizekb=(float) (mMessageImage.size/1000.0);
                tv_big_file_size.setText(sizemb>1?sizemb+"M":sizekb+"K");
                 // 判断是否需要 可以预览的PDF

                if (mMessageImage.name.contains(".pdf")) {
                    iv_big_file_icon.setVisibility(View.GONE);
                    tv_big_file_size.setVisibility(View.GONE);
                    tv_big_file_name.setVisibility(View.GONE);
                    layout_pdf.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    layout_pdf.loadPdf(CommonUtil.getImageUrl(mMessageImage.url));
                }
            }
        }

        iv_look_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback always passes mImageUrl, even when a MessageImage carries its own url.
                new AdvancedPlayActivity.Builder(getActivity()).launch(mImageUrl,1);
            }
        });
        iv_down_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageView == null) return;
                // Enabling the drawing cache lets getDrawingCache return a bitmap of what the view
                // currently renders, which is what gets saved.
                mImageView.setDrawingCacheEnabled(true);

                if (mMessageImage != null && mMessageImage.mediaType==5){
                    // The button is disabled for the rest of this view's life, so repeated taps
                    // cannot start the service again.
                    iv_down_photo.setClickable(false);
                    Intent businessIntent = new Intent(getContext(), FileDownService.class);
                    businessIntent.putExtra(FileDownService.FILE_Name, mMessageImage);
                    getContext().startService(businessIntent);
                }else {
                    // A null cache means nothing has been drawn yet, so the user is asked to wait
                    // for the image to load before saving.
                    if (mImageView.getDrawingCache() == null) {
                        Toast.makeText(getContext(), "图片加载成功，再保存", Toast.LENGTH_LONG).show();
                        return;
                    }

                    Bitmap bitmap = mImageView.getDrawingCache();
                    if (bitmap == null) {
                        return ;
                    }
                    if (bitmap != null) {
                        // saveBmp2Gallery reports its outcome as a uri string, and an empty result
                        // is treated as failure.
                        String uri = FileUtil.saveBmp2Gallery(getContext(), bitmap);
                        if (!TextUtils.isEmpty(uri)) {
                            ToastUtil.toastLongMessage("保存成功");
                        } else {
                            ToastUtil.toastLongMessage("保存失败");
                        }
                    }
                }


            }
        });
        progressDialog = v.findViewById(R.id.loading);
        return v;
    }

    /**
     * Does nothing without a context, or when the factory has no service for the image-dialog
     * type.
     */
    public void LongVideoDialog() {
        if (getContext() == null) return ;
        OnUpLoadVideoServicce onUpLoadService = OnUpLoadVideoFactory.getChatService(OnUploadEnum.UPLOAD_IMAGE_DIALOG.getNameType());
        if (onUpLoadService == null) {
            return;
        }
        onUpLoadService.onUploadVideo(getContext(), mMessageImage);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
