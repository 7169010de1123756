/*
 * Hosts the "mine" layout. Each time the fragment goes from hidden to shown, it reloads that
 * layout and re-fetches a default token, which it writes to storage under "token".
 */
package cn.elbefen.core.fragment.Mine;

import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.MallNetUtil;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.view.mine.MineLayout;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.SYConfStorage;

public class MinePageFragment extends BaseFragment {

    private MineLayout mMineLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_mine;
    }

    @Override
    protected void initView(View view) {
        mMineLayout = view.findViewById(R.id.MineLayout);
    }

    @Override
    public void onResume() {
        // Resuming does no reloading; the refresh happens only in onHiddenChanged when the
        // fragment is shown.
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // The layout is null until initView runs, so it is reloaded only once it exists.
            if (mMineLayout != null){
                mMineLayout.onResume();
            }
            defaultToken();
        }
    }

    /**
     * Writes the string form of the returned token under "token"; on error the stored value stays
     * as it was.
     */
    private void defaultToken() {
        MallNetUtil.defaultToken(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                SYConfStorage.write("token", data.toString());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }
}
