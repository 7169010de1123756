/*
 * ArrayList of strings; CardInfo.read appends each imgList array element to it.
 */
package cn.elbefen.core.module;

import java.util.ArrayList;

public class ImgList extends ArrayList<String> {
}
