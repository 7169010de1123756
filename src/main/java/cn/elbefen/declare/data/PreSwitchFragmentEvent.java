package cn.elbefen.declare.data;

/**
 * Sent before a tab switch; preSwitchFragment true asks the open screen to close first.
 */
public class PreSwitchFragmentEvent {
    public boolean preSwitchFragment;

    public PreSwitchFragmentEvent(boolean preSwitchFragment) {
        this.preSwitchFragment = preSwitchFragment;
    }
}
