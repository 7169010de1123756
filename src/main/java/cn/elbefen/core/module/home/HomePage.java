/*
 * One home-page function tile: background image id, title type and name, and a count.
 */
package cn.elbefen.core.module.home;

public class HomePage {//首页功能选择
    public int resid;//背景图片文件id
    public int titleType;//标题类型
    public String titleName;
    public int numberCount;
}
