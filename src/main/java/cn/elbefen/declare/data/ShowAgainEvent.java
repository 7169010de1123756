/*
 * Empty marker event that carries no data, signalling that something should show again.
 */
package cn.elbefen.declare.data;

public class ShowAgainEvent {
    public ShowAgainEvent() {
    }
}
