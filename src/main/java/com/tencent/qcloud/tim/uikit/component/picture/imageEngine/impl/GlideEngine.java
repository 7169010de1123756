package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading of the chat module, through Glide.
 */
public class GlideEngine {

    /**
     * An image with rounded corners of the given radius (dp).
     */
    public static void loadCornerImage(ImageView imageView, String path, RequestListener<Drawable> listener, float radius) {
        int px = Math.max(1, (int) (radius * imageView.getResources().getDisplayMetrics().density));
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px)))
                .listener(listener)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String path, RequestListener<Drawable> listener) {
        Glide.with(imageView.getContext()).load(path).listener(listener).into(imageView);
    }

    public static void loadImage(ImageView imageView, Uri uri) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }

    /**
     * An image kept as it is (tab icons), without a cross-fade.
     */
    public static void loadImage2(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).dontAnimate().into(imageView);
    }

    /**
     * A head picture of the given size, or the default picture when it can't be had.
     */
    public static void loadHeader(Context context, ImageView imageView, String url, int width, int height, int defaultRes) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().override(width, height).centerCrop()
                        .placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }

    /**
     * A head picture from the app's own drawables.
     */
    public static void loadLocalHeader(Context context, ImageView imageView, int res, int width, int height, int defaultRes) {
        Glide.with(context)
                .load(res)
                .apply(new RequestOptions().override(width, height).centerCrop().error(defaultRes))
                .into(imageView);
    }
}
