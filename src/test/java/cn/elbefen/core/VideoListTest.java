package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.activity.MyVideoListActivity;
import cn.elbefen.declare.data.ApplicationImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

/** "My patient-education videos" lists the doctor's own videos, newest first. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"videos\":[{\"id\":\"v1\",\"doctorId\":\"d1\",\"mark\":\"冬季养生\",\"fileId\":\"f1\",\"createTime\":\"2026-12-01 09:00:00\"},"
            + "{\"id\":\"v2\",\"doctorId\":\"d2\",\"mark\":\"别人的视频\",\"fileId\":\"f2\",\"createTime\":\"2026-12-05 09:00:00\"},"
            + "{\"id\":\"v3\",\"doctorId\":\"d1\",\"mark\":\"春季过敏\",\"fileId\":\"f3\",\"createTime\":\"2026-12-10 09:00:00\"}]}");

    @Test
    public void theDoctorsVideosAreListedNewestFirst() {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        MyVideoListActivity activity = Robolectric.buildActivity(MyVideoListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.view_teletext_list);
        Backend.waitFor(() -> marks(list).size() == 2);

        assertEquals(List.of("春季过敏", "冬季养生"), marks(list));
    }

    private static List<String> marks(RecyclerView list) {
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView mark = list.getChildAt(i).findViewById(R.id.txt_video_mark);
            if (mark != null) {
                marks.add(mark.getText().toString());
            }
        }
        return marks;
    }
}
