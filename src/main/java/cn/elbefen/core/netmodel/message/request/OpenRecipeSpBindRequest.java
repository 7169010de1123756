/*
 * Carries a tenant id and an ihcGroup account string as public fields of one request body.
 */
package cn.elbefen.core.netmodel.message.request;

public class OpenRecipeSpBindRequest {
    public String tenantId; //企业id
    public String ihcGroup; //患者im账号
}
