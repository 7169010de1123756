/*
 * Lists InfoMap locations, one row each, showing the name, the desc text as the address line and a
 * mark for the selected entry. addrest copies the given entries into the adapter's own list and
 * redraws. getView either reuses the MapViewHolder from a recycled row's tag or inflates a new row
 * and stores a holder there.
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
import cn.elbefen.core.module.IM.InfoMap;

import java.util.ArrayList;
import java.util.List;

public class AdapterMapList extends BaseAdapter {
    private Context context;
    private List<InfoMap> mInfoMapList = new ArrayList<>();

    public AdapterMapList(Context context) {
        this.context = context;
    }

    public void addrest(List<InfoMap> mInfoMapList) {
        this.mInfoMapList.clear();
        this.mInfoMapList.addAll(mInfoMapList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfoMapList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder is the view returned: the freshly inflated layout when nothing can be recycled,
        // otherwise convertView.
        View holder = null;
        MapViewHolder mapViewHolder = null;
        if (convertView == null) {
            mapViewHolder = new MapViewHolder();
            View view;
            holder = view = LayoutInflater.from(context).inflate(R.layout.item_map_detail, null);
            mapViewHolder.tv_item_map_name = view.findViewById(R.id.tv_item_map_name);
            mapViewHolder.tv_item_map_address = view.findViewById(R.id.tv_item_map_address);
            mapViewHolder.iv_item_select = view.findViewById(R.id.iv_item_select);
            view.setTag(mapViewHolder);
        } else {
            mapViewHolder = (MapViewHolder) convertView.getTag();
            holder = convertView;
        }

        mapViewHolder.tv_item_map_name.setText(mInfoMapList.get(position).name);
        mapViewHolder.tv_item_map_address.setText(mInfoMapList.get(position).desc);
        // The mark is set to GONE for unselected entries too, so a recycled row does not keep the
        // previous entry's mark.
        mapViewHolder.iv_item_select.setVisibility(mInfoMapList.get(position).isSelect ? View.VISIBLE : View.GONE);

        return holder;
    }

    /**
     * Caches the three child views of a row so they are looked up only once, at inflation.
     */
    class MapViewHolder {
        TextView tv_item_map_name;
        TextView tv_item_map_address;
        ImageView iv_item_select;
    }
}
