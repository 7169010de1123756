/*
 * Holds one timestamped measurement, tagged MEMORY or CPU, and turns it into a two-element JSON
 * array of timestamp then number for harvesting. The type-only constructor stamps the current
 * wall-clock time. The timestamp-based constructors leave the type null. The value stays null
 * until a constructor or setter supplies it.
 */
package com.baidu.uaq.agent.android.tracing;

import com.baidu.uaq.agent.android.harvest.type.HarvestableArray;

import org.json.JSONArray;
import org.json.JSONException;

public class Sample extends HarvestableArray {
    public static enum SampleType {
        MEMORY, CPU,
    };

    private static final com.baidu.uaq.agent.android.logging.AgentLog LOG = com.baidu.uaq.agent.android.logging.AgentLogManager.getAgentLog();

    private long timestamp;
    private SampleValue value;
    private SampleType type;

    /**
     * Takes its timestamp from System.currentTimeMillis at construction, so the sample records
     * when it was created.
     */
    public Sample(final SampleType type) {
        setType(type);
        setTimestamp(System.currentTimeMillis());
    }

    /**
     * Neither type nor value is set here; callers fill the value through a setter before
     * serialising.
     */
    public Sample(final long timestamp) {
        setTimestamp(timestamp);
    }

    public Sample(final long timestamp, final SampleValue value) {
        setTimestamp(timestamp);
        setValue(value);
    }

    @Override
    public JSONArray asJSONArray() {
        // The result is positional: index 0 holds the timestamp and index 1 the sample's number,
        // for example [1000, 42].
        JSONArray array = new JSONArray();

        try {
            array.put(0, timestamp);
            array.put(1, value.getNumber());
        } catch (JSONException e) {
            LOG.error("Caught error while Sample asJSONArray: ", e);
            com.baidu.uaq.agent.android.harvest.health.HealthMonitor.reportException(e);
        }

        return array;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public SampleValue getValue() {
        return value;
    }

    public void setValue(SampleValue value) {
        this.value = value;
    }

    /**
     * Wraps the primitive in a new SampleValue, replacing any earlier value.
     */
    public void setDoubleValue(double value) {
        this.value = new SampleValue(value);
    }

    public void setLongValue(long value) {
        this.value = new SampleValue(value);
    }

    public Number getNumber() {
        return value.getNumber();
    }

    public SampleType getType() {
        return type;
    }

    public void setType(SampleType type) {
        this.type = type;
    }
}
