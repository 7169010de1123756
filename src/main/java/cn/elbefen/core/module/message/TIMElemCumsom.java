/*
 * Tencent TIMElem subclass that carries a MsgData payload.
 */
package cn.elbefen.core.module.message;

import com.tencent.imsdk.TIMElem;

public class TIMElemCumsom extends TIMElem {
    public MsgData data;
}
