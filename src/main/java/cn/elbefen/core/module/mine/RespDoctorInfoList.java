/*
 * Names a list of doctor info entries as its own type, with nothing added.
 */
package cn.elbefen.core.module.mine;

import java.util.ArrayList;

public class RespDoctorInfoList extends ArrayList<RespDoctorInfo> {

}
