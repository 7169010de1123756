/*
 * Builds search presenters from a type string by testing it against each OnPresenterSearchEnum
 * nameType and creating the matching implementation through reflection. A null type, or one that
 * matches nothing, yields null, so callers must check the result before calling onApply. Matching
 * uses contains, so one type string can hold several keys.
 */
package cn.elbefen.core.mvp.search.factory;

import cn.elbefen.core.mvp.search.impl.OnPresentServiceSearchCommonImpl;
import cn.elbefen.core.mvp.search.impl.OnPresentServiceSearchPatientImpl;
import cn.elbefen.core.mvp.search.impl.OnRepresentDocCountImpl;
import cn.elbefen.core.mvp.search.impl.OnRepresentDoctorsImpl;
import cn.elbefen.declare.mvp.OnPresentService;

public class OnPresenterSearchFacory {

    /**
     * Loads the class by name and calls its no-argument constructor; reflection failures are
     * printed and turned into null.
     */
    private static OnPresentService createIRequest(Class<?> fcls) {
        try {
            return (OnPresentService) Class.forName(fcls.getName()).newInstance();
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
     * Creates the presenter service for the given type; a later match replaces an earlier one.
     *
     * @param type
     * @return
     */
    public static OnPresentService getChatService(String type) {
        OnPresentService onChatService = null;
        if (type == null) {
            return null;
        }

        // Example: the type "SEARCH_COMMON,REPRESENT_DOCTOR_P" matches twice, creates both
        // instances, and returns the OnRepresentDoctorsImpl one.
        if (type.contains(OnPresenterSearchEnum.SEARCH_COMMON.getNameType())) {
            onChatService = createIRequest(OnPresentServiceSearchCommonImpl.class);
        }
        if (type.contains(OnPresenterSearchEnum.SEARCCH_HOME_VIEEO_IMAGE_PATIENT.getNameType())) {
            onChatService = createIRequest(OnPresentServiceSearchPatientImpl.class);
        }
        if (type.contains(OnPresenterSearchEnum.REPRESENT_DOC_COUNT_P.getNameType())) {
            onChatService = createIRequest(OnRepresentDocCountImpl.class);
        }
        if (type.contains(OnPresenterSearchEnum.REPRESENT_DOCTOR_P.getNameType())) {
            onChatService = createIRequest(OnRepresentDoctorsImpl.class);
        }


        return onChatService;
    }
}
