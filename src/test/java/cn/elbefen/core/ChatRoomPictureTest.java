/*
 * Tests a group chat room as a doctor, using a stub backend rule and the IM SDK as it runs under
 * Robolectric. Patient messages are sent by briefly logging in as a patient account and then
 * switching back to the doctor. Each room is opened through ChatRoomActivity with a ChatInfo
 * extra, and every controller is kept in a list that is destroyed after each test. Rows are bound
 * by hand through the list adapter, so clicks can be made on any message without scrolling. The
 * tests cover album pictures, compression failure, the viewer and its pages, saving a picture,
 * quick replies, older history, the proximity sensor and rooms that have been left.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;

import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.module.message.MessageIM;
import cn.elbefen.core.view.message.chathistory.service.OnChatMessasgeFactory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.SwitchFragmentEvent;
import cn.elbefen.declare.module.ImageViewerArrayList;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.imageviewer.ImageViewerActivity;
import cn.elbefen.framework.imageviewer.fragment.ImageDetailFragment;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sysdk.Activity.MainActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.impl.OnClickVideoImageServiceImageImpl;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/**
 * A public-health chat room: pictures sent from the album and opened in the viewer, quick replies from a text message,
 * and the proximity sensor that routes voice playback while the room is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomPictureTest {

    /**
     * The seed has one doctor, d1, with IM account im-d9. It also has two history records for room
     * 9996PH6 from im-p96, and the second of these holds a stored message body with a text element
     * followed by an image element.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"im-d9\"}],"
            + "\"imRecords\":[{\"groupId\":\"9996PH6\",\"fromAccount\":\"im-p96\"},{\"groupId\":\"9996PH6\",\"fromAccount\":\"im-p96\",\"msg\":"
            + "\"{\\\"From_Account\\\":\\\"im-p96\\\",\\\"MsgBody\\\":[{\\\"MsgType\\\":\\\"TIMTextElem\\\",\\\"MsgContent\\\":{\\\"Text\\\":\\\"化验单\\\"}},"
            + "{\\\"MsgType\\\":\\\"TIMImageElem\\\",\\\"MsgContent\\\":{\\\"ImageInfoArray\\\":[{\\\"URL\\\":\\\"http://x/lab.jpg\\\"}]}}]}\"}]}");

    /**
     * Controllers opened by the current test, which closeRooms destroys afterwards.
     */
    private final List<ActivityController<ChatRoomActivity>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        backend.login("d1");
    }

    @Test
    public void anAlbumPictureIsCompressedAndSent() throws Exception {
        ChatRoomActivity room = open("9996PH1");
        // The permissions are granted before the tap, because the test expects that tap to start
        // the picker itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(room.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real, decodable 400 by 300 JPEG gives the compressor an actual image to work on.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        View album = room.findViewById(R.id.input_photo_btn);
        assertTrue(album.isShown());
        album.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the picker request the way the system would, with RESULT_OK and the file URI as
        // the data.
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        List<MessageInfo> messages = chat(room).getChatManager().getMessages();
        // Waits until there is exactly one message and it has reached the sent-success status.
        Backend.waitFor(() -> messages.size() == 1 && messages.get(0).getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS);

        MessageInfo sent = messages.get(0);
        assertEquals(MessageInfo.MSG_TYPE_IMAGE, sent.getMsgType());
        // The message must carry a new file rather than the album file, and that file has to exist
        // on disk.
        assertNotEquals(picture.getPath(), sent.getDataPath());
        assertTrue(new File(sent.getDataPath()).isFile());
    }

    @Test
    public void aPictureThatCannotBeCompressedIsReportedNotCrashed() throws Exception {
        ChatRoomActivity room = open("9996PH31");
        File picture = new File(room.getCacheDir(), "blocked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // An empty file named luban_disk_cache is created in the cache directory, so compression
        // cannot use that path and fails.
        new FileOutputStream(new File(room.getCacheDir(), "luban_disk_cache")).close();
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that reach the global handler are collected here instead of being thrown.
        // The finally block puts the default handler back for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            room.compressImage(room, Collections.singletonList(picture.getPath()), MessageInfoUtil.buildImageMessage(Uri.fromFile(picture), true));
            // Stops waiting on either a caught crash or a toast naming the blocked path. Because
            // the list of crashes must then be empty, passing means the failure was shown as a
            // toast.
            Backend.waitFor(() -> !crashes.isEmpty() || String.valueOf(ShadowToast.getTextOfLatestToast()).contains("luban_disk_cache"));
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void leavingTheRoomStopsTheProximitySensorAndRestoresTheAudio() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // The sensor is given a maximum range of 5, so the reading of 0 sent below counts as near.
        // It is added before the room opens so the room can register on it.
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(sensors).addSensor(proximity);
        ChatRoomActivity room = open("9996PH32");
        ActivityController<ChatRoomActivity> screen = opened.get(opened.size() - 1);
        AudioManager audio = (AudioManager) room.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {0}).build());
        // A near reading while the room is shown switches the audio to in-communication mode.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        // Pausing must both remove the room's sensor listener and restore the normal audio mode.
        // Resuming must register the listener again.
        screen.pause();
        assertFalse(shadowOf(sensors).hasListener(room));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        screen.resume();
        assertTrue(shadowOf(sensors).hasListener(room));
    }

    @Test
    public void aMessageAfterTheRoomIsLeftStaysUnreadAndOutOfTheGoneRoom() {
        ChatLayout chat = chat(open("9996PH34"));
        // Runs pending main-thread work so the room has finished starting before it is destroyed.
        ShadowLooper.idleMainLooper();
        opened.remove(opened.size() - 1).destroy();

        TIMMessage text = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("我到了");
        text.addElement(elem);
        // The message arrives after the room is destroyed. It must count as unread in the
        // conversation and must never reach the destroyed room's list.
        patientSays("9996PH34", text);
        ShadowLooper.idleMainLooper();

        assertEquals(1, TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996PH34").getUnreadMessageNum());
        assertEquals(0, chat.getMessageLayout().getAdapter().getItemCount());
    }

    @Test
    public void tappingAPictureOpensTheViewerOnIt() {
        // A MainActivity host is kept alive for this test and destroyed at its end.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post(new SwitchFragmentEvent(2));
        String first = "http://" + backend.server.getHost() + "/files/p1.jpg";
        String second = "http://" + backend.server.getHost() + "/files/p2.jpg";
        // Two pictures are sent before the room opens. Row 1 is the second picture, so the viewer
        // must open at index 1.
        patientSays("9996PH2", image(first), image(second));
        ChatRoomActivity room = open("9996PH2");

        row(room, 1).findViewById(R.id.msg_content_fl).performClick();
        Intent viewer = Backend.nextStarted();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_index", -1));

        ImageViewerActivity screen = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // Only ImageDetailFragment pages are kept, which should be one page per picture.
        pages.removeIf(f -> !(f instanceof ImageDetailFragment));
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            // Each page's serialized record must name the same URL as that page's "url" argument.
            MessageImage shown = (MessageImage) page.getArguments().getSerializable("EXTRA_IS_NEED_LONG");
            assertEquals(page.getArguments().getString("url"), shown.url);
        }
        host.destroy();
    }

    @Test
    public void aPictureWithNoAddressTakesNoPageOfTheViewer() {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post(new SwitchFragmentEvent(2));
        String first = "http://" + backend.server.getHost() + "/files/p4.jpg";
        String second = "http://" + backend.server.getHost() + "/files/p5.jpg";
        // The middle picture has no path. Tapping it (row 1) must open at page 0 and not at the
        // next picture's page. Tapping row 2 must open at page 1, so the pictures that do have
        // addresses get pages 0 and 1.
        patientSays("9996PH4", image(first), image(null), image(second));
        ChatRoomActivity room = open("9996PH4");

        row(room, 1).findViewById(R.id.msg_content_fl).performClick();
        assertEquals(0, Backend.nextStarted().getIntExtra("image_index", -1)); // not the next picture's page

        row(room, 2).findViewById(R.id.msg_content_fl).performClick();
        Intent viewer = Backend.nextStarted();
        assertEquals(1, viewer.getIntExtra("image_index", -1));
        List<MessageImage> records = (List<MessageImage>) viewer.getSerializableExtra("messsage_urls");
        // The second record in the viewer list is the third message's picture, which confirms the
        // picture without an address was left out.
        assertEquals(second, records.get(1).mediaUrl);
        host.destroy();
    }

    @Test
    public void aPictureReadBackFromHistoryGoesToTheViewerAtItsAddress() {
        MessageIM stored = new MessageIM();
        stored.fromAccount = "im-p96";
        stored.msgTimestamp = "2026-12-01 10:00:00";
        stored.msg = "{\"From_Account\":\"im-p96\",\"MsgBody\":[{\"MsgType\":\"TIMImageElem\",\"MsgContent\":{\"ImageInfoArray\":[{\"URL\":\"http://x/old.jpg\"}]}}]}";
        ChatInfo chat = new ChatInfo();
        chat.setId("9996PH7");
        // The stored record is turned into a MessageInfo by the chat service chosen for that
        // record. The viewer list built from it must use the URL from the record's ImageInfoArray.
        MessageInfo picture = OnChatMessasgeFactory.getChatService(stored).onChatMessageHistory(stored, chat).get(0);

        ImageViewerArrayList shown = new OnClickVideoImageServiceImageImpl().onClickVideoImage(new ImageViewerArrayList(), picture, chat, "live-1");
        assertEquals("http://x/old.jpg", shown.messageImageList.get(0).mediaUrl);
    }

    @Test
    public void aPictureTheServerRefusesToFileIsReportedAsNotSaved() {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post(new SwitchFragmentEvent(2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        patientSays("9996PH8", image("http://" + backend.server.getHost() + "/files/p8.jpg"));
        ChatRoomActivity room = open("9996PH8");
        row(room, 0).findViewById(R.id.msg_content_fl).performClick();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, Backend.nextStarted()).setup().get();
        List<Fragment> pages = viewer.getSupportFragmentManager().getFragments();
        pages.removeIf(f -> !(f instanceof ImageDetailFragment));
        View picture = pages.get(0).getView().findViewById(R.id.image);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent. Idling the looper past the long-press timeout, plus a 100 ms
        // margin, lets the long press fire and open the menu dialog.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        Dialog menu = ShadowDialog.getLatestDialog();
        UserInfo user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        user.token = "tk-ended"; // the session has ended on the server, which refuses the save
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);

        menu.findViewById(R.id.tv_upload_video_image).performClick();
        // First waits for the save request to reach the stub server, then for the failure toast.
        // No media record may have been stored.
        Backend.waitFor(() -> backend.server.requests().stream().anyMatch(r -> r.contains("doctor/media/save")));
        Backend.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.records("media").isEmpty());
        host.destroy();
    }

    @Test
    public void aMessageIsAddedAsAQuickReply() {
        TIMMessage text = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("请按时服药");
        text.addElement(elem);
        patientSays("9996PH3", text);
        ChatRoomActivity room = open("9996PH3");

        row(room, 0).findViewById(R.id.msg_content_fl).performLongClick();
        // The quick reply entry is expected as the second item of the popup menu.
        MenuItem add = ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1);
        assertEquals("添加快捷回复", add.getTitle().toString());
        // Calls the menu's click listener directly instead of clicking the menu.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(add);
        Intent page = Backend.nextStarted();

        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String router = page.getStringExtra("router");
        // The router passed to the web page must be the save-group path, with the message text as
        // "content" in its JSON. The router is given as the message so a failure shows what was
        // actually built.
        assertTrue(router, router.startsWith("/fastReply/savegroup?") && router.contains("\"content\":\"请按时服药\""));
    }

    @Test
    public void aPictureOffersNoQuickReply() {
        // A different patient account and a different doctor, im-d19, are used here than the
        // defaults in patientSays and open.
        login("im-p19");
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996PH19")
                .sendMessage(image("http://" + backend.server.getHost() + "/files/p3.jpg"), null);
        ChatRoomActivity room = open("9996PH19", "im-d19");

        row(room, 0).findViewById(R.id.msg_content_fl).performLongClick();
        // Long-pressing a picture shows no popup menu at all.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
    }

    @Test
    public void olderHistoryShowsThePictureOfATextAndPictureMessage() {
        // 21 texts are sent. The room first holds 20 messages and has to load one more when it is
        // scrolled up.
        TIMMessage[] said = new TIMMessage[21];
        for (int i = 0; i < said.length; i++) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText("第" + i + "条");
            said[i] = new TIMMessage();
            said[i].addElement(elem);
        }
        patientSays("9996PH6", said);
        ChatLayout chat = chat(open("9996PH6"));
        Backend.waitFor(() -> chat.getChatManager().getMessages().size() == 20);

        chat.getMessageLayout().scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Scrolls a little further up from the top and stops at once. This is the gesture the test
        // uses to ask for older messages.
        chat.getMessageLayout().smoothScrollBy(0, -100);
        chat.getMessageLayout().stopScroll();

        Backend.waitFor(() -> chat.getChatManager().getMessages().size() == 21);
        MessageInfo older = chat.getChatManager().getMessages().get(0);
        // The message now at position 0 must be the picture from the seeded text-and-picture
        // record, with the seeded URL.
        assertEquals(MessageInfo.MSG_TYPE_IMAGE, older.getMsgType());
        assertEquals("http://x/lab.jpg", older.getDataPath());
    }

    @Test
    public void aRoomOpenedWhileLoggedOutOfImTakesAnEventWithoutFailing() {
        // The IM session is logged out before the room is set up, and the room must still handle
        // the event.
        TIMManager.getInstance().logout(null);
        ChatInfo info = new ChatInfo();
        info.setId("9996PH33");
        info.setType(TIMConversationType.Group);
        opened.add(Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent(ApplicationImpl.getAppContext(), ChatRoomActivity.class).putExtra("ChatInfo", info)).setup());
        // EventBus posts a SubscriberExceptionEvent when a subscriber throws. Collecting these
        // shows whether any handler of the posted event failed.
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        try {
            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_TELETEXT_FINISH", ""));
        } finally {
            EventBus.getDefault().unregister(failures);
        }
        assertEquals("[]", failures.causes.toString());
    }

    /** What the event bus reports of subscribers that threw. */
    public static class Failures {
        /**
         * Throwables from the subscribers that failed, in the order they were reported.
         */
        final List<Throwable> causes = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent failure) {
            causes.add(failure.throwable);
        }
    }

    /**
     * A message with one image element whose path is the given URL. A null URL builds a picture
     * with no address.
     */
    private static TIMMessage image(String url) {
        TIMMessage message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(url);
        message.addElement(elem);
        return message;
    }

    /**
     * Sends the messages in order as patient im-p9, without any result callback, and then logs
     * back in as im-d9 so rooms open as the doctor.
     */
    private static void patientSays(String room, TIMMessage... messages) {
        login("im-p9");
        for (TIMMessage message : messages) {
            TIMManager.getInstance().getConversation(TIMConversationType.Group, room).sendMessage(message, null);
        }
        login("im-d9");
    }

    private static void login(String account) {
        TIMManager.getInstance().login(account, "sig", null);
        // Login finishes asynchronously, so this waits until the SDK reports the account as the
        // current user.
        Backend.waitFor(() -> account.equals(TIMManager.getInstance().getLoginUser()));
    }

    @After
    public void closeRooms() {
        opened.forEach(ActivityController::destroy);
    }

    private ChatRoomActivity open(String room) {
        return open(room, "im-d9");
    }

    private ChatRoomActivity open(String room, String doctor) {
        // Logs in only when the current IM user differs, which avoids a needless login wait.
        if (!doctor.equals(TIMManager.getInstance().getLoginUser())) {
            login(doctor);
        }
        ChatInfo info = new ChatInfo();
        info.setId(room);
        info.setType(TIMConversationType.Group);
        Intent intent = new Intent(ApplicationImpl.getAppContext(), ChatRoomActivity.class).putExtra("ChatInfo", info);
        // setup() runs create, start and resume. The controller is kept so closeRooms can destroy
        // it.
        opened.add(Robolectric.buildActivity(ChatRoomActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    private static ChatLayout chat(ChatRoomActivity room) {
        return room.findViewById(R.id.id_chat_layout);
    }

    /** The row of the message at position, as the list binds it. */
    private static View row(ChatRoomActivity room, int position) {
        ChatLayout chat = chat(room);
        // Waits until the message at position exists before binding its row.
        Backend.waitFor(() -> chat.getChatManager().getMessages().size() > position);
        MessageListAdapter adapter = (MessageListAdapter) chat.getMessageLayout().getAdapter();
        // Creates and binds a new holder of the row's view type directly, so the row works whether
        // or not the list has laid it out.
        MessageCustomHolder holder = adapter.onCreateViewHolder(chat.getMessageLayout(), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
