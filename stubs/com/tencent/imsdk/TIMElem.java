// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): base of all message elements.
package com.tencent.imsdk;

public class TIMElem {
    public TIMElem() {
    }

    public TIMElemType getType() {
        return TIMElemType.Invalid;
    }
}
