/*
 * RecyclerView adapter that shows a list of image address strings as rounded thumbnails. addData
 * appends and notifies only the inserted range, so existing rows are not rebound. Each row
 * inflates the card-image item layout, and LoadImageUtils loads the address with a corner radius
 * of 10 and a placeholder background. The holder class is shared with CardNewImageAdapter.
 */
package cn.elbefen.uikit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.uikit.R;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images attached to a chat card, given as image addresses (full or relative to the
 * file host).
 */
public class CardImageAdapter extends RecyclerView.Adapter<CardImageAdapter.ImageHolder> {

    /**
     * Rows are only ever appended through addData; nothing here clears or replaces them.
     */
    private final List<String> mData = new ArrayList<>();

    public void addData(List<String> urls) {
        if (urls == null) {
            return;
        }
        // The insert position is taken before adding: with 3 rows and 2 new addresses, rows 3 and
        // 4 are announced.
        int start = mData.size();
        mData.addAll(urls);
        notifyItemRangeInserted(start, urls.size());
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uikit_item_card_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        LoadImageUtils.LoadImageInRadius(holder.image, mData.get(position), 10, R.drawable.uikit_bg_card_image);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_card_image);
        }
    }
}
