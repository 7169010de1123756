/*
 * Empty class with no fields or methods.
 */
package cn.elbefen.sso.model;

public class RespSetMessage {
}
