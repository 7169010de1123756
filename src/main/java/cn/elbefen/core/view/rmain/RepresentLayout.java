/*
 * Acts as a two-tab bottom bar that hosts MainFragment and MineFragment in the fl_main_container
 * view and switches between them. Setup finds the tab views, reuses fragments the activity's
 * FragmentManager already holds under the tags "main" and "mine", and opens the first tab. Each
 * switch adds any fragment not yet added, hides one and shows the other, and marks the matching
 * icon and label as selected. An invite click reported by MainFragment moves the user to the
 * second tab. The context must be a FragmentActivity, since it is cast to one.
 */
package cn.elbefen.core.view.rmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.represent.MainFragment;
import cn.elbefen.core.fragment.represent.MineFragment;

public class RepresentLayout extends LinearLayout implements View.OnClickListener, MainFragment.InviteCallback {


    private ImageView iv_home;
    private ImageView iv_mine;
    private TextView tv_home_name;
    private TextView tv_mine_name;

    private MainFragment mMainFragment;
    private MineFragment mMineFragment;

    private static final int FLAG_TAB_0 = 0;
    private static final int FLAG_TAB_1 = 1;

    public RepresentLayout(Context context) {
        super(context);
        initView();
    }

    public RepresentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RepresentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_represent, this);
        LinearLayout llHome = findViewById(R.id.ll_home);
        LinearLayout llMine = findViewById(R.id.ll_mine);
        iv_home = findViewById(R.id.iv_home);
        iv_mine = findViewById(R.id.iv_mine);

        tv_home_name = findViewById(R.id.tv_home_name);
        tv_mine_name = findViewById(R.id.tv_mine_name);

        llHome.setOnClickListener(this);
        llMine.setOnClickListener(this);

        // Looking fragments up by tag first means that when the activity restores fragments it
        // already had, they are reused instead of a second copy being added under the same
        // container.
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        mMainFragment = (MainFragment) manager.findFragmentByTag("main");
        mMineFragment = (MineFragment) manager.findFragmentByTag("mine");
        if (mMainFragment == null) mMainFragment = MainFragment.getInstance();
        if (mMineFragment == null) mMineFragment = MineFragment.getInstance();
        // Registers this layout so MainFragment's invite clicks reach onItemClick.
        mMainFragment.setInviteCallback(this);
        switchFragment(FLAG_TAB_0);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_home) {
            switchFragment(FLAG_TAB_0);
        } else if (i == R.id.ll_mine) {
            switchFragment(FLAG_TAB_1);
        }
    }

    /**
     * Keeps the icon and label of exactly one tab selected; other index values leave the current
     * state untouched.
     */
    private void switchTabUI(int index) {
        if (index == FLAG_TAB_0) {
            iv_home.setSelected(true);
            iv_mine.setSelected(false);
            tv_home_name.setSelected(true);
            tv_mine_name.setSelected(false);
        } else if (index == FLAG_TAB_1) {
            iv_home.setSelected(false);
            iv_mine.setSelected(true);
            tv_home_name.setSelected(false);
            tv_mine_name.setSelected(true);
        }
    }


    /**
     * Hiding and showing rather than replacing keeps both fragments alive, so each keeps its state
     * between switches.
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (!mMainFragment.isAdded()) {
            transaction.add(R.id.fl_main_container, mMainFragment, "main");
        }
        if (!mMineFragment.isAdded()) {
            transaction.add(R.id.fl_main_container, mMineFragment, "mine");
        }
        // An index other than FLAG_TAB_0 or FLAG_TAB_1 still adds the fragments, but it changes no
        // visibility and no tab highlight.
        if (index == FLAG_TAB_0) {
            switchTabUI(index);
            transaction.hide(mMineFragment);
            transaction.show(mMainFragment);
        } else if (index == FLAG_TAB_1) {
            switchTabUI(index);
            transaction.hide(mMainFragment);
            transaction.show(mMineFragment);
        }
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    @Override
    public void onItemClick(int position) {
        switchFragment(FLAG_TAB_1);
    }
}
