/*
 * Builds a new OnPresentService for a home-screen request key. getChatService tests the given
 * string against each OnPresenterHomeEnum nameType in turn. For each match it creates a fresh
 * instance of the paired implementation by reflection through createIRequest. A null input, no
 * match, or a reflection failure all give null, so callers must check the result before use.
 */
package cn.elbefen.core.mvp.home.factory;

import cn.elbefen.core.mvp.home.impl.OnPresentServiceGetServiceItemImpl;
import cn.elbefen.core.mvp.home.impl.OnPresentServiceHomeDetailImpl;
import cn.elbefen.core.mvp.home.impl.OnPresentServiceHomeIHCListImpl;
import cn.elbefen.core.mvp.home.impl.OnPresentServiceHomeImageTextImpl;
import cn.elbefen.core.mvp.home.impl.OnPresentServiceHomeNavigationImpl;
import cn.elbefen.core.mvp.home.impl.OnPresentServiceIHCAndThcModelImpl;
import cn.elbefen.core.mvp.home.impl.OnPresentServiceMyPatientImpl;
import cn.elbefen.core.mvp.home.impl.OnPresentServiceSearchAccountImpl;
import cn.elbefen.declare.mvp.OnPresentService;

public class OnPresenterHomeFacory {
    /**
     * Loads the class by its own name and calls its no-arg constructor. Any of the three caught
     * reflection exceptions is printed and becomes a null return, so an implementation without an
     * accessible no-arg constructor quietly yields null.
     */
    private static OnPresentService createIRequest(Class clas){
        try {
            return (OnPresentService) Class.forName(clas.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static OnPresentService getChatService(String nameType){
        if(nameType == null)
            return null;
        OnPresentService request =null;
        // The checks use contains rather than equals and do not stop at the first hit. A string
        // holding several keys therefore gets the implementation from the last matching check, and
        // the earlier instances are discarded. For example, "HOME_NAVIGATION,HOME_IHC_LIST" yields
        // the IHC list service.
        if(nameType.contains(OnPresenterHomeEnum.HOME_NAVIGATION.getNameType())){
            request = createIRequest(OnPresentServiceHomeNavigationImpl.class);
        }
        if(nameType.contains(OnPresenterHomeEnum.HOME_TTHC_AND_IHC.getNameType())){
            request = createIRequest(OnPresentServiceIHCAndThcModelImpl.class);
        }
        if(nameType.contains(OnPresenterHomeEnum.HOME_IHC_LIST.getNameType())){
            request = createIRequest(OnPresentServiceHomeIHCListImpl.class);
        }
        if(nameType.contains(OnPresenterHomeEnum.HOME_TEXT_IMAGE_COUNT.getNameType())){
            request = createIRequest(OnPresentServiceHomeImageTextImpl.class);
        }
        if(nameType.contains(OnPresenterHomeEnum.HOME_TITLE_DETAIL.getNameType())){
            request = createIRequest(OnPresentServiceHomeDetailImpl.class);
        }
        if(nameType.contains(OnPresenterHomeEnum.HOME_MYPATIENT_LIST.getNameType())){
            request =createIRequest(OnPresentServiceMyPatientImpl.class);
        }
        if(nameType.contains(OnPresenterHomeEnum.FIRST_REGISTER_STATUS.getNameType())){
            request =createIRequest(OnPresentServiceSearchAccountImpl.class);
        }
        if(nameType.contains(OnPresenterHomeEnum.HOME_MINE_DOCTOR__WORK_INFO.getNameType())){
            request =createIRequest(OnPresentServiceGetServiceItemImpl.class);
        }
        return request;
    }
}
