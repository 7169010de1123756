// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): kinds of message elements.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, GroupTips
}
