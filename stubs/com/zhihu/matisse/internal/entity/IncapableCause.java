// Stand-in for the media picker library (the app's variant): why a filter refuses an item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
}
