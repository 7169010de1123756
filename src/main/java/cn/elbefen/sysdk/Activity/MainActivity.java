/*
 * Builds the bottom tab bar and one fragment per tab in onCreate, then switches tabs through
 * select, which is also reached by tab clicks and by three EventBus events. Tab names, fragment
 * class names and icons come from three parallel arrays read by the same position i. mCurrent
 * tracks the shown tab and makes selecting it again a no-op.
 */
package cn.elbefen.sysdk.Activity;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.elbefen.declare.api.IResourceService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.PreSwitchFragmentEvent;
import cn.elbefen.declare.data.SwitchFragmentEvent;
import cn.elbefen.sysdk.R;
import cn.elbefen.sysdk.Service.PushTencentServiceImpl;

/**
 * The doctor's main screen: one tab each for home, messages, patients and mine, from the tab
 * arrays (the resource service's custom ones where it has them). Tabs are switched by showing one
 * fragment and hiding the others. SwitchFragmentEvent counts tabs from 1.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int TAB_MESSAGE = 1;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    /**
     * -1 means no tab is shown yet, so the first select(0) is not skipped.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysdk_main);
        IResourceService resources = ApplicationImpl.getIApplication().getResourceService();
        String[] names;
        String[] classes;
        TypedArray icons;
        // Each array is asked of the resource service first; on NotFoundException the app's own
        // array with the same id is used.
        try {
            names = resources.getStringArray(R.array.main_tab_name);
        } catch (Resources.NotFoundException e) {
            names = getResources().getStringArray(R.array.main_tab_name);
        }
        try {
            classes = resources.getStringArray(R.array.main_tab_class);
        } catch (Resources.NotFoundException e) {
            classes = getResources().getStringArray(R.array.main_tab_class);
        }
        try {
            icons = resources.obtainTypedArray(R.array.main_tab_resources);
        } catch (Resources.NotFoundException e) {
            icons = getResources().obtainTypedArray(R.array.main_tab_resources);
        }
        LinearLayout tabBar = findViewById(R.id.main_tab_bar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < classes.length; i++) {
            // Fragments are tagged with their class name, so after the activity is recreated the
            // fragment manager's existing ones are reused instead of being added a second time.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(classes[i]);
            if (fragment == null) {
                try {
                    // The class needs a public no-argument constructor; a bad name or constructor
                    // ends onCreate with IllegalStateException.
                    fragment = (Fragment) Class.forName(classes[i]).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("tab " + classes[i], e);
                }
                transaction.add(R.id.main_container, fragment, classes[i]);
            }
            mFragments.add(fragment);
            // All start hidden; select(0) below shows the first.
            transaction.hide(fragment);
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icons.getResourceId(i, 0), 0, 0);
            // The tag carries the index that onClick hands to select.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Zero width with weight 1 splits the bar evenly among the tabs.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        // An obtained TypedArray is handed back with recycle once all icons are read.
        icons.recycle();
        // commitNow adds the fragments at once, so select can show and hide them right after.
        transaction.commitNow();
        select(0);
        // Registered only after the tabs exist, since the events call select; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Push is registered for the user who has logged in, on each start (a logout unregisters
        // it); the service registers when it is first made.
        if (PushTencentServiceImpl.getInstance() == null) {
            ApplicationImpl.getIApplication().getTencentPushService();
        } else {
            PushTencentServiceImpl.getInstance().initTentcentPush(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }

    public int getCurrentTab() {
        return mCurrent;
    }

    /**
     * Ignores indexes outside the tabs and the tab already shown. Shows the chosen fragment, hides
     * all others and marks only its tab as selected.
     */
    public void select(int index) {
        if (index < 0 || index >= mFragments.size() || index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
            mTabs.get(i).setSelected(i == index);
        }
        // Allows state loss, since events may switch tabs after the state has been saved, when a
        // plain commit would throw.
        transaction.commitAllowingStateLoss();
        mCurrent = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragmentEvent(SwitchFragmentEvent event) {
        // fragmentId counts from 1: fragmentId 2 selects index 1, TAB_MESSAGE; 0 or a value past
        // the last tab is ignored by select.
        select(event.fragmentId - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreSwitchFragmentEvent(PreSwitchFragmentEvent event) {
        if (event.preSwitchFragment) {
            select(TAB_MESSAGE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(NotifyEvent event) {
        if ("MSG_SWITHC_HOME_TO_MESSAGE".equals(event.getMsg())) {
            select(TAB_MESSAGE);
        }
        if ("MSG_REGISTER_SCROLL_TO_HOME".equals(event.getMsg())) {
            select(0);
        }
    }
}
