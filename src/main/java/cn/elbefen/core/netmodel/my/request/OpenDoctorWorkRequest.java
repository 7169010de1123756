package cn.elbefen.core.netmodel.my.request;

public class OpenDoctorWorkRequest {
//    doctorId	int	是		ID
//    open	boolean	是		是否需要打开，true：需要打开。false：需要关闭。
//    type	int	是		类型 0到院出诊 ，1转诊会诊

    public boolean open;
    /**
     * Type 0 matches innerOpenState and type 1 matches referralOpenState in DoctorBookOpenBean.
     */
    public int type;
    public String doctorId;
}
