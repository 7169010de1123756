/*
 * Three string fields, name, sourceName and url, all initially null.
 */
package cn.elbefen.core.module.adapter;

public class Agreements {
    public String name;
    public String sourceName;
    public String url;
}
