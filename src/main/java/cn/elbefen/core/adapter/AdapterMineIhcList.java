/*
 * Shows a plain list of patients, each row with name, mobile number, the intervalLastStr text and
 * an avatar loaded through LoadImageUtils. addRest swaps in the whole list and redraws, and
 * getView reuses row views through a tagged holder.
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
import cn.elbefen.core.module.mine.MineIhcListItem;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterMineIhcList extends BaseAdapter {

    private List<MineIhcListItem> resultList = new ArrayList<>();
    private Context context;

    public AdapterMineIhcList(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call replaces rather than appends, and an empty list empties
     * the view.
     */
    public void addRest(List<MineIhcListItem> mineIhcListItems) {
        resultList.clear();
        resultList.addAll(mineIhcListItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int positition) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        MineIhcViewHolder mineIhcViewHolder;
        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder from their tag.
        if(v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_mine_ihc_list,null);
            mineIhcViewHolder = new MineIhcViewHolder();
            mineIhcViewHolder.iv_mine_ihc_item_list = v.findViewById(R.id.iv_mine_ihc_item_list);
            mineIhcViewHolder.tv_mine_ihc_list_name = v.findViewById(R.id.tv_mine_ihc_list_name);
            mineIhcViewHolder.tv_mine_ihc_list_recore = v.findViewById(R.id.tv_mine_ihc_list_recore);
            mineIhcViewHolder.tv_mine_ihc_list_phone = v.findViewById(R.id.tv_mine_ihc_list_phone);
            v.setTag(mineIhcViewHolder);
        } else  {
            mineIhcViewHolder = (MineIhcViewHolder) v.getTag();
        }

        MineIhcListItem mineIhcListItem = resultList.get(position);
        // A null entry returns the view without binding, so a recycled view keeps what it last
        // showed.
        if(mineIhcListItem == null)
            return v;

        mineIhcViewHolder.tv_mine_ihc_list_name.setText(mineIhcListItem.patientName);
        mineIhcViewHolder.tv_mine_ihc_list_phone.setText(mineIhcListItem.mobile);
        mineIhcViewHolder.tv_mine_ihc_list_recore.setText(mineIhcListItem.intervalLastStr);
        LoadImageUtils.LoadImageRadius(context,mineIhcViewHolder.iv_mine_ihc_item_list,mineIhcListItem.avatarPic);
        return v;
    }

    /**
     * Child views for one row, kept in the row's tag.
     */
    class MineIhcViewHolder{
        TextView tv_mine_ihc_list_name;
        TextView tv_mine_ihc_list_phone;
        TextView tv_mine_ihc_list_recore;
        ImageView iv_mine_ihc_item_list;
    }
}
