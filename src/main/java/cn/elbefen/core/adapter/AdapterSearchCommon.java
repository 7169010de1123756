/*
 * Lists search results through data binding. Each row's SearchMemberItemBinding receives one
 * SearchDataItem after its mobile and idNo fields have been passed through CommonUtil. addrest
 * replaces the whole result list and redraws.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.search.SearchDataItem;
import cn.elbefen.core.mvvm.SearchMemberItemBinding;
import cn.elbefen.uikit.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchCommon extends BaseAdapter {

    /**
     * Held items are changed in place by getView, not copied.
     */
    private List<SearchDataItem> SearchDataItemList = new ArrayList<SearchDataItem>();
    private Context context;

    public AdapterSearchCommon(Context context) {
        this.context = context;
    }

    public void addrest(List<SearchDataItem> restDetailItems) {
        SearchDataItemList.clear();
        SearchDataItemList.addAll(restDetailItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return SearchDataItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return SearchDataItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        SearchMemberItemBinding headerBinding;
        // A new row is inflated through DataBindingUtil; a recycled row gives back its binding
        // through getBinding, so no tag holder is needed.
        if (convertView == null) {
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_search_common_list_item, null, true);
            view = headerBinding.getRoot();
        } else {
            headerBinding = DataBindingUtil.getBinding(convertView);
            view = convertView;
        }
        // Writes the converted values back into the stored item itself, so the item given to the
        // binding and returned by getItem carries them.
        SearchDataItemList.get(position).mobile = CommonUtil.getPhone(SearchDataItemList.get(position).mobile);
        SearchDataItemList.get(position).idNo = CommonUtil.getID(SearchDataItemList.get(position).idNo);
        headerBinding.setMSearchDataItem(SearchDataItemList.get(position));
        return view;
    }
}
