/*
 * A badge showing a praise count. Each resume requests the count from PraiseDetailListUtil, with
 * this view as the callback, and redraws the badge from the result. Tapping the badge asks the
 * same utility to clear the messages. The praise list screen opens only after a successful clear.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.PraiseDetailListUtil;
import cn.elbefen.core.activity.MyPraiseListActivity;
import cn.elbefen.core.inter.IOnClearPraiseCallBack;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.base.IViewStateChangeListener;

public class MyVideoPraiseLayout extends FrameLayout implements View.OnClickListener, IBaseCallBack, IOnClearPraiseCallBack, IViewStateChangeListener {

    private Context context;
    private RelativeLayout rl_video_list_praise_count;
    private TextView tv_video_list_praise_count;
    private int praise_count;

    public MyVideoPraiseLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MyVideoPraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public MyVideoPraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    public void initView(Context context) {
        inflate(context, R.layout.activity_praise_count, this);
        rl_video_list_praise_count = findViewById(R.id.rl_video_list_praise_count);
        tv_video_list_praise_count = findViewById(R.id.tv_video_list_praise_count);
        rl_video_list_praise_count.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (R.id.rl_video_list_praise_count == v.getId()) {
            clearPraiseMessage();
        }

    }

    /**
     * Hidden when the count is 0. Counts above 99 use the more-count string with 99 as its
     * argument, so 150 is formatted as that string with 99. A count of 42 uses the plain string
     * with 42.
     */
    public void setCount() {
        rl_video_list_praise_count.setVisibility(praise_count == 0 ? GONE : VISIBLE);
        String praise = String.format((praise_count > 99 ? context.getString(R.string.text_video_praise_more_count) : context.getString(R.string.text_video_praise_count)), praise_count <= 99 ? praise_count : 99);
        tv_video_list_praise_count.setText(praise);
    }

    public void getDateList() {
        PraiseDetailListUtil.getPraiseCount(this);
    }

    public void clearPraiseMessage() {
        PraiseDetailListUtil.clearPraiseMessage(this);
    }

    @Override
    public void onSuccess(Object object) {
        // The utility must pass an Integer; any other type throws ClassCastException here.
        praise_count = (Integer) object;
        setCount();
    }

    @Override
    public void onError(String action, int errorCode, String errorInfo) {
        setCount();
    }

    @Override
    public void onSuccessClear(Object object) {
        new MyPraiseListActivity.Builder(context).launch();
    }

    @Override
    public void onErrorClear(String action, int errorCode, String errorInfo) {

    }

    @Override
    public void onResume() {
        getDateList();
    }
}
