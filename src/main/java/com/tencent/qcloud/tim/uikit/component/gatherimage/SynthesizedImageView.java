/*
 * An image view that keeps its own copy of a given list of image sources and, on load, shows only
 * the first one through Glide; displayImage returns this so the two calls can be chained.
 */
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * An image view given a list of images; it shows the first one.
 */
public class SynthesizedImageView extends ImageView {

    private final List<Object> mImages = new ArrayList<>();

    public SynthesizedImageView(Context context) {
        super(context);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SynthesizedImageView displayImage(List<?> images) {
        // The list is replaced, not appended to; a null list empties it, and a later load then
        // does nothing and leaves whatever image was shown.
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public void load() {
        if (mImages.isEmpty()) {
            return;
        }
        // Only element 0 is ever loaded; any further images are stored but not shown.
        Glide.with(getContext()).load(mImages.get(0)).into(this);
    }
}
