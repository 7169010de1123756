package cn.elbefen.core.module.home;

/**
 * Counts default to 0 when they are not set.
 */
public class VideoImage {


    public int videoNum;//视频会诊未接单个数
    public int imageTextNum;//图文问诊未接单个数
    public int consultNum;//复诊
    public int outpatientNum; //门诊接诊单个数
}
