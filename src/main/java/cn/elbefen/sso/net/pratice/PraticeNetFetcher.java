/*
 * An empty class that declares no fields, constructors or methods.
 */
package cn.elbefen.sso.net.pratice;

public class PraticeNetFetcher {
}
