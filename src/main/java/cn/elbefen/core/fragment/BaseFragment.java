/*
 * Base fragment that inflates a layout chosen by the subclass through getLayoutResId, then passes
 * the view to the overridable initView hook. onCreate copies an optional serializable "cate"
 * argument into the category returned by getCategory. setParameters stores an id and an app-bar
 * flag, which are also public fields. onSearchBarConsumer is an empty hook for subclasses that
 * react to search text.
 */
package cn.elbefen.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.elbefen.uikit.FragmentCategory;

public abstract class BaseFragment extends Fragment {

    private FragmentCategory mCategory;

    public String mId="";

    public boolean mShowAppBar = true;

    /**
     * Nothing in this class reads these values; they are only stored.
     */
    public void setParameters(String mId,boolean showAppBar){
        this.mId = mId;
        this.mShowAppBar = showAppBar;
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public FragmentCategory getCategory() {
        return mCategory;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // initView runs before the view is returned, so subclasses can look up child views here.
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key, or arguments without it, leaves mCategory null.
            FragmentCategory category = (FragmentCategory) getArguments().getSerializable("cate");
            if (category != null) {
                mCategory = category;
            }
        }
    }


    protected void initView(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     *
     * @param text 当前搜索框中的内容
     */
    public void onSearchBarConsumer(String text) {

    }


}
