/*
 * Serializable holder of a roomId; its fixed serialVersionUID of 2 must stay the same for existing
 * serialized data to load.
 */
package cn.elbefen.core.module.adapter;

import java.io.Serializable;

public class LiveRoom implements Serializable{
    private static final long serialVersionUID = 2L;
    public String  roomId;

}
