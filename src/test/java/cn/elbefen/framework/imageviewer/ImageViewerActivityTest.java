/*
 * Starts ImageViewerActivity under Robolectric with three URLs, a matching list of MessageImage
 * attachments and a start index of 2. It then checks the ViewPager's page count and current item,
 * and the position indicator. Last, it checks the arguments of the fragment the adapter gives for
 * the third page. The attachment list is built from the URL list, so the two line up by index.
 */
package cn.elbefen.framework.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.framework.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The image viewer pages through the images it is given, starts at the chosen one and hands each
 * page its own attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void opensAtTheChosenImageAndGivesEachPageItsAttachment() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://127.0.0.1/a.jpg");
        urls.add("http://127.0.0.1/b.jpg");
        urls.add("http://127.0.0.1/c.pdf");
        ArrayList<MessageImage> attachments = new ArrayList<>();
        for (String url : urls) {
            MessageImage image = new MessageImage();
            image.url = url;
            image.name = url.substring(url.lastIndexOf('/') + 1);
            // Only the .pdf entry gets mediaType 5; both .jpg entries get 1.
            image.mediaType = url.endsWith(".pdf") ? 5 : 1;
            attachments.add(image);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putExtra("image_urls", urls)
                .putExtra("messsage_urls", attachments)
                .putExtra("image_index", 2);

        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup, so the pager and indicator are
        // read after it has settled.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.image_viewer_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The indicator counts from one: current item 2 out of 3 pages reads "3/3".
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.image_viewer_indicator)).getText().toString());
        // instantiateItem returns the fragment for position 2, whose arguments carry that page's
        // URL under "url" and its MessageImage under "EXTRA_IS_NEED_LONG".
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        assertEquals("http://127.0.0.1/c.pdf", page.getArguments().getString("url"));
        assertEquals("c.pdf", ((MessageImage) page.getArguments().getSerializable("EXTRA_IS_NEED_LONG")).name);
    }
}
