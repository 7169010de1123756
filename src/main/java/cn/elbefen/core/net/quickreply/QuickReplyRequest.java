/*
 * Empty class with no fields or methods, so it carries no data.
 */
package cn.elbefen.core.net.quickreply;

public class QuickReplyRequest {
}
