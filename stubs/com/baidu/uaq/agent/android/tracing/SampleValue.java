// Stand-in for the app-performance agent: a sample's number, whole or with a fraction.
package com.baidu.uaq.agent.android.tracing;

public class SampleValue {
    private final Number number;

    public SampleValue(double value) {
        this.number = value;
    }

    public SampleValue(long value) {
        this.number = value;
    }

    public Number getNumber() {
        return number;
    }
}
