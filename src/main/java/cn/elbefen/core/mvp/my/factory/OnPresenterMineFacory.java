package cn.elbefen.core.mvp.my.factory;

import cn.elbefen.core.mvp.my.impl.OnPresentServiceMineSeachAccounttImpl;
import cn.elbefen.declare.mvp.OnPresentService;

/**
 * Maps a type string to a presenter service of the mine page; a new instance each call, null for
 * null input or when no key matches.
 */
public class OnPresenterMineFacory {

    public static OnPresentService getChatService(String nameType) {
        if (nameType == null)
            return null;
        OnPresentService request = null;
        if (nameType.contains(OnPresenterMineEnum.FIRST_REGISTER_STATUS.getNameType())) {
            request = new OnPresentServiceMineSeachAccounttImpl();
        }
        return request;
    }
}
