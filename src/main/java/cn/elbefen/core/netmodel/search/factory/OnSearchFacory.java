/*
 * Maps a request key to a new service object: getChatService tests the key against each enum key
 * in a fixed order and builds the matching implementation by reflection through createIRequest.
 */
package cn.elbefen.core.netmodel.search.factory;

import cn.elbefen.core.netmodel.search.impl.OnNetRepresentDocCountImpl;
import cn.elbefen.core.netmodel.search.impl.OnNetRepresentDoctorsImpl;
import cn.elbefen.core.netmodel.search.impl.OnNetWorkServicePatientByDocImpl;
import cn.elbefen.core.netmodel.search.impl.OnNetWorkServiceSearchCommonImpl;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnSearchFacory {
    private static OnNetWorkService createIRequest(Class clazz) {
        OnNetWorkService onNetWorkService = null;
        try {
            // Reflection needs each implementation to have an accessible no-argument constructor;
            // any of the three caught exceptions is printed and leaves the result null.
            onNetWorkService = (OnNetWorkService) Class.forName(clazz.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return onNetWorkService;
    }

    /**
     * A null key returns null before any match is tried.
     */
    public static OnNetWorkService getChatService(String type) {
        if (type == null) {
            return null;
        }
        // the last matching type wins
        OnNetWorkService onNetWorkService = null;
        // Matching is by substring, so a key such as "X_SEARCCH_MEMBER_IHC" still selects the
        // member search; a key with no match returns null.
        if (type.contains(OnSearchEnum.SEARCCH_HOME_VIEEO_IMAGE_PATIENT.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServicePatientByDocImpl.class);
        }
        if (type.contains(OnSearchEnum.SEARCCH_MEMBER_IHC.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceSearchCommonImpl.class);
        }
        if (type.contains(OnSearchEnum.REPRESENT_DOC_COUNT_NET.getNameType())) {
            onNetWorkService = createIRequest(OnNetRepresentDocCountImpl.class);
        }
        if (type.contains(OnSearchEnum.REPRESENT_DOCTOR_NET.getNameType())) {
            onNetWorkService = createIRequest(OnNetRepresentDoctorsImpl.class);
        }
        return onNetWorkService;
    }
}
