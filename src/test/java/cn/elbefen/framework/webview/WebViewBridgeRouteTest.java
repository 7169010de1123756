/*
 * Opens WebViewActivity on a page under NetConst.getBaseH5Url() and finds its WebView by walking
 * the decor view. It takes the object registered as "_JSBridge" from the Robolectric shadow, so
 * the tests call the same WebViewBusiness methods a page reaches through JavaScript. Each test
 * checks either the intent the host starts or the value a bridge call returns. The cases are a PDF
 * route, a page on another origin, the image collection and the page cache.
 */
package cn.elbefen.framework.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.imageviewer.ImageViewerActivity;
import cn.elbefen.framework.pdf.PdfActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web view host as a page drives it through the injected _JSBridge object: native routes and
 * the image collection open the matching screens with what the page sent. Only pages of the app's
 * own H5 host are served.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeRouteTest {

    private WebViewActivity activity;
    private WebViewBusiness bridge;

    @Before
    public void openHost() {
        // The router extra is the start URL, placed on the app's own H5 host.
        Intent intent = new Intent().putExtra(WebViewBusiness.INTENT_EXTRA_KEY_ROUTER, NetConst.getBaseH5Url() + "/page");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = findWebView();
        ShadowWebView shadow = shadowOf(webView);
        // Returns the object the host registered under "_JSBridge", which is the WebViewBusiness
        // instance itself.
        bridge = (WebViewBusiness) shadow.getJavascriptInterface("_JSBridge");
    }

    @Test
    public void sceneWebViewOfTypePdfOpensThePdfScreen() {
        // The route's type "pdf" leads to PdfActivity, with uri and titleName passed on as
        // EXTRA_URL and EXTRA_TITLE.
        bridge.pushNative("{\"router\":\"SceneWebView\",\"param\":{\"uri\":\"http://127.0.0.1/r.pdf\",\"titleName\":\"检查报告\",\"type\":\"pdf\"}}");
        // Runs the posted start so getNextStartedActivity can see it.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/r.pdf", started.getStringExtra(PdfActivity.EXTRA_URL));
        assertEquals("检查报告", started.getStringExtra(PdfActivity.EXTRA_TITLE));
    }

    @Test
    public void aPageOfAnotherOriginGetsNeitherTheUserNorNativeRoutes() {
        // A route to another origin still starts a WebViewActivity; building it from that intent
        // gives the bridge of a page off the app's host.
        bridge.pushNative("{\"router\":\"SceneWebView\",\"param\":{\"uri\":\"https://other.example/page\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        WebViewActivity other = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebViewBusiness otherBridge = (WebViewBusiness) shadowOf(findWebView(other.getWindow().getDecorView())).getJavascriptInterface("_JSBridge");

        // That bridge returns no user, and its own route push starts nothing.
        assertNull(otherBridge.getUserInfo());
        otherBridge.pushNative("{\"router\":\"SceneWebView\",\"param\":{\"uri\":\"https://other.example/next\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void imageCollectionOpensTheViewerAtTheChosenImageWithItsAttachments() {
        // "default" 1 becomes image_index. The asserts show the page's mediaType values coming
        // back rewritten: 0 arrives as 1 and 99 as 5.
        bridge.imageCollectionShow("{\"default\":1,\"imageList\":[\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.pdf\"],"
                + "\"messageList\":[{\"name\":\"a.jpg\",\"size\":10,\"url\":\"http://127.0.0.1/a.jpg\",\"mediaType\":0},"
                + "{\"name\":\"b.pdf\",\"size\":20,\"url\":\"http://127.0.0.1/b.pdf\",\"mediaType\":99}]}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), started.getComponent().getClassName());
        // A fallback of 0 means a missing extra fails this check, since 1 is expected.
        assertEquals(1, started.getIntExtra("image_index", 0));
        assertEquals(2, ((List<?>) started.getSerializableExtra("image_urls")).size());
        ArrayList<MessageImage> attachments = (ArrayList<MessageImage>) started.getSerializableExtra("messsage_urls");
        assertEquals(1, attachments.get(0).mediaType);
        assertEquals(5, attachments.get(1).mediaType);
    }

    @Test
    public void pageCacheReadsBackWhatThePageSaved() {
        // Saves under key "draft" and reads that key straight back through the bridge.
        bridge.cache_save("{\"key\":\"draft\",\"value\":\"咳嗽三天\"}");
        assertEquals("咳嗽三天", bridge.cache_get("{\"key\":\"draft\"}"));
    }

    private WebView findWebView() {
        return findWebView(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first over the view tree; it returns the first WebView in child order, or null if none
     * is found.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
