/*
 * Shows the user's praise list and asks the list layout to refresh every time the screen resumes.
 * Because of this, coming back from another screen reloads the list, and the first onResume after
 * onCreate does the first load.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.mypatient.LayoutMyPraiseList;
import cn.elbefen.uikit.BaseActivity;

public class MyPraiseListActivity extends BaseActivity {

    private LayoutMyPraiseList mLayoutMyPraiseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priase_list);
        mLayoutMyPraiseList = findViewById(R.id.layout_mypraise);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early if the layout has no view with this id.
        if (mLayoutMyPraiseList == null) {
            return;
        }

        mLayoutMyPraiseList.onRefresh();
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Builds a plain intent with no extras; unlike the other builders here, it is public, so
         * callers can use it directly.
         */
        public Intent build() {
            return new Intent(this.mContext, MyPraiseListActivity.class);
        }

        public void launch() {
            this.mContext.startActivity(build());
        }
    }

}
