/*
 * Asks OnPlayFacory.getChatService for a reminder service at an elapsed call time given in
 * milliseconds. For each service it gets, it collects the clip file names that service reports
 * through its OnNetCallback. The @Before step edits the logged-in UserInfo so that reminders are
 * on and every whole minute from 1 to 60 is in the reminder list. Tests that remove a minute or
 * switch reminders off depend on that reset running before each test. The first test also opens
 * each named clip from the assets with openFd.
 */
package cn.elbefen.framework.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.framework.entity.OnLineVideoTime;
import cn.elbefen.framework.play.factory.OnPlayFacory;
import cn.elbefen.framework.play.service.OnVideoTimeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call-length reminder: which countdown the factory picks for the elapsed time, and that the
 * lead-in and ending clips it names can be opened from the assets the way the video layout plays
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class OnPlayFacoryTest {

    private UserInfo user;

    @Before
    public void remindEveryMinute() {
        // Edits go to the user object the login service returns; the second test shows the factory
        // reacting to them, so this object is what getChatService consults.
        user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        user.videoVisitTimeRemind = true;
        // Clearing first drops entries left by other tests; each minute from 1 to 60 then maps to
        // itself.
        user.setList.clear();
        for (int minute = 1; minute <= 60; minute++) {
            user.setList.put(minute, minute);
        }
    }

    @Test
    public void eachWholeMinuteNamesItsTwoClipsAndTheyAreInTheAssets() throws Exception {
        // Worked cases as asserted: minute 3 gives "pretimecommon.mp3" with "aftertime3.mp3",
        // minute 11 gives "pretimecommon10.mp3" with "aftertime1.mp3", and minute 60 gives
        // "pretimecommon60.mp3" with "aftertime.mp3".
        assertEquals(List.of("pretimecommon.mp3", "aftertime3.mp3"), clips(3));
        assertEquals(List.of("pretimecommon10.mp3", "aftertime1.mp3"), clips(11));
        assertEquals(List.of("pretimecommon20.mp3", "aftertime5.mp3"), clips(25));
        assertEquals(List.of("pretimecommon60.mp3", "aftertime.mp3"), clips(60));
        // A TreeSet keeps each distinct clip once, so a clip named by many minutes is opened a
        // single time.
        Set<String> named = new TreeSet<>();
        for (int minute = 1; minute <= 60; minute++) {
            named.addAll(clips(minute));
        }
        for (String clip : named) {
            // openFd, as the player uses, needs the clip stored uncompressed in the package
            AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(clip);
            // The clip name is the assertion message, so a failure names the asset that came back
            // empty.
            assertTrue(clip, afd.getLength() > 0);
        }
    }

    @Test
    public void noReminderOffTheMinuteOutsideTheListOrWhenSwitchedOff() {
        // 25 minutes plus 500 ms is not a whole minute, so no service is returned; 61 minutes lies
        // past the 60 listed minutes.
        assertNull(OnPlayFacory.getChatService(25 * 60000L + 500));
        assertNull(OnPlayFacory.getChatService(61 * 60000L));
        // With 25 taken out of the list, that exact minute gets no service.
        user.setList.remove(25);
        assertNull(OnPlayFacory.getChatService(25 * 60000L));
        // With reminders switched off, even minute 3, which is still listed, gets none.
        user.videoVisitTimeRemind = false;
        assertNull(OnPlayFacory.getChatService(3 * 60000L));
    }

    /**
     * Fails with the minute in the message if no service is returned. Otherwise it calls onGetTime
     * and returns the file names delivered to onSuccess.
     */
    private List<String> clips(int minute) {
        OnVideoTimeService service = OnPlayFacory.getChatService(minute * 60000L);
        assertNotNull("minute " + minute, service);
        final List<String> names = new ArrayList<>();
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                for (OnLineVideoTime clip : (List<OnLineVideoTime>) data) {
                    names.add(clip.fileName);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
        // The list is returned straight after this call, so the assertions hold only if onSuccess
        // runs before onGetTime returns.
        service.onGetTime();
        return names;
    }
}
