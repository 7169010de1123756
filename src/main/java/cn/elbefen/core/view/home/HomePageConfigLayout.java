/*
 * A view with no visible content of its own. Building it fires a fixed set of configuration
 * requests and then push setup, so placing it in a layout runs that startup work each time one is
 * constructed.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.utils.PushUtil;

/**
 * @Name HomePageConfigLayout
 * @Pack cn.elbefen.core.view.home
 */
public class HomePageConfigLayout extends FrameLayout {

    public HomePageConfigLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageConfigLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageConfigLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        initPushgeTui();
    }


    /**
     * Each service is looked up by its type and skipped when the factory returns null. The first
     * three use onRequestGet and the dept-id one uses onRequest, and each is passed a new plain
     * Object. Push setup runs last and is never skipped.
     */
    public void initPushgeTui() {
        OnNetWorkService fileUrlService = OnHomeFacory.getChatService(OnHomeEnum.HOME_FILE_URL.getNameType());
        if (fileUrlService != null) {
            fileUrlService.onRequestGet(new Object());
        }
        OnNetWorkService classIdService = OnHomeFacory.getChatService(OnHomeEnum.HOME_CLASS_ID.getNameType());
        if (classIdService != null) {
            classIdService.onRequestGet(new Object());
        }
        OnNetWorkService ocrOpenService = OnHomeFacory.getChatService(OnHomeEnum.HOME_OCR_OPEN.getNameType());
        if (ocrOpenService != null) {
            ocrOpenService.onRequestGet(new Object());
        }
        OnNetWorkService deptIdService = OnHomeFacory.getChatService(OnHomeEnum.HOME_DEPTID.getNameType());
        if (deptIdService != null) {
            deptIdService.onRequest(new Object());
        }
        PushUtil.initPush(getContext());
    }
}
