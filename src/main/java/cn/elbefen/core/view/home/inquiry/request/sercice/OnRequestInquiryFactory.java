/*
 * Maps an inquiry model type code to a new OnRequestService implementation, created by reflection.
 * getChatService compares the code with OnChatModel values and passes the matching implementation
 * class to createIRequest, which instantiates it. Callers get a new, unshared instance on each
 * call, or null.
 */
package cn.elbefen.core.view.home.inquiry.request.sercice;

import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.core.view.home.inquiry.request.impl.OnRequestOrderManageServiceImpl;
import cn.elbefen.core.view.home.inquiry.request.impl.OnRequestOrderManageTimeOutServiceImpl;
import cn.elbefen.core.view.home.inquiry.request.impl.OnRequestServiceOnlineConsultImpl;
import cn.elbefen.core.view.home.inquiry.request.impl.OnRequestServiceOnlineInquiryImpl;
import cn.elbefen.core.view.home.inquiry.request.impl.OnRequestServiceQuickInquiryImpl;
import cn.elbefen.core.view.home.inquiry.request.impl.OnRequestServiceSigleInquiryImpl;
import cn.elbefen.core.view.home.inquiry.request.impl.OnRequestWaitServiceImpl;

public class OnRequestInquiryFactory {
    /**
     * Looks the class up again by its name and calls its no-argument constructor, so each
     * implementation needs an accessible no-arg constructor. If instantiation, access or lookup
     * fails, the stack trace is printed and null is returned.
     */
    private static OnRequestService createIRequest(Class clazz) {
        try {
            return (OnRequestService) Class.forName(clazz.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every check runs even after a match, so if two OnChatModel values shared a code the later
     * branch would win. A code that matches none of them returns null, which callers must handle.
     */
    public static OnRequestService getChatService(int modelType) {
        OnRequestService iRequestService = null;
        if (modelType == OnChatModel.ALLINQUIRY.getNameType()) {
            iRequestService = createIRequest(OnRequestWaitServiceImpl.class);
        }
        if (modelType == OnChatModel.ONLINEINQUIRY.getNameType()) {
            iRequestService = createIRequest(OnRequestServiceOnlineInquiryImpl.class);
        }
        if (modelType == OnChatModel.ONLINECONSULINQUIRY.getNameType()) {
            iRequestService = createIRequest(OnRequestServiceOnlineConsultImpl.class);
        }
        if (modelType == OnChatModel.QUICKINQUIRY.getNameType()) {
            iRequestService = createIRequest(OnRequestServiceQuickInquiryImpl.class);
        }
        // Video and image inquiries share one implementation.
        if (modelType == OnChatModel.VIDEOINQUIRY.getNameType() || modelType == OnChatModel.IMAGEINQUIRY.getNameType()) {
            iRequestService = createIRequest(OnRequestServiceSigleInquiryImpl.class);
        }
        if (modelType == OnChatModel.ORDER_MANANGE.getNameType()) {
            iRequestService = createIRequest(OnRequestOrderManageServiceImpl.class);
        }

        if(modelType == OnChatModel.ORDER_MANANGE_TIMEOUT.getNameType()){
            iRequestService = createIRequest(OnRequestOrderManageTimeOutServiceImpl.class);
        }
        return iRequestService;
    }

}
