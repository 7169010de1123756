/*
 * Empty class with no fields or methods.
 */
package cn.elbefen.core.module.home.onlineinquiry;

public class PatientVideo {

}
