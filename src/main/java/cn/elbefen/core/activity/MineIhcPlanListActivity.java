/*
 * Shows the list layout for one plan, with its title, plan id and count read from intent extras
 * set by the Builder. The id and count are passed to the layout once in onCreate; resuming does
 * not pass them again.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.mine.ihc.MineIhcListLayout;
import cn.elbefen.uikit.BaseActivity;

public class MineIhcPlanListActivity extends BaseActivity {

    public static final String MINE_IHC_PLAN_TITLE = "MINE_IHC_PLAN_TITLE";
    public static final String MINE_IHC_PLAN_ID = "MINE_IHC_PLAN_ID";
    public static final String MINE_IHC_PLAN_COUNT = "MINE_IHC_PLAN_COUNT";

    /**
     * Public and defaulting to "", but replaced in onCreate by the extras, which are null when
     * missing.
     */
    public String titleIhc = "";
    public String planId = "";
    private int countNumber;
    private MineIhcListLayout mine_ihc_list_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_ihc_plan);

        titleIhc = getIntent().getStringExtra(MINE_IHC_PLAN_TITLE);
        planId = getIntent().getStringExtra(MINE_IHC_PLAN_ID);
        mine_ihc_list_layout = findViewById(R.id.mine_ihc_list_layout);
        // A missing count extra gives 0.
        countNumber = getIntent().getIntExtra(MINE_IHC_PLAN_COUNT, 0);
        setTitle(titleIhc);
        // Skipped if the layout has no view with this id.
        if (mine_ihc_list_layout != null) {
            mine_ihc_list_layout.setCountNumber(planId, countNumber);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static class Builder {

        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * The three extras here are the only ones onCreate reads; the keys must match the
         * constants above.
         */
        private Intent build(String titleIhc, String id, int countNumber) {
            Intent intent = new Intent(this.mContext, MineIhcPlanListActivity.class);
            intent.putExtra(MINE_IHC_PLAN_TITLE, titleIhc);
            intent.putExtra(MINE_IHC_PLAN_ID, id);
            intent.putExtra(MINE_IHC_PLAN_COUNT, countNumber);
            return intent;
        }

        public void launch(String titleIhc, String id, int countNumber) {
            this.mContext.startActivity(build(titleIhc, id, countNumber));
        }

    }


}
