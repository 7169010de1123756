/*
 * Shows a list of collected members, with CollectMemnerViewModel filling an
 * AdapterMemberCollectList through a data-bound layout. The view follows the data: it hides itself
 * when the view model reports no list and shows itself when there is one. It forwards both events
 * to an optional outside listener. The data is requested again each time the view is attached to a
 * window.
 */
package cn.elbefen.core.view.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapterMemberCollectList;
import cn.elbefen.core.module.member.CollectMemnerViewModel;
import cn.elbefen.core.mvvm.LayoutColloctMemnerBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class MemberCollectLayout extends BaseFrameLayout {

    private CollectMemnerViewModel mCollectMemnerViewModel;
    /**
     * Optional listener told after this view changes its own visibility; it may stay null, and
     * both callbacks check for that.
     */
    public OnMemberListListener mOnMemberListListener;

    public MemberCollectLayout(Context context) {
        super(context);
    }

    public MemberCollectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberCollectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check covers an attach that happens before initWidget has built the view model.
        if (mCollectMemnerViewModel != null) {
            mCollectMemnerViewModel.getDate();
        }
    }

    @Override
    protected void initWidget(final Context context) {
        LayoutColloctMemnerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_member_collect, this, true);
        AdapterMemberCollectList adapterMemberList = new AdapterMemberCollectList(getContext());
        mCollectMemnerViewModel = new CollectMemnerViewModel(adapterMemberList);
        binding.setMCollectMemnerViewModel(mCollectMemnerViewModel);
        binding.setMAdapterMemberCollectList(adapterMemberList);
        mCollectMemnerViewModel.setOnNOListListener(new CollectMemnerViewModel.OnNOListListener() {
            @Override
            public void onNoList() {
                // Visibility is set from the data on every result, so a visibility set by the
                // parent is overwritten by the next load.
                setVisibility(GONE);
                if (mOnMemberListListener != null) {
                    mOnMemberListListener.onNoList();
                }
            }

            @Override
            public void onList() {
                setVisibility(VISIBLE);
                if (mOnMemberListListener != null) {
                    mOnMemberListListener.onList();
                }
            }
        });
    }

    public void setOnMemberListListener(OnMemberListListener onMemberListListener) {
        mOnMemberListListener = onMemberListListener;
    }

    /**
     * Lets a parent react to the list being empty or filled, for example by adjusting its own
     * layout around this view.
     */
    public interface OnMemberListListener {
        void onNoList();
        void onList();
    }

}
