/*
 * Event type with no fields or behavior of its own.
 */
package cn.elbefen.framework.event;

public class HEvent {
}
