/*
 * Carries one pre-consultation template record: its identity, tenant and organisation ids, display
 * and audit fields, and two lists of linked objects, departments in depts and diseases in
 * diseases, each entry a ConsultationInfo. The outer constructor sets every field from its
 * arguments in one call, and ConsultationInfo's constructor does the same for each link.
 * ConsultationInfo is a non-static inner class, so each link object is created through an existing
 * PreConsultationInfo and keeps a reference to it.
 */
package cn.elbefen.core.module.preConsultation;

import java.util.ArrayList;
import java.util.List;

/**
 * 预问诊科室详情
 */

public class PreConsultationInfo {

    public String  id;                 //模板页面id
    public String  tenantId;           //租户id
    public String  orgId;              //机构id
    public String  category;           //业务模板分类
    public String  name;               //模板名称
    public String  visitType;          //接诊方式
    /**
     * Held as text, so ordering by this value needs a numeric parse first; compared as strings,
     * "10" sorts before "9".
     */
    public String  weight;               //排序
    public String  questionId;         //问题id
    public boolean isAutoSendQuestion; //是否自动下发核查项
    public String  status;              //状态
    public String  qrCodeFile;         //二维码图片地址
    public boolean isDelete;           //数据状态
    public String  creatorId;          //创建人id
    public String  creatorName;        //创建者姓名
    public String  modifyUserId;       //修改人id
    public String  modifyUserName;     //修改人姓名
    public String  createTime;         //创建时间
    public String  modifyTime;         //修改时间
    public String  templateId;         //科室模板页面id
    /**
     * Both lists start empty, but the constructor replaces them with whatever it is given, so
     * passing null leaves them null rather than empty.
     */
    public List<ConsultationInfo> depts    =new ArrayList<>(); //科室类型关联
    public List<ConsultationInfo> diseases =new ArrayList<>(); //疾病名称关联


    /**
     * Takes the lists as ArrayList, not List, and puts templateId last, after depts and diseases,
     * even though that field is declared before them; callers must keep this order, because most
     * parameters are Strings and a swapped argument still compiles.
     */
    public PreConsultationInfo(String id,
                               String tenantId,
                               String orgId,
                               String category,
                               String name,
                               String visitType,
                               String weight,
                               String questionId,
                               boolean isAutoSendQuestion,
                               String status,
                               String qrCodeFile,
                               boolean isDelete,
                               String creatorId,
                               String creatorName,
                               String modifyUserId,
                               String modifyUserName,
                               String createTime,
                               String modifyTime,
                               ArrayList<ConsultationInfo> depts,
                               ArrayList<ConsultationInfo> diseases,
                               String templateId) {
        this.id = id;
        this.tenantId = tenantId;
        this.orgId = orgId;
        this.category = category;
        this.name = name;
        this.visitType = visitType;
        this.weight = weight;
        this.questionId = questionId;
        this.isAutoSendQuestion = isAutoSendQuestion;
        this.status = status;
        this.qrCodeFile = qrCodeFile;
        this.isDelete = isDelete;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.modifyUserId = modifyUserId;
        this.modifyUserName = modifyUserName;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.depts = depts;
        this.diseases = diseases;
        this.templateId = templateId;
    }

    //对应返回值的子实体类
    public class ConsultationInfo {
        public String  id;                 //模板页面id
        public String  tenantId;           //租户id
        public String  orgId;              //机构id
        public String  templateId;         //关联科室模板页面id
        public String  objType;            //	关联对象类型
        public String  objId;              //关联对象id
        public String  objName;            //关联对象名称
        public String  createTime;         //创建时间;


        /**
         * As an inner class constructor it is called as parent.new ConsultationInfo(...), where
         * parent is the PreConsultationInfo the link belongs to; nothing checks that templateId
         * matches the parent's value.
         */
        public ConsultationInfo(String id,
                                String tenantId,
                                String orgId,
                                String templateId,
                                String objType,
                                String objId,
                                String objName,
                                String createTime) {
            this.id = id;
            this.tenantId = tenantId;
            this.orgId = orgId;
            this.templateId = templateId;
            this.objType = objType;
            this.objId = objId;
            this.objName = objName;
            this.createTime = createTime;
        }
    }

}
