/*
 * Clickable search bar used as a list header. Each constructor inflates layout_search_doctor and
 * registers this view as the click listener on its ll_mypatient_search container. A tap on that
 * container opens SearchDoctorActivity through onClickSearch.
 */
package cn.elbefen.core.view.mine.telephonelist;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.SearchDoctorActivity;

public class SearchDoctorLayout extends FrameLayout implements View.OnClickListener {
    private LinearLayout ll_mypatient_search;


    public SearchDoctorLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public SearchDoctorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public SearchDoctorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        inflate(context, R.layout.layout_search_doctor, this);
        ll_mypatient_search= findViewById(R.id.ll_mypatient_search);
        ll_mypatient_search.setOnClickListener(this);
    }

    /**
     * Starts the search screen from this view's context; it can also be called directly, without a
     * click.
     */
    public void onClickSearch(){
        Intent intent = new  Intent(getContext(), SearchDoctorActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_mypatient_search) {
            onClickSearch();
        }
    }
}
