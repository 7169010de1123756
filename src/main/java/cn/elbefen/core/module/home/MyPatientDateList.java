/*
 * An ArrayList of MyPatientDate under its own type name, adding nothing.
 */
package cn.elbefen.core.module.home;

import java.util.ArrayList;

public class MyPatientDateList extends ArrayList<MyPatientDate> {
}
