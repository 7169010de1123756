/*
 * Loads consultation image URLs into image views with Glide. A tap opens ImageViewerActivity with
 * every URL and the tapped index.
 */
package cn.elbefen.core.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.elbefen.core.R;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.framework.imageviewer.ImageViewerActivity;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConsultationImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ConsultationImageAdapter() {
        // Uses one item layout for every entry and passes no data list at construction.
        super(R.layout.layout_consultation_image_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // A null or empty URL clears the image and the click handler left from an earlier bind,
        // then returns.
        ImageView imageView = baseViewHolder.getView(R.id.iv_consultation_image);
        if (TextUtils.isEmpty(s)) {
            Glide.with(ApplicationImpl.getAppContext()).load((String) null).into(imageView);
            baseViewHolder.itemView.setOnClickListener(null);
            return;
        }
        Glide.with(ApplicationImpl.getAppContext()).load(s).into(imageView);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canNewIntent gates the launch, so a tap it rejects does nothing.
                if (NewIntentUtils.canNewIntent()) {
                    // Every current URL, empty ones included, is copied into an ArrayList so the
                    // whole set can go into the intent extra.
                    List<String> data = ConsultationImageAdapter.this.getData();
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        images.add(data.get(i));
                    }
                    Intent intent = new Intent(baseViewHolder.itemView.getContext(), ImageViewerActivity.class);
                    intent.putExtra("image_urls", images);
                    // The holder's position is passed as the index of the tapped image.
                    intent.putExtra("image_index", baseViewHolder.getPosition());
                    baseViewHolder.itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
