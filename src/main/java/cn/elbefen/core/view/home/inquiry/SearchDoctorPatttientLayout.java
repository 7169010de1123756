/*
 * Search bar view that opens SearchDoctorPattientActivity when its search row is tapped. The class
 * registers itself as the row's click listener and routes the click by view id.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.SearchDoctorPattientActivity;

public class SearchDoctorPatttientLayout extends FrameLayout implements View.OnClickListener {
    private LinearLayout ll_docottr_mypatient_search;

    public SearchDoctorPatttientLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public SearchDoctorPatttientLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public SearchDoctorPatttientLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * The search row only exists after inflate, so the lookup and the listener registration must
     * follow it.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_search_doctor_patient, this);
        ll_docottr_mypatient_search = findViewById(R.id.ll_docottr_mypatient_search);
        ll_docottr_mypatient_search.setOnClickListener(this);
    }

    /**
     * Public so a caller can open the search screen without a tap; it starts the activity from
     * this view's context.
     */
    public void onClickSearch() {
        Intent intent = new Intent(getContext(), SearchDoctorPattientActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the search row's id is handled; a click from any other view does nothing.
        if (view.getId() == R.id.ll_docottr_mypatient_search) {
            onClickSearch();
        }
    }
}
