/*
 * Empty serializable type with no fields or methods.
 */
package cn.elbefen.sso.bean;

import java.io.Serializable;

public class KsBean implements Serializable {
}
