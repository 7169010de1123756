/*
 * Shows a team list through data binding. initWidget inflates the layout, creates an adapter and a
 * view model, gives both to the binding and registers this view as an observer of the host
 * activity's lifecycle. On each resume, the view model's own group id is passed back into its
 * setter. setGroupId does nothing until initWidget has created the view model.
 */
package cn.elbefen.core.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.message.AdapterTeamIhc;
import cn.elbefen.core.mvvm.TeamIhcBinding;
import cn.elbefen.core.view.message.viewmodel.TeamIhcViewModel;
import cn.elbefen.uikit.BaseFrameLayout;

public class TeamIhcListLayout extends BaseFrameLayout {
    private TeamIhcViewModel mTeamIhcViewModel;

    public TeamIhcListLayout(@NonNull Context context) {
        super(context);
    }

    public TeamIhcListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamIhcListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view, not a
        // separate root.
        TeamIhcBinding teamIhcListLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_ihc_team, this, true);
        AdapterTeamIhc adapterTeamIhc = new AdapterTeamIhc(getContext());

        // The view model lives as long as this view; the lifecycle registration that follows casts
        // the context to AppCompatActivity, so any other kind of host context throws
        // ClassCastException there.
        mTeamIhcViewModel = new TeamIhcViewModel();
        teamIhcListLayoutBinding.setMTeamIhcViewModel(mTeamIhcViewModel);
        teamIhcListLayoutBinding.setMAdapterTeamIhc(adapterTeamIhc);

        ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike setGroupId, this reads mTeamIhcViewModel without a null check, so initWidget must
        // have run before the first resume.
        setGroupId(mTeamIhcViewModel.getGroupId());
    }

    public void setGroupId(String groupId) {
        // Calls made before initWidget are dropped, not queued.
        if (mTeamIhcViewModel == null)
            return;
        mTeamIhcViewModel.setGroupId(groupId);
    }
}
