/*
 * Feeds a BaseAdapter-backed list with IhcItem rows, each bound through MemberIHCItemBinding.
 * addRest replaces the whole list and refreshes the view. getView reuses the binding attached to a
 * recycled view or inflates a new one, then sets the row's item.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.IhcItem;
import cn.elbefen.core.mvvm.MemberIHCItemBinding;

import java.util.ArrayList;
import java.util.List;

public class MineIhcAdapter extends BaseAdapter {

    private List<IhcItem> IhcItemList=new ArrayList<>();
    private Context context;

    public MineIhcAdapter( Context context) {
        this.context = context;
    }

    /**
     * Clears the list and then copies the given elements, so later changes to the caller's list
     * don't show until addRest is called again.
     */
    public void addRest(List<IhcItem> murotines) {
        IhcItemList.clear();
        IhcItemList.addAll(murotines);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return IhcItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }


    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MemberIHCItemBinding mMineIhcItemBinding=null;
        View view;
        if (convertView==null){
            mMineIhcItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_item_mine_ihc, null, true);
            view=mMineIhcItemBinding.getRoot();
        }else {
            view=convertView;
            // A recycled view already carries the binding made when it was inflated, so that
            // binding is fetched back instead of inflating again.
            mMineIhcItemBinding= (MemberIHCItemBinding) DataBindingUtil.getBinding(view);
        }
        mMineIhcItemBinding.setMIhcItem(IhcItemList.get(i));
        return view;
    }


}
