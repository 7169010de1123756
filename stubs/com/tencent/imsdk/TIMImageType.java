// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): sizes an image element is kept in.
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
