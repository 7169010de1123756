/*
 * Holds one session status string; the constructor's list-named argument is stored as given.
 */
package cn.elbefen.core.net.Request;

/**
 * 卡关会诊请求
 */

public class HitchDiagnosisSessionRequest {

    public String sessionStatus = "";

    public HitchDiagnosisSessionRequest(String sessionStatusList){
        this.sessionStatus = sessionStatusList;
    }
}
