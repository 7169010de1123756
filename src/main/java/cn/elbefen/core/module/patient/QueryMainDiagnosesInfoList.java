/*
 * Names an ArrayList of QueryMainDiagnosesInfo as its own type, adding no members.
 */
package cn.elbefen.core.module.patient;

import java.util.ArrayList;

public  class QueryMainDiagnosesInfoList extends ArrayList<QueryMainDiagnosesInfo> {

}
