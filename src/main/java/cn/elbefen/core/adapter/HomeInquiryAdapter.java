/*
 * Feeds a grid of attachment tiles for one inquiry. `addRest` replaces the list, and `getView`
 * inflates a tile or reuses one through a holder, then styles it by the file name. Images and
 * videos show a thumbnail loaded through `SynthesizedImageView`, videos also show a play overlay,
 * and any other file shows a generic icon with its name and a size text.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.onlineinquiry.ApptImages;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 首页图片视频展示
 */
public class HomeInquiryAdapter extends BaseAdapter {
    /**
     * The adapter owns this copy of the list; `addRest` clears it and copies the new entries in.
     */
    private List<ApptImages> mApptImages = new ArrayList<>();
    private Context context;

    public HomeInquiryAdapter(Context context) {
        this.context = context;
    }

    public void addRest(List<ApptImages> apptImages) {
        mApptImages.clear();
        mApptImages.addAll(apptImages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mApptImages.size();
    }

    /**
     * `getItem` gives null and `getItemId` gives 0 for all positions, so click handlers must look
     * items up in their own list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only for new tiles; recycled tiles take their cached holder from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_itme_home, null);
            holder.iv_home_footer_icon = convertView.findViewById(R.id.iv_home_footer_icon);
            holder.iv_home_play_btn = convertView.findViewById(R.id.iv_home_play_btn);
            holder.iv_file_icon = convertView.findViewById(R.id.iv_file_icon);
            holder.tv_file_name = convertView.findViewById(R.id.tv_file_name);
            holder.tv_file_size = convertView.findViewById(R.id.tv_file_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Resets the icon to the placeholder on every bind, so a recycled tile doesn't flash its
        // previous thumbnail.
        holder.iv_home_footer_icon.setImageResource(R.drawable.bg_video_history_list);
        ApptImages apptImages = mApptImages.get(position);
        // The cast requires the layout's icon view to be a `SynthesizedImageView`, or it throws
        // `ClassCastException`; it gets a single-URL list to display.
        if (CommonUtil.isImage(apptImages.name) || CommonUtil.isVideo(apptImages.name)) {
            holder.iv_file_icon.setVisibility(View.GONE);
            holder.tv_file_size.setVisibility(View.GONE);
            holder.tv_file_name.setVisibility(View.GONE);
            List<String> imageList = new ArrayList<>();
            String imageUrl = CommonUtil.getImageUrl(apptImages.url);
            imageList.add(imageUrl);
            ((SynthesizedImageView)holder.iv_home_footer_icon).displayImage(imageList).load();
        }
        // The play overlay is set on every bind, shown only for video names.
        if (CommonUtil.isVideo(apptImages.name)) {
            holder.iv_home_play_btn.setVisibility(View.VISIBLE);
        } else {
            holder.iv_home_play_btn.setVisibility(View.GONE);
        }

        // For any other file, the size is shown in decimal units: above 1,000,000 it shows
        // megabytes, otherwise kilobytes. For example, 2,500,000 gives "2.5M", 800 gives "0.8K",
        // and exactly 1,000,000 gives "1000.0K", because `M` is not greater than 1. A float's
        // default text can show many digits: 1,234,567 gives "1.234567M".
        if (!CommonUtil.isVideo(apptImages.name) && !CommonUtil.isImage(apptImages.name)) {
            holder.iv_home_footer_icon.setImageResource(R.drawable.bg_video_history_list);
            holder.iv_home_play_btn.setVisibility(View.GONE);
            holder.iv_file_icon.setVisibility(View.VISIBLE);
            holder.tv_file_size.setVisibility(View.VISIBLE);
            holder.tv_file_name.setVisibility(View.VISIBLE);
            holder.tv_file_name.setText(apptImages.name);
            float M = (float) (apptImages.size / 1000000.0);
            float k = (float) (apptImages.size / 1000.0);
            String size = "";
            if (M > 1) {
                size = M + "M";
            } else {
                size = k + "K";
            }
            holder.tv_file_size.setText(size);
        }
        return convertView;
    }

    /**
     * Caches the tile's views so lookups happen once per inflated tile.
     */
    class ViewHolder {
        ImageView iv_home_footer_icon;
        ImageView iv_home_play_btn;
        ImageView iv_file_icon;
        TextView tv_file_name;
        TextView tv_file_size;
    }
}
