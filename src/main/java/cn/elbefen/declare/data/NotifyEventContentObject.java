package cn.elbefen.declare.data;

import android.app.Activity;

/**
 * Payload that carries the screen that sent it together with its content (a JSON string from the
 * H5 bridge).
 */
public class NotifyEventContentObject {

    private Activity activity;
    private Object context;

    public NotifyEventContentObject(Activity activity, Object context) {
        this.activity = activity;
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public Object getContext() {
        return context;
    }
}
