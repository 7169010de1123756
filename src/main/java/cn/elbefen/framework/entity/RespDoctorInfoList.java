/*
 * Typed ArrayList of RespDoctorInfo with no members of its own.
 */
package cn.elbefen.framework.entity;

import java.util.ArrayList;

public class RespDoctorInfoList extends ArrayList<RespDoctorInfo> {
}
