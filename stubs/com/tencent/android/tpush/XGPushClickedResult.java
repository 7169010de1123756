// Stand-in for the push-notification SDK: a tapped notification and the activity (URI) it opens.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String activityName;

    public XGPushClickedResult(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult{activityName=" + activityName + "}";
    }
}
