/*
 * Holds three boolean flags named patient, check and shop, each false until set.
 */
package cn.elbefen.core.module.video;

public class ShortVideoAllowInfo{
    public boolean patient;
    public boolean check;
    public boolean shop;
}
