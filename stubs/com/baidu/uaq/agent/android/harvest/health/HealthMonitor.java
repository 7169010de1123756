// Stand-in for the app-performance agent: takes exceptions the agent meets; with no agent server they go to the Android log.
package com.baidu.uaq.agent.android.harvest.health;

import android.util.Log;

public class HealthMonitor {
    public static void reportException(Exception e) {
        Log.w("UAQAgent", "agent exception", e);
    }
}
