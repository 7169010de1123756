/*
 * Shows a list of playback entries passed in through the intent. Builder.launch puts the list into
 * the intent under PLAYBACKLISR, and onCreate copies it into playbackList before handing it to
 * VideoBackListLayout.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.PaybackList;
import cn.elbefen.core.view.home.video.VideoBackListLayout;
import cn.elbefen.uikit.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoBackListActivity extends BaseActivity {
    public static final String PLAYBACKLISR = "playbackList";
    private VideoBackListLayout mVideoBackListLayout;
    private List<PaybackList>playbackList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_back);
        List<PaybackList> paybackListList = (List<PaybackList>) getIntent().getSerializableExtra(PLAYBACKLISR);
        // addAll needs a non-null list, so this screen must be started with the extra set, as
        // Builder.launch does.
        playbackList.addAll(paybackListList);
        initWidget();

    }

    public void initWidget(){
        mVideoBackListLayout=findViewById(R.id.mVideoBackListLayout);
        mVideoBackListLayout.setPlayList(playbackList);
    }




    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build(List<PaybackList>paybackList) {
            Intent intent = new Intent(mContext, VideoBackListActivity.class);
            // The cast needs a Serializable list class such as ArrayList. The extra's key must
            // match the one onCreate reads.
            intent.putExtra(PLAYBACKLISR, (Serializable) paybackList);
            return intent;
        }

        public void launch(List<PaybackList>paybackList) {
            mContext.startActivity(build(paybackList));
        }
    }


}
