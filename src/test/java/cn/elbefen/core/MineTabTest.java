/*
 * Robolectric tests for the mine tab, the reception switches and the meeting-account binding, run
 * against a stub backend seeded with a tenant, doctors d1 and d2 of tenant 9996, and a separate
 * account m1 with a phone number, plus book configs and service items. A test logs in as a doctor,
 * builds an activity or view model, acts on it, and polls with Backend.waitFor until the screen or
 * the backend records show the change. boundPhone opens a fresh account-bind screen for every
 * reading, and first finds a view of a given class in a view tree.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import cn.elbefen.core.activity.AccountBindActivity;
import cn.elbefen.core.activity.MeetBindCompleteActivity;
import cn.elbefen.core.activity.WorkSettingActivity;
import cn.elbefen.core.mvvm.login.RequeryUserBean;
import cn.elbefen.core.mvvm.login.SignInViewModel;
import cn.elbefen.core.mvvm.mine.RequeryBindAccountBean;
import cn.elbefen.core.mvvm.mine.RequeryBindCompleteViewModel;
import cn.elbefen.core.view.mine.accountbind.BindCompleteLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.SwitchFragmentEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sysdk.Activity.MainActivity;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** The mine tab and its settings answer for the logged-in doctor, from that doctor's records. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"displayName\":\"张医生\",\"pracHospital\":\"一院\",\"cerStatus\":5,\"doctorType\":\"1\"},"
            + "{\"doctorId\":\"d2\",\"tenantId\":\"9996\",\"displayName\":\"李医生\",\"pracHospital\":\"二院\",\"doctorType\":\"1\"},"
            + "{\"doctorId\":\"m1\",\"tenantId\":\"1006\",\"telephoneNumber\":\"13700000000\"}],"
            + "\"bookConfigs\":[{\"doctorId\":\"d1\",\"innerOpenState\":\"0\",\"referralOpenState\":\"0\"},"
            + "{\"doctorId\":\"d2\",\"code\":\"doctorReferralBook\",\"innerOpenState\":\"0\",\"referralOpenState\":\"1\"}],"
            + "\"serviceItems\":[{\"doctorId\":\"d2\",\"type\":5,\"name\":\"图文问诊\",\"accept\":false},"
            + "{\"doctorId\":\"d2\",\"type\":6,\"name\":\"视频问诊\",\"accept\":false},{\"doctorId\":\"d1\",\"type\":6,\"accept\":false}]}");

    @Test
    public void theMineTabShowsTheDoctorsOwnNameStatusAndPhoneBook() {
        backend.login("d2");
        ApplicationImpl.setCerStatus(5);
        PreferencesUtil.putPreferences("tenantid", 9996);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Posting index 4 on the default EventBus is how the test brings up the mine tab inside
        // MainActivity.
        EventBus.getDefault().post(new SwitchFragmentEvent(4));
        // The name view exists only once the tab's view is attached, so the null check has to come
        // before the text check.
        Backend.waitFor(() -> main.findViewById(R.id.tv_home_doctor_name) != null
                && "李医生".contentEquals(((TextView) main.findViewById(R.id.tv_home_doctor_name)).getText()));
        assertEquals("二院", ((TextView) main.findViewById(R.id.txt_internet_hospital_name)).getText().toString());
        // Status 5 was set before launch. This wait passes only once the app has overwritten it
        // with 1 after loading d2, which shows the value was reloaded rather than left over.
        Backend.waitFor(() -> ApplicationImpl.getCerStatus() == 1);
        // The phone-book row is the grandparent of its name text. It is expected to turn visible
        // because d2's book config has referralOpenState "1", whereas d1's has "0".
        View phoneBookRow = (View) main.findViewById(R.id.tv_book_name).getParent().getParent();
        Backend.waitFor(() -> phoneBookRow.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theReceptionSwitchChangesThatServiceOfTheDoctor() {
        backend.login("d2");
        WorkSettingActivity screen = Robolectric.buildActivity(WorkSettingActivity.class).setup().visible().get();
        ListView list = first(screen.getWindow().getDecorView(), ListView.class);
        // d2 has two service items, so the list settles at two rows; row 1 is the one whose switch
        // changes the type-6 item checked below.
        Backend.waitFor(() -> list.getChildCount() == 2);
        first(list.getChildAt(1), Switch.class).performClick();
        Backend.waitFor(() -> backend.records("serviceItems", "doctorId", "d2", "type", "6", "accept", "true").size() == 1);
        // Exactly one accepted item across all doctors proves that d1's own type-6 item was left
        // alone.
        assertEquals(1, backend.records("serviceItems", "accept", "true").size());
    }

    @Test
    public void aReceptionSwitchTheServerRefusesGoesBack() {
        backend.login("d2");
        WorkSettingActivity screen = Robolectric.buildActivity(WorkSettingActivity.class).setup().visible().get();
        ListView list = first(screen.getWindow().getDecorView(), ListView.class);
        Backend.waitFor(() -> list.getChildCount() == 2);
        // The stored item is retyped to 7 after the list has loaded, so d2 no longer has a type-6
        // item on the server when the switch sends its request.
        backend.records("serviceItems", "doctorId", "d2", "type", "6").get(0).addProperty("type", 7);
        Switch video = first(list.getChildAt(1), Switch.class);
        video.performClick();
        // Waiting first for the openDcotorAccept request to go out ensures that the unchecked
        // state seen next is the reverted one and not the state from before the click.
        Backend.waitFor(() -> backend.server.requests().stream().anyMatch(q -> q.contains("openDcotorAccept")));
        Backend.waitFor(() -> !video.isChecked());
    }

    @Test
    public void theMeetingAccountIsBoundAndUnbound() {
        backend.login("d2");
        // With no binding stored, the screen shows its prompt to bind instead of a phone number.
        assertEquals("去绑定", boundPhone());
        RequeryUserBean form = new RequeryUserBean();
        SignInViewModel signIn = new SignInViewModel(form);
        // A one-element array lets the anonymous callback store a result that the waitFor lambda
        // can read. onSuccess stores "ok", onToastMessage stores the message, and onFail leaves it
        // null.
        String[] said = new String[1];
        signIn.setLoginSuccessListener(new OnPreCallback() {
            public void onSuccess(Object obj) {
                said[0] = "ok";
            }

            public void onFail() {
            }

            public void onToastMessage(String msg) {
                said[0] = msg;
            }
        });
        form.username.set("13700000000");
        signIn.sendLoginCode();
        // Asking for a code makes the stub server hold an SMS code for the number; that code is
        // read back later as the correct password.
        Backend.waitFor(() -> backend.server.smsCode("13700000000") != null);
        form.password.set("wrong1");
        signIn.Login();
        // The wrong code is answered with a toast message. The bind screen must then still show
        // the prompt, so a failed login binds nothing.
        Backend.waitFor(() -> said[0] != null);
        assertEquals("去绑定", boundPhone());

        // Clearing the result keeps the next wait from passing on the earlier failure message.
        said[0] = null;
        form.password.set(backend.server.smsCode("13700000000"));
        signIn.Login();
        Backend.waitFor(() -> "ok".equals(said[0]));
        assertEquals("13700000000", boundPhone());

        // refreshToken is the call that removes the binding here: the wait expects meetBindings to
        // be empty afterwards, and the screen then shows the prompt again.
        new RequeryBindCompleteViewModel(new RequeryBindAccountBean()).refreshToken();
        Backend.waitFor(() -> backend.records("meetBindings").isEmpty());
        assertEquals("去绑定", boundPhone());
    }

    @Test
    public void unbindingOnTheBindScreenLeavesNoMeetingToken() {
        backend.login("d1");
        JsonObject binding = new JsonObject();
        binding.addProperty("doctorId", "d1");
        binding.addProperty("phone", "13700000000");
        // The binding goes straight into the server's store, so this test starts already bound
        // without going through the login flow.
        backend.server.store.add("meetBindings", binding);
        MeetBindCompleteActivity screen = Robolectric.buildActivity(MeetBindCompleteActivity.class).setup().visible().get();
        ((ViewGroup) first(screen.getWindow().getDecorView(), BindCompleteLayout.class).getChildAt(0)).getChildAt(1).performClick();
        // This is the confirm button of the dialog opened by the click on the bind layout's second
        // child.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_buttom_complete).performClick();
        Backend.waitFor(() -> backend.records("meetBindings").isEmpty() && screen.isFinishing());
        // the app's own mark for "no meeting token" is "123" (or nothing stored)
        String meetToken = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).meetToken;
        assertTrue(meetToken, meetToken.isEmpty() || "123".equals(meetToken));
    }

    /** The phone the account-bind screen shows once it has its answer. */
    private String boundPhone() {
        // Counting the requests first lets the wait skip them, so only a getByToken request sent
        // by this new screen can satisfy it.
        int asked = backend.server.requests().size();
        AccountBindActivity screen = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        Backend.waitFor(() -> backend.server.requests().stream().skip(asked).anyMatch(q -> q.contains("getByToken")));
        // After the request is seen, a further 300 ms of wall time gives the answer time to reach
        // the view before the text is read.
        long answered = System.currentTimeMillis() + 300;
        Backend.waitFor(() -> System.currentTimeMillis() > answered);
        // The phone is taken from the first TextView inside the bind layout in tree order.
        TextView phone = first(screen.findViewById(R.id.account_bind_layout), TextView.class);
        return phone.getText().toString();
    }

    /**
     * Pre-order depth-first search. It returns the root itself if it matches, otherwise the first
     * match among the children in order, and null if nothing matches. For example,
     * first(list.getChildAt(1), Switch.class) gives the switch of the second row.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
