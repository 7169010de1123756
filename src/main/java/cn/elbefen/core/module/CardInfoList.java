/*
 * ArrayList of CardInfo with no added members, filled by PageCardList.read.
 */
package cn.elbefen.core.module;

import java.util.ArrayList;

public class CardInfoList extends ArrayList<CardInfo> {
}
