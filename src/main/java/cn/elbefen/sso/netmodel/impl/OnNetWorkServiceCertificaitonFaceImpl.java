/*
 * Gates face recognition behind a remote switch. onRequest stores the FaceTime input,
 * readFaceSwitch reads the switch, and onStartFace validates the stored name and ID number before
 * calling the application's face service. Because onStartFace reads mFaceTime, onRequest must have
 * stored one first.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.model.FaceTime;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.net.certification.CertificationNetFetcher;
import cn.elbefen.uikit.utils.CommonUtil;

public class OnNetWorkServiceCertificaitonFaceImpl extends OnNetWorkService {
    private String FACEOPEN = "TITAN_FACE_RECOGNITION_APPLYCERT";
    private String SIGNATURE = "TITAN_FACE_RECOGNITION_APPLYCERT";

    /**
     * Written only by onRequest, and read later by onStartFace from the asynchronous switch
     * response.
     */
    private FaceTime mFaceTime;

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // A null or non-FaceTime argument returns without a request or a callback, leaving any
        // earlier mFaceTime in place.
        if(object == null){
            return;
        }
        if(!(object instanceof FaceTime)){
            return;
        }
        mFaceTime = (FaceTime) object;
        readFaceSwitch();
    }

    // Starts face recognition when the global switch is "Y" or cannot be read; otherwise reports success right away
    public void readFaceSwitch(){
        new CertificationNetFetcher().getGlobalKeyValueInfo(FACEOPEN).subscribe(new BaseObserver<HstSwitchInfo>() {
            @Override
            protected void onSuccess(Object object) {
                HstSwitchInfo info = (HstSwitchInfo) object;
                // A null record returns here without calling back, so the caller gets no answer.
                if(info == null){
                    return ;
                }
                // The match is exact and case-sensitive, so "y" or "N" both skip recognition and
                // report success with an empty string.
                if(info.getValue().equals("Y")){
                    onStartFace();
                }else {
                    if (mOnNetCallback != null) {
                        mOnNetCallback.onSuccess("");
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                onStartFace();
            }
        });
    }

    public void onStartFace(){
        // Without a callback nothing could be reported, so the checks and the face flow are
        // skipped entirely.
        if(mOnNetCallback == null ){
            return;
        }
        // Checks run in order and only the first failure is reported; for example, an empty ID
        // with an empty name yields only the ID message.
        if(mFaceTime.idNumber == null || mFaceTime.idNumber.equals("")){
            mOnNetCallback.onFail("身份证号码不能为空");
            return;
        }
        // Only the length is checked, so any 18-character string passes and a 17-character one
        // fails.
        if(mFaceTime.idNumber.length() != 18){
            mOnNetCallback.onFail("身份证号码长度不对，必须为18位");
            return;
        }
        if(mFaceTime.name == null || mFaceTime.name.equals("")){
            mOnNetCallback.onFail("姓名不能为空");
            return;
        }
        ApplicationImpl.getIApplication().getIFaceServicce().gotoFace(CommonUtil.activity, mFaceTime.name, mFaceTime.idNumber, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess("识别成功");
                }
            }

            @Override
            public void onError(String method, int errCode, String errorMsg) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail("识别失败");
                }
            }
        });
    }


}
