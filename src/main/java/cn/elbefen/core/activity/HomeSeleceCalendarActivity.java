/*
 * Opens a calendar screen preset to the time passed in the CURRENT_TIME extra, which Builder
 * supplies. The preset is applied in onResume rather than onCreate, so each return to this screen
 * resets the calendar to the value it was launched with.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.calendar.CalendarLayout;
import cn.elbefen.uikit.BaseActivity;

public class HomeSeleceCalendarActivity extends BaseActivity {

    /**
     * Replaced in onCreate by the extra, which is null if the activity was started without
     * CURRENT_TIME.
     */
    private String selectTime = "";
    private CalendarLayout layout_calendar;

    public static final String CURRENT_TIME = "CURRENT_TIME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_select_calendar);

        selectTime = getIntent().getStringExtra(CURRENT_TIME);

        layout_calendar = findViewById(R.id.layout_calendar);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so any change the user made is overwritten by the launch
        // value when the screen comes back.
        if(layout_calendar!=null){
            layout_calendar.setSelect(selectTime);
        }

    }

    /**
     * Lets callers start this screen with just the time string to preselect.
     */
    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build(String time) {
            Intent intent = new Intent(mContext, HomeSeleceCalendarActivity.class);
            intent.putExtra(CURRENT_TIME, time);
            return intent;
        }


        public void launch(String time) {
            mContext.startActivity(build(time));

        }
    }
}
