// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePlayConfig): live player settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
