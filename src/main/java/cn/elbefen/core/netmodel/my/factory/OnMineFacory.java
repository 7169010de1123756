/*
 * Turns a type string into a new OnNetWorkService by testing it for each OnMineEnum nameType as a
 * substring. getChatService checks every key in order and keeps the last match, building each
 * matched service through createIRequest. The caller gets null when the type is null, matches no
 * key, or the reflective construction throws.
 */
package cn.elbefen.core.netmodel.my.factory;

import cn.elbefen.core.netmodel.my.impl.OnNetWorkServiceAccountBindImpl;
import cn.elbefen.core.netmodel.my.impl.OnNetWorkServiceAccountUnbindImpl;
import cn.elbefen.core.netmodel.my.impl.OnNetWorkServiceSearchWrokImpl;
import cn.elbefen.core.netmodel.my.impl.OnNetWorkServiceTelephoneListImpl;
import cn.elbefen.core.netmodel.my.impl.OnNetWorkServiceTelephoneShow2Impl;
import cn.elbefen.core.netmodel.my.impl.OnNetWorkServiceTelephoneShowImpl;
import cn.elbefen.core.netmodel.my.impl.OnNetWorkServiceWorkSettingImpl;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnMineFacory {
    /**
     * Looks the class up again by name and calls its no-argument constructor; each of the three
     * caught checked exceptions is printed and ends in a null return.
     */
    private static OnNetWorkService createIRequest(Class clazz) {
        try {
            return (OnNetWorkService) Class.forName(clazz.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static OnNetWorkService getChatService(String type) {
        if (type == null) return null;
        OnNetWorkService onNetWorkService = null;
        // later matches override earlier ones
        if (type.contains(OnMineEnum.MINE_MEET_ACCOUNT_BIND.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceAccountBindImpl.class);
        }

        // MINE_MEET_ACCOUNT_UBBIND does not contain MINE_MEET_ACCOUNT_BIND, because the letters
        // after ACCOUNT_ differ, so the two account keys never both match.
        if (type.contains(OnMineEnum.MINE_MEET_ACCOUNT_UBBIND.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceAccountUnbindImpl.class);
        }
        if (type.contains(OnMineEnum.MINE_SEARCH_INQUITY.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceSearchWrokImpl.class);
        }
        if (type.contains(OnMineEnum.MINE_SETTING_INQUITY.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceWorkSettingImpl.class);
        }
        // Example: the type MINE_TELEPHONE_SHOW2 contains MINE_TELEPHONE_SHOW, so this builds a
        // TelephoneShowImpl that the SHOW2 check below then replaces.
        if (type.contains(OnMineEnum.MINE_TELEPHONE_SHOW.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceTelephoneShowImpl.class);
        }
        if (type.contains(OnMineEnum.MINE_TELEPHONE_LIST.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceTelephoneListImpl.class);
        }
        if (type.contains(OnMineEnum.MINE_TELEPHONE_SHOW2.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceTelephoneShow2Impl.class);
        }

        return onNetWorkService;
    }
}
