/*
 * Event holding one int id that tells receivers which fragment to switch to.
 */
package cn.elbefen.declare.data;

public class SwitchFragmentEvent {
    public int fragmentId;
    public SwitchFragmentEvent(int fragmentId) {
        this.fragmentId = fragmentId;
    }
}
