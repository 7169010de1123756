/*
 * Builds each grid cell in code rather than from a layout: a vertical LinearLayout with a square
 * icon above a centred name. addRest fills the adapter's own list and getView reads from it by
 * position. The views of a new cell are kept in a Holder stored as the cell's tag, so a recycled
 * cell is rebound without searching its children.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.module.home.HomeNavigationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's entry grid: each cell shows its item's icon (resid) above its name.
 */
public class HomeNavigtionAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Owned by the adapter: addRest copies into it, so later changes to the caller's list show
     * only after the next addRest.
     */
    private final List<HomeNavigationItem> mList = new ArrayList<>();

    public HomeNavigtionAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the shown items with a copy of list.
     */
    public void addRest(List<HomeNavigationItem> list) {
        // Clearing first makes a null list empty the grid; notifyDataSetChanged then makes the
        // grid ask getView again for every cell.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position alone, so an id does not follow an item once addRest reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // density turns dp into pixels; at density 2 the padding is 20 px and the icon 80 by
            // 80 px, and (int) drops any fraction.
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            holder = new Holder();
            holder.icon = new ImageView(mContext);
            int size = (int) (40 * density);
            cell.addView(holder.icon, new LinearLayout.LayoutParams(size, size));
            holder.name = new TextView(mContext);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setPadding(0, (int) (6 * density), 0, 0);
            cell.addView(holder.name);
            // Only cells made here carry a Holder, so the cast at reuse holds while this adapter
            // alone creates the grid's views.
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        HomeNavigationItem item = mList.get(position);
        // A resid of 0 means no icon; the drawable must be cleared because a recycled cell would
        // otherwise keep the previous item's icon.
        if (item.resid != 0) {
            holder.icon.setImageResource(item.resid);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(item.name);
        return convertView;
    }

    private static class Holder {
        ImageView icon;
        TextView name;
    }
}
