/*
 * Declares no fields or methods, so its instances carry no data.
 */
package cn.elbefen.core.net.Home;

public class HomePageRetroRequest {
}
