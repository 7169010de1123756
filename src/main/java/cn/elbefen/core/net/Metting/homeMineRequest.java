/*
 * Declares an empty class with no fields or methods.
 */
package cn.elbefen.core.net.Metting;

public class homeMineRequest {
}
