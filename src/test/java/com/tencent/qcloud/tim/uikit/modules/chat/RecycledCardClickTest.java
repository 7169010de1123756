/*
 * Checks that a MessageListAdapter holder reused for a second custom card of the same type does
 * not keep the first card's click target or content. Taps are recorded through the Opened
 * listener, which adds each message passed to onMessageHolderClick to the opened field.
 * tapAfterReuse binds one holder to the first card and taps it, expecting exactly that message. It
 * then clears the record, rebinds the holder to the second card and taps again, expecting nothing.
 * The prescription test checks the card's visibility instead of taps.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A chat row reused for a card that has nothing to open (a summary without diagnosis, a notice
 * without link) does not open the card it showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledCardClickTest {

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private final List<MessageInfo> opened = new ArrayList<>();

    @Test
    public void aSummaryWithoutDiagnosisDoesNotOpenTheEarlierSummary() {
        // The first summary has a diagnoseList with one entry; the second has an empty
        // diagnoseList.
        tapAfterReuse(
                "{\"type\":\"COUNSEL_SUMMARY\",\"show\":1,\"content\":{\"info\":{\"chiefComplaint\":\"头疼\",\"diagnoseList\":[{\"diagnose\":{\"diseaseName\":\"偏头痛\"}}]}}}",
                "{\"type\":\"COUNSEL_SUMMARY\",\"show\":1,\"content\":{\"info\":{\"chiefComplaint\":\"咳嗽\",\"diagnoseList\":[]}}}",
                R.id.ll_summary_title);
    }

    @Test
    public void aNoticeWithoutLinkDoesNotOpenTheEarlierNotice() {
        // The second notice has an empty url string, while the first has a link.
        tapAfterReuse(
                "{\"type\":\"SYS_NOTICE\",\"show\":1,\"content\":{\"info\":{\"doctor\":{\"content\":\"版本更新\",\"url\":\"https://example.com/n/1\"}}}}",
                "{\"type\":\"SYS_NOTICE\",\"show\":1,\"content\":{\"info\":{\"doctor\":{\"content\":\"欢迎使用\",\"url\":\"\"}}}}",
                R.id.sys_notice);
    }

    @Test
    public void aPrescriptionWithoutContentDoesNotShowTheEarlierPrescription() {
        MessageListAdapter adapter = new MessageListAdapter();
        // The second prescription has null content. After the rebind, the card root must be GONE
        // rather than still showing the first prescription.
        adapter.setDataSource(new ArrayList<>(Arrays.asList(
                custom("{\"type\":\"TW_RPLIST\",\"show\":1,\"content\":{\"toUse\":\"doctor\",\"amount\":36.5,\"recipeTypeJson\":[{\"typeName\":\"中成药\",\"count\":1}]}}"),
                custom("{\"type\":\"TW_RPLIST\",\"show\":1,\"content\":null}"))));
        adapter.setOnItemClickListener(new Opened());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCustomHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        // Equal view types ensure one holder is valid for both rows, so the test really exercises
        // reuse.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        View card = holder.itemView.findViewById(R.id.root);

        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, card.getVisibility());

        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, card.getVisibility());
    }

    /** Binds one row to the first card, then reuses it for the second, tapping it after each. */
    private void tapAfterReuse(String first, String second, int card) {
        // Kept so the first tap can be checked against this exact message.
        MessageInfo earlier = custom(first);
        MessageListAdapter adapter = new MessageListAdapter();
        adapter.setDataSource(new ArrayList<>(Arrays.asList(earlier, custom(second))));
        adapter.setOnItemClickListener(new Opened());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCustomHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));

        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(card).performClick();
        // The first tap must record exactly one message, the earlier card.
        assertEquals(Arrays.asList(earlier), opened);

        opened.clear();
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.findViewById(card).performClick();
        assertTrue(opened.isEmpty());
    }

    private static MessageInfo custom(String json) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        // Both cards share the same sender.
        info.setFromUser("im-h6a");
        info.setExtra(json);
        return info;
    }

    /**
     * Only onMessageHolderClick records anything. The other callbacks do nothing, and getChatInfo
     * returns null.
     */
    private class Opened implements MessageLayout.OnItemClickListener {
        @Override
        public void onMessageHolderClick(View view, int position, MessageInfo messageInfo) {
            opened.add(messageInfo);
        }

        @Override
        public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        }

        @Override
        public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        }

        @Override
        public void onMessagePerson(MessageInfo messageInfo) {
        }

        @Override
        public void onMessageUpdateLocal(MessageInfo messageInfo) {
        }

        @Override
        public ChatInfo getChatInfo() {
            return null;
        }
    }
}
