// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): kinds of group tips.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join, Quit
}
