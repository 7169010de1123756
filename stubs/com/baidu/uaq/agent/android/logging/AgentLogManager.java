// Stand-in for the app-performance agent: hands out its log, written to the Android log.
package com.baidu.uaq.agent.android.logging;

import android.util.Log;

public class AgentLogManager {
    private static final AgentLog LOG = new AgentLog() {
        @Override
        public void error(String message, Throwable cause) {
            Log.e("UAQAgent", message, cause);
        }
    };

    public static AgentLog getAgentLog() {
        return LOG;
    }
}
