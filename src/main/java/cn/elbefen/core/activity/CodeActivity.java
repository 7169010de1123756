/*
 * Shows a share code screen for a group and doctor. The Builder packs the image url, group id,
 * doctor name, doctor icon and description into intent extras under the five key constants.
 * onCreate reads them back and passes all five to the code layout in that order.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.video.CodeVideoLayout;
import cn.elbefen.uikit.BaseActivity;

public class CodeActivity extends BaseActivity {
    public static final String IMAGEURL = "imageUrl";
    public static final String GRIUPID = "groupid";
    public static final String DOCTORNAME = "dectorname";
    public static final String DOCTORICON = "doctoricon";
    public static final String DESCRIPTTION = "dexcribe";
    /**
     * These defaults are overwritten in onCreate. Each becomes null if its extra is missing, and
     * description has no default at all.
     */
    private String imageUrl = "";
    private String groupID = "";
    private String doctorName = "";
    private String doctorIcon = "";
    private CodeVideoLayout code_layout;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_share);
        imageUrl = getIntent().getStringExtra(IMAGEURL);
        groupID = getIntent().getStringExtra(GRIUPID);
        doctorName = getIntent().getStringExtra(DOCTORNAME);
        doctorIcon = getIntent().getStringExtra(DOCTORICON);
        description = getIntent().getStringExtra(DESCRIPTTION);
        code_layout = findViewById(R.id.code_layout);
        // The five strings are passed by position, so their order must match setName's parameters;
        // swapping two would show each value in the other's place.
        code_layout.setName(imageUrl, groupID,doctorName,doctorIcon,description);
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build(String imageUrl, String groupID,String doctorName,String doctoricon,String describe) {
            Intent intent = new Intent(mContext, CodeActivity.class);
            intent.putExtra(IMAGEURL, imageUrl);
            intent.putExtra(GRIUPID, groupID);
            intent.putExtra(DOCTORNAME, doctorName);
            intent.putExtra(DOCTORICON, doctoricon);
            intent.putExtra(DESCRIPTTION,describe);
            // Logs all five values joined with "====" and "===" before the intent is returned.
            Log.d("groupIDgroupID", groupID+"===="+imageUrl+"==="+doctorName+"===="+doctoricon+"==="+describe);
            return intent;
        }

        public void launch(String imageUrl, String groupID,String doctorName,String doctoricon,String describe) {
            mContext.startActivity(build(imageUrl, groupID,doctorName,doctoricon,describe));
        }
    }
}
