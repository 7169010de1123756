/*
 * Feeds a ListView-style widget with TeamIhc rows, each drawn through data binding into the
 * adapter_team_ihc layout. Callers replace the whole data set with addrest, which refreshes the
 * widget. getView then either inflates a new binding or reuses the one attached to a recycled row
 * view, and puts the row's item on it.
 */
package cn.elbefen.core.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.TeamIhc;
import cn.elbefen.core.mvvm.TeamIhcAdaterBinding;

import java.util.ArrayList;
import java.util.List;

public class AdapterTeamIhc extends BaseAdapter {
    private Context context ;
    public AdapterTeamIhc(Context context) {
        this.context=context;
    }
    private List<TeamIhc> mTeamIhc = new ArrayList<TeamIhc>();
    /**
     * Replaces rather than appends. The owned list is cleared and refilled, so an empty argument
     * leaves the list empty. Later changes to the caller's list are not seen until addrest is
     * called again.
     */
    public void addrest(List<TeamIhc> mTeamIhc) {
        this.mTeamIhc.clear();
        this.mTeamIhc.addAll(mTeamIhc);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mTeamIhc.size();
    }

    @Override
    public Object getItem(int i) {
        return mTeamIhc.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id can change after addrest.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeamIhcAdaterBinding teamIhcAdaterBinding = null;
        // A null view means no row is free for reuse, so a binding is inflated. Otherwise the
        // binding already attached to that view is fetched and rebound.
        if(view==null) {
            teamIhcAdaterBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_team_ihc, null, true);
            view = teamIhcAdaterBinding.getRoot();
        } else {
            teamIhcAdaterBinding = (TeamIhcAdaterBinding) DataBindingUtil.getBinding(view);
        }
        teamIhcAdaterBinding.setMTeamIhc(mTeamIhc.get(i));
        return view;
    }
}
