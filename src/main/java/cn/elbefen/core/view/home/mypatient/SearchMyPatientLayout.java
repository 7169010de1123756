/*
 * Search entry bar that opens SearchActivity when its search row is tapped, passing
 * SEARCH_FROM_TEXLETEXT as the OPEN_FROM extra.
 */
package cn.elbefen.core.view.home.mypatient;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.SearchActivity;

public class SearchMyPatientLayout extends FrameLayout implements View.OnClickListener{

  /**
   * The tappable search row, with this view as its click listener.
   */
  private LinearLayout ll_mypatient_search;
    public SearchMyPatientLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public SearchMyPatientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public SearchMyPatientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Every constructor calls this: it inflates the layout and then looks up the row and registers
     * the click listener on it.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_search_patient, this);
        ll_mypatient_search = findViewById(R.id.ll_mypatient_search);
        ll_mypatient_search.setOnClickListener(this);
    }


    /**
     * Public, so a caller can start the search without a tap. The OPEN_FROM extra tells
     * SearchActivity which screen opened it.
     */
    public void onClickSearch(){
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra(SearchActivity.OPEN_FROM, SearchActivity.SEARCH_FROM_TEXLETEXT);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the search row is registered, and checking its id keeps any other view from
        // starting the search.
        if (v.getId() == R.id.ll_mypatient_search) {
            onClickSearch();
        }
    }
}
