/*
 * Carries a group id and a patient id as public string fields of one request body.
 */
package cn.elbefen.core.netmodel.message.request;

public class BindImageRequest {
    public String ihcGroupId;
    public String patientId;
}
