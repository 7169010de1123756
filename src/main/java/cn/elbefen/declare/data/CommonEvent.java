package cn.elbefen.declare.data;

/**
 * Carries no data; receiving it asks the waiting list to reload.
 */
public class CommonEvent {
    public CommonEvent() {
    }
}
