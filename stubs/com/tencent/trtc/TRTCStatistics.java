// Stand-in for the Tencent TRTC SDK (com.tencent.trtc.TRTCStatistics): call statistics.
package com.tencent.trtc;

/**
 * Call statistics (no network, so none are ever reported).
 */
public class TRTCStatistics {
    public int rtt;
    public int upLoss;
    public int downLoss;
}
