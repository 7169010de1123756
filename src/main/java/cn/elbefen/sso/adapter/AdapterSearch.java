/*
 * ListView adapter for tenant search results. addrest swaps in the rows and notifies the list.
 * getView inflates item_search_sso only when no recycled view is offered, then fills the name from
 * tenantName.
 */
package cn.elbefen.sso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elbefen.sso.R;
import cn.elbefen.sso.model.HostNameResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the hospital (tenant) search: one tenant name per row.
 */
public class AdapterSearch extends BaseAdapter {

    private Context context;
    /**
     * Owned list. Rows change only through addrest, not through the caller's list.
     */
    private List<HostNameResult> mHostNameResultList = new ArrayList<>();

    public AdapterSearch(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with a copy of the given list.
     */
    public void addrest(List<HostNameResult> list) {
        mHostNameResultList.clear();
        // A null list throws here after the rows have already been cleared.
        mHostNameResultList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHostNameResultList.size();
    }

    @Override
    public Object getItem(int i) {
        return mHostNameResultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across addrest calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates only when the ListView offers no recycled row. Otherwise the recycled row
            // is refilled.
            view = LayoutInflater.from(context).inflate(R.layout.item_search_sso, viewGroup, false);
        }
        TextView name = view.findViewById(R.id.tv_search_sso_name);
        name.setText(mHostNameResultList.get(i).tenantName);
        return view;
    }
}
