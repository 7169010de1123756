/*
 * Carries one public name string as the whole body of a request.
 */
package cn.elbefen.core.netmodel.message.request;

public class DoctorCareRequest {
    public String name;//人群名称
}
