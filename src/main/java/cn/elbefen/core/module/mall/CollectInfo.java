/*
 * Plain holder pairing an item id with its collect flag, kept as a string.
 */
package cn.elbefen.core.module.mall;

public class CollectInfo {
    public String isCollect;
    public String id;
}
