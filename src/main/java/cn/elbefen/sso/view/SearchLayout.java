/*
 * Lets the user search tenants by name and choose one from a list. Each text change, the keyboard
 * search action and pull-to-refresh call getDate. getDate sends the current input to
 * SsoNetUtil.getTenantInfoByName. A reply is applied only if the input still equals the query it
 * was sent with. Applied results fill mHostNameResultList, go to the adapter, and switch between
 * the list and the empty or error status view. Tapping a row hands that entry's domain, id, name
 * and app type to OnItemEnvIdLisener.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.sso.Activity.NoHotelActivity;
import cn.elbefen.sso.R;
import cn.elbefen.sso.adapter.AdapterSearch;
import cn.elbefen.sso.model.HostNameResult;
import cn.elbefen.sso.model.HostNamerequest;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, text, editor-action, item-click and refresh listener; initUI registers it
 * on the matching child views.
 */
public class SearchLayout extends FrameLayout implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout login_search_swipe_layout;
    private ListView lv_login_search_list;
    private LoadStatusView login_load_status_view;
    private EditText txt_login_search_input;
    private TextView txt_search_login_cancel;
    private TextView tv_no_hotel;

    /**
     * Backing list for the adapter; startLogin indexes into it by row position, so it must hold
     * what the rows show.
     */
    private List<HostNameResult> mHostNameResultList = new ArrayList<>();
    private AdapterSearch mAdapterSearch;

    private OnItemEnvIdLisener mOnItemEnvIdLisener;

    public SearchLayout(Context context) {
        super(context);
        initUI(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Listeners are registered only after every view is found. The list stays hidden behind the
     * empty status until the first non-empty reply.
     */
    public void initUI(Context context) {

        inflate(context, R.layout.layout_search_sso, this);
        login_search_swipe_layout = findViewById(R.id.login_search_swipe_layout);
        lv_login_search_list = findViewById(R.id.lv_login_search_list);
        login_load_status_view = findViewById(R.id.login_load_status_view);
        txt_login_search_input = findViewById(R.id.txt_login_search_input);
        txt_search_login_cancel = findViewById(R.id.txt_search_login_cancel);
        tv_no_hotel = findViewById(R.id.tv_no_hotel);

        mAdapterSearch = new AdapterSearch(getContext());
        lv_login_search_list.setAdapter(mAdapterSearch);

        txt_search_login_cancel.setOnClickListener(this);
        txt_login_search_input.addTextChangedListener(this);
        txt_login_search_input.setOnEditorActionListener(this);
        lv_login_search_list.setOnItemClickListener(this);
        tv_no_hotel.setOnClickListener(this);
        login_search_swipe_layout.setOnRefreshListener(this);
        lv_login_search_list.setVisibility(View.GONE);
        login_load_status_view.showEmptyViewIfNeeded();

        txt_login_search_input.setFocusable(true);
        txt_login_search_input.requestFocus();
        // Passes the real focus state, so the keyboard is only requested if requestFocus actually
        // took.
        onFocusChange(txt_login_search_input.isFocused());
    }

    /**
     * Runs 100 ms later on a Handler bound to the calling thread's Looper. toggleSoftInput flips
     * the keyboard state rather than forcing it open.
     */
    private void onFocusChange(final boolean isFocus) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) txt_login_search_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    inputManager.hideSoftInputFromWindow(txt_login_search_input.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        // Only the no-hotel text is handled here; clicks on the cancel text reach this method but
        // match no branch.
        if (v.getId() == R.id.tv_no_hotel) {
            new NoHotelActivity.Builder(getContext()).launch();
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends a request on every keystroke without cancelling earlier ones. Replies may arrive
        // out of order; only a reply matching the current input is applied.
        getDate();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key empties the backing list before refetching and consumes the event. Other
        // actions return false so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mHostNameResultList.clear();
            getDate();
            return true;
        }
        return false;
    }

    /**
     * @Description 请求网络数据
     */
    public void getDate() {

        // Captured for the callbacks, which compare it with the input at reply time.
        String hostName = txt_login_search_input.getText().toString();
        // An empty input stops the refresh spinner and sends nothing, leaving the current rows and
        // list as they are.
        if (hostName == null || hostName.length() == 0) {
            login_search_swipe_layout.setRefreshing(false);
            return;
        }
        SsoNetUtil.getTenantInfoByName(new HostNamerequest(hostName), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Example: typing "ab" sends "a" and then "ab". A late "a" reply is dropped. If
                // the user deletes back to "a" before it lands, it is applied.
                if (!hostName.equals(txt_login_search_input.getText().toString())) {
                    return;
                }
                login_search_swipe_layout.setRefreshing(false);
                // A null payload shows the empty view but keeps the previous contents of
                // mHostNameResultList.
                if (data == null) {
                    lv_login_search_list.setVisibility(GONE);
                    login_load_status_view.showEmptyViewIfNeeded();
                    return;
                }
                List<HostNameResult> hostNameResultList = (List<HostNameResult>) data;
                if (hostNameResultList == null) {
                    return;
                }
                // Replaces rather than appends, so the list holds only the latest applied reply.
                mHostNameResultList.clear();
                mHostNameResultList.addAll(hostNameResultList);
                if (mHostNameResultList.size() == 0) {
                    lv_login_search_list.setVisibility(GONE);
                    login_load_status_view.showEmptyViewIfNeeded();
                }
                if (mHostNameResultList.size() > 0) {
                    lv_login_search_list.setVisibility(VISIBLE);
                    login_load_status_view.hideAllStatusView();
                }
                mAdapterSearch.addrest(mHostNameResultList);
            }

            @Override
            public void onError(String code, int status, String msg) {
                if (!hostName.equals(txt_login_search_input.getText().toString())) {
                    return;
                }
                // On error the backing list keeps its old contents while the list view is hidden.
                login_search_swipe_layout.setRefreshing(false);
                lv_login_search_list.setVisibility(GONE);
                login_load_status_view.showErrorViewIfNeeded();
            }
        });
    }

    /**
     * Empties the backing list so startLogin ignores row positions until new results arrive.
     */
    public void clear() {
        if (mHostNameResultList != null) {
            mHostNameResultList.clear();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-runs the current input; the spinner is stopped in a callback, or at
        // once if the input is empty.
        getDate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startLogin(position);
    }

    /**
     * @param position
     * @Description 启动
     */
    public void startLogin(int position) {
        // Ignores positions at or past the list size, for example after clear() or a search action
        // emptied the list while rows are still shown.
        if (mHostNameResultList.size() <= position) {
            return;
        }
        int id = mHostNameResultList.get(position).tenantId;
        if (mOnItemEnvIdLisener != null) {
            // Argument order: defaultDomainName as url, tenantId as envId, then tenantName and
            // appType.
            mOnItemEnvIdLisener.onItemEnvid(mHostNameResultList.get(position).defaultDomainName, id, mHostNameResultList.get(position).tenantName, mHostNameResultList.get(position).appType);
        }
    }

    public interface OnItemEnvIdLisener {
        public void onItemEnvid(String url, int envId, String tenantName, String appType);
    }

    public void setOnItemEnvIdLisener(OnItemEnvIdLisener mOnItemEnvIdLisener) {
        this.mOnItemEnvIdLisener = mOnItemEnvIdLisener;
    }
}
