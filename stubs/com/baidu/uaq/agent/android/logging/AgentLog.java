// Stand-in for the app-performance agent: its log.
package com.baidu.uaq.agent.android.logging;

public interface AgentLog {
    void error(String message, Throwable cause);
}
