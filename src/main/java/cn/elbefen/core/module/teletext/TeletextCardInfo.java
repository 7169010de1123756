package cn.elbefen.core.module.teletext;

/**
 * Every field starts as an empty string or zero, so none is null unless set to null.
 */
public class TeletextCardInfo {
    public String address = "";//收货地址,
    public int count = 0;//数量,
    public String createTime = "";//创建时间,
    public String departmentCode = "";//科室编码,
    public String departmentName = "";//科室名称,
    public String doctorName = "";//医生姓名,
    public String goodsName = "";//商品名称,
    public String id = "";//主键id,
    public int isDelete = 0;//是否删除
    public String logistics = "";//物流公司,
    public String logisticsNo = "";//物流单号,
    public String orderNo = "";//订单编号,
    public String orgId = "";//机构ID,
    public String orgName = "";//机构名称,
    public String payTime = "";//支付时间,
    /**
     * Amounts are whole fen. For example, 1990 means 19.90 yuan, so divide by 100 only when
     * showing the value.
     */
    public int price = 0;//金额，单位是分,
    public int refundStatus = 0; //退款状态 0未申请  1申请中  2已退款   3退款失败   4已拒绝退款  5退款中  6已撤销退款申请  7商户主动退款-医生退款,
    public int status = 0; //订单状态  0全部 1待支付  2待接诊  3已接诊  4已取消  5研究中  6已结束  9订单终止,
    public int totalPrice = 0;//总金额，单位是分,
    public String refundTime = "";//	退款时间,
    public String tenantId = "";//租户ID,
    public String title = "";//'图文标题',
    public String userId = "";//'免费App用户ID',
    public String visitNum = "";//'就诊卡号',
}
