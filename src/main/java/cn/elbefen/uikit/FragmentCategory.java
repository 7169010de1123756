package cn.elbefen.uikit;

import java.io.Serializable;

/**
 * Category a fragment is opened for; handed over in the fragment's arguments under "cate".
 */
public class FragmentCategory implements Serializable {
    private static final long serialVersionUID = 1L;
}
