package cn.elbefen.declare.data;

/**
 * EventBus message: a name that receivers compare against, and a payload whose type depends on
 * that name.
 */
public class NotifyEvent {

    private String msg;
    private Object context;

    public NotifyEvent(String msg, Object context) {
        this.msg = msg;
        this.context = context;
    }

    public String getMsg() {
        return msg;
    }

    public Object getContext() {
        return context;
    }
}
