package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.declare.data.SwitchFragmentEvent;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sysdk.Activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Backend;

/** The patients tab lists the doctor's own patients under their index letters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to show every row
public class PatientListTest {

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"cerStatus\":5,\"doctorType\":\"1\"},{\"doctorId\":\"d2\",\"tenantId\":\"9996\"}],"
            + "\"patients\":[{\"patientId\":\"p1\",\"doctorId\":\"d1\",\"patientName\":\"赵丽\",\"letter\":\"Z\",\"follow\":\"0\",\"sex\":\"2\",\"age\":52},"
            + "{\"patientId\":\"p2\",\"doctorId\":\"d1\",\"patientName\":\"王小明\",\"letter\":\"W\",\"follow\":\"0\",\"sex\":\"1\",\"age\":35},"
            + "{\"patientId\":\"p3\",\"doctorId\":\"d2\",\"patientName\":\"孙强\",\"letter\":\"S\",\"follow\":\"0\",\"sex\":\"1\",\"age\":40},"
            + "{\"patientId\":\"p4\",\"doctorId\":\"d1\",\"patientName\":\"吴芳\",\"letter\":\"W\",\"follow\":\"0\",\"sex\":\"2\",\"age\":28}]}");

    @Test
    public void theDoctorsPatientsAreListedByLetter() {
        backend.login("d1");
        PreferencesUtil.putPreferences("tenantid", 9996);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        EventBus.getDefault().post(new SwitchFragmentEvent(3));
        Backend.waitFor(() -> main.findViewById(R.id.lv_memeber_divide_groups) != null
                && rows(main.findViewById(R.id.lv_memeber_divide_groups), R.id.card_txt_name).equals(List.of("吴芳", "王小明", "赵丽")));

        ListView list = main.findViewById(R.id.lv_memeber_divide_groups);
        assertEquals(List.of("W", "Z"), rows(list, R.id.tv_member_list));
    }

    /** The texts of one view in the shown patient rows (visible ones only). */
    private static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE && text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
