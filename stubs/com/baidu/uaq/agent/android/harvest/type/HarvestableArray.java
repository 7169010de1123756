// Stand-in for the app-performance agent: a value the agent harvests as a JSON array.
package com.baidu.uaq.agent.android.harvest.type;

import org.json.JSONArray;

public abstract class HarvestableArray {
    public abstract JSONArray asJSONArray();
}
