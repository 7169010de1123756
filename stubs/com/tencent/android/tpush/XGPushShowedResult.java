// Stand-in for the push-notification SDK: a notification shown and the activity (URI) it opens.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String activity;

    public XGPushShowedResult(String activity) {
        this.activity = activity;
    }

    public String getActivity() {
        return activity;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult{activity=" + activity + "}";
    }
}
