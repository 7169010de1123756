/*
 * Callback for a view that displays the doctor's profile data.
 */
package cn.elbefen.core.mvp.home.service;

import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.declare.mvp.OnPreCallback;

public interface OnPreCallbackDoctorInfoService extends OnPreCallback {

    void onShowDocotorInfo(HomeMineInfo mHomeMineInfo);
}
