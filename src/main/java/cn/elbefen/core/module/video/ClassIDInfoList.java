/*
 * Names an ArrayList of ClassIDInfo entries as its own type, adding no members.
 */
package cn.elbefen.core.module.video;

import java.util.ArrayList;

public class ClassIDInfoList extends ArrayList<ClassIDInfo>{
}
