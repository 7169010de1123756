// Stand-in for the media picker library (the app's variant): one media item offered to a filter.
package com.zhihu.matisse.internal.entity;

public class Item {
}
