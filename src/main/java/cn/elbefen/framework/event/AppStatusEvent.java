/*
 * Event carrying one isFront flag, set at construction.
 */
package cn.elbefen.framework.event;

public class AppStatusEvent {
    public boolean isFront;

    public AppStatusEvent(boolean isFront) {
        this.isFront = isFront;
    }
}
