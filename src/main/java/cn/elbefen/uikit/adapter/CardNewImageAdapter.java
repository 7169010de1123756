/*
 * Works like CardImageAdapter, but over ImageApp items, and reuses that adapter's holder and item
 * layout. Items are appended by addData with a range notification. When a row binds, it prefers
 * the item's poster address over its url and loads the chosen one rounded through LoadImageUtils.
 */
package cn.elbefen.uikit.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.uikit.R;
import cn.elbefen.uikit.entity.ImageApp;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images and videos attached to a chat card or an inquiry; a video shows its poster
 * when it has one.
 */
public class CardNewImageAdapter extends RecyclerView.Adapter<CardImageAdapter.ImageHolder> {

    /**
     * Protected so that subclasses can read the items; additions still go through addData.
     */
    protected final List<ImageApp> mData = new ArrayList<>();

    public void addData(List<ImageApp> items) {
        if (items == null) {
            return;
        }
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public CardImageAdapter.ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardImageAdapter.ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uikit_item_card_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardImageAdapter.ImageHolder holder, int position) {
        ImageApp item = mData.get(position);
        // A null or empty poster means the item's own url is shown. For example, an image with no
        // poster shows itself, while a video that has a poster shows the poster.
        String url = item.poster != null && item.poster.length() > 0 ? item.poster : item.url;
        LoadImageUtils.LoadImageInRadius(holder.image, url, 10, R.drawable.uikit_bg_card_image);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
