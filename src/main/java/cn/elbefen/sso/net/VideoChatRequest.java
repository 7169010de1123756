package cn.elbefen.sso.net;

/**
 * 描述  视频会诊请求类
 */

public class VideoChatRequest {
}
