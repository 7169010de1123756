/*
 * Declares no fields or methods; instances carry only their type.
 */
package cn.elbefen.core.module.adapter;

public class LiveStart{
}
