// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): send state of a message.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasRevoked
}
