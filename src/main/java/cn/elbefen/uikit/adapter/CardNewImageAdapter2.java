package cn.elbefen.uikit.adapter;

/**
 * The same grid for the files of a changed-visit card.
 */
public class CardNewImageAdapter2 extends CardNewImageAdapter {
}
