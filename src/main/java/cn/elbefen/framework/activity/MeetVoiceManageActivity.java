/*
 * Lists conference members, with voice and video buttons for each member and two buttons to mute
 * or unmute everyone. The member list arrives as a serializable extra built by the nested Builder.
 * A click flips the isVoice or isVideo flag on those member objects, posts a NotifyEvent on the
 * default EventBus, and redraws the list from the changed flags. The activity only reports each
 * change as an event; it makes no other call with it.
 */
package cn.elbefen.framework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.framework.R;
import cn.elbefen.framework.entity.EveryMeetVoice;
import cn.elbefen.framework.entity.MeetUserId;
import cn.elbefen.uikit.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 会诊室成员的声音/画面管理：单人开关发 MSG_TRTC_MEET_VOICE_EVERY（videoTType 1 为画面，
 * 0 为声音），全体静音/解除发 MSG_TRTC_MEET_VOICE；isVoice、isVideo 为 true 表示已关闭。
 */
public class MeetVoiceManageActivity extends BaseActivity {

    public static final String EXTRA_MEMBERS = "meet_members";
    public static final String MSG_MEET_VOICE = "MSG_TRTC_MEET_VOICE";
    public static final String MSG_MEET_VOICE_EVERY = "MSG_TRTC_MEET_VOICE_EVERY";

    /**
     * Starts empty, so the adapter has a list even when the extra is missing or is not a List.
     */
    private List<MeetUserId> mMembers = new ArrayList<>();
    private MemberAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_voice_manage);
        Object members = getIntent().getSerializableExtra(EXTRA_MEMBERS);
        if (members instanceof List) {
            mMembers = (List<MeetUserId>) members;
        }
        ListView listView = findViewById(R.id.meet_voice_list);
        mAdapter = new MemberAdapter();
        listView.setAdapter(mAdapter);
        findViewById(R.id.meet_voice_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.meet_voice_mute_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllVoice(true);
            }
        });
        findViewById(R.id.meet_voice_unmute_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllVoice(false);
            }
        });
    }

    /**
     * closed true means muted. Every member's isVoice is overwritten and the video flags are left
     * alone. The single event carries the same boolean, so a listener can apply it to all members
     * at once.
     */
    void setAllVoice(boolean closed) {
        for (MeetUserId member : mMembers) {
            member.isVoice = closed;
        }
        EventBus.getDefault().post(new NotifyEvent(MSG_MEET_VOICE, closed));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Flips one flag and reports its new value. For example, a member with isVideo false and video
     * true becomes isVideo true, and the event carries isVoice true with videoTType 1. The event's
     * isVoice field holds the new closed state for either kind.
     */
    void toggle(MeetUserId member, boolean video) {
        EveryMeetVoice everyMeetVoice = new EveryMeetVoice();
        everyMeetVoice.userId = member.userId;
        if (video) {
            member.isVideo = !member.isVideo;
            everyMeetVoice.isVoice = member.isVideo;
            everyMeetVoice.videoTType = 1;
        } else {
            member.isVoice = !member.isVoice;
            everyMeetVoice.isVoice = member.isVoice;
            everyMeetVoice.videoTType = 0;
        }
        // Posted after the flag changes, so the event and the redrawn icon agree.
        EventBus.getDefault().post(new NotifyEvent(MSG_MEET_VOICE_EVERY, everyMeetVoice));
        mAdapter.notifyDataSetChanged();
    }

    private class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMembers.size();
        }

        @Override
        public MeetUserId getItem(int position) {
            return mMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id; this activity never reorders or removes rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meet_voice_member, parent, false);
            }
            // Rows are recycled, so the icons and both click listeners are rebound on every call
            // to point at the member now at this position.
            final MeetUserId member = getItem(position);
            ((TextView) convertView.findViewById(R.id.meet_member_name)).setText(member.name);
            ((TextView) convertView.findViewById(R.id.meet_member_department)).setText(member.departmentName);
            ImageView voice = convertView.findViewById(R.id.meet_member_voice);
            ImageView video = convertView.findViewById(R.id.meet_member_video);
            // A true flag means closed, so it selects the close icon.
            voice.setImageResource(member.isVoice ? R.drawable.meet_video_close_voice : R.drawable.meet_video_open_voice);
            video.setImageResource(member.isVideo ? R.drawable.close_video : R.drawable.open_video);
            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(member, false);
                }
            });
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(member, true);
                }
            });
            return convertView;
        }
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build(List<MeetUserId> members) {
            Intent intent = new Intent(mContext, MeetVoiceManageActivity.class);
            // Copied into an ArrayList because this putExtra overload needs a Serializable and the
            // List interface is not one. MeetUserId must also be serializable for the extra to be
            // written.
            intent.putExtra(EXTRA_MEMBERS, new ArrayList<>(members));
            // 由 Application 的 context 启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        /**
         * Starts the screen from the Builder's context. The NEW_TASK flag set in build lets that
         * context be a non-activity one.
         */
        public void launch(List<MeetUserId> members) {
            mContext.startActivity(build(members));
        }
    }
}
