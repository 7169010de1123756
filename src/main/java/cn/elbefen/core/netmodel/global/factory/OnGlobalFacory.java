package cn.elbefen.core.netmodel.global.factory;

import cn.elbefen.core.netmodel.global.impl.OnNetWorkServiceGlobalKeyImpl;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * Maps an event name to a new global-configuration service. Returns null for a null name or one
 * that matches no key.
 */
public class OnGlobalFacory {

    public static OnNetWorkService getChatService(String eventName) {
        if (eventName == null) {
            return null;
        }
        OnNetWorkService mOnNetWorkService = null;
        if (eventName.contains(OnGlobalEnum.GLOBAL_KEY.getNameType())) {
            mOnNetWorkService = new OnNetWorkServiceGlobalKeyImpl();
        }
        return mOnNetWorkService;
    }
}
