/*
 * Opens the chat room settings screen three times in a row for the same chat id, reordering its
 * function list by calling the drag callback directly between visits. A plain list of the row
 * titles is reordered the same way each time. Each later visit must show exactly that list, so the
 * order has to survive the activity being destroyed and rebuilt. The helpers open the screen, lay
 * out its RecyclerView, read the row titles and perform one drag.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.activity.ChatRoomSettingActivity;
import cn.elbefen.core.adapter.AdapterChatRoomSetting;
import cn.elbefen.core.adapter.ItemDragCallback;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The chat functions keep the order the doctor dragged them into last, not the first one. */
@RunWith(RobolectricTestRunner.class)
public class ChatFunctionOrderTest {

    @Test
    public void eachReorderingIsKeptForTheNextVisit() {
        ActivityController<ChatRoomSettingActivity> first = open();
        List<String> order = names(first);
        drag(first, 0, 2);
        // Mirrors the drag on the expected titles: with [A, B, C], removing index 0 and inserting
        // it at 2 gives [B, C, A].
        order.add(2, order.remove(0));
        // Destroying the screen means the next open has to read the order back from wherever the
        // screen keeps it.
        first.pause().stop().destroy();

        ActivityController<ChatRoomSettingActivity> second = open();
        assertEquals(order, names(second));
        drag(second, 2, 0);
        // Undoes the first move on the expected list: [B, C, A] with index 2 moved to 0 gives [A,
        // B, C] again.
        order.add(0, order.remove(2));
        second.pause().stop().destroy();

        // The third visit must show the order from the second drag, not the one saved after the
        // first.
        assertEquals(order, names(open()));
    }

    private static ActivityController<ChatRoomSettingActivity> open() {
        ChatInfo chat = new ChatInfo();
        chat.setId("9996SP1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomSettingActivity.class)
                .putExtra(ChatRoomSettingActivity.CHAT_ROOM_GROUP_ID, chat);
        return Robolectric.buildActivity(ChatRoomSettingActivity.class, intent).setup().visible();
    }

    private static RecyclerView list(ActivityController<ChatRoomSettingActivity> screen) {
        RecyclerView list = screen.get().findViewById(R.id.rl_chat_room_settting);
        // The RecyclerView only creates holders for laid-out rows. Without this measure and
        // layout, findViewHolderForAdapterPosition returns null and the callers would fail with a
        // NullPointerException. All rows must fit in the 1000 by 2000 area for every position to
        // have a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static List<String> names(ActivityController<ChatRoomSettingActivity> screen) {
        RecyclerView list = list(screen);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_chat_room_setting)).getText().toString());
        }
        return names;
    }

    private static void drag(ActivityController<ChatRoomSettingActivity> screen, int from, int to) {
        RecyclerView list = list(screen);
        // Calls onMove directly with the holders at the two positions, so the reorder runs without
        // any touch gesture.
        new ItemDragCallback((AdapterChatRoomSetting) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
    }
}
