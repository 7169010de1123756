/*
 * Models a consultation order for data binding. Public fields hold the order data, and
 * visitNumber, patientResp and patientId have setters that call notifyPropertyChanged so that
 * bound views refresh; the nested PatientResp works the same way for its own fields. onClickItem
 * reads the logged-in user from the application's login service, builds a patient-detail router
 * path from it and this order's patientId, and starts WebViewActivity with that path. Info and
 * PatientResp are non-static inner classes, so each instance is tied to an enclosing order.
 */
package cn.elbefen.core.module.teletext;

import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;

import com.google.gson.Gson;

import java.net.URLEncoder;

public class TeletextOrderInfo extends BaseObservable{

    public String answerTime ;       //接诊时间/拒绝时间,
    public String assertions;        //医生断言,
    public String createTime;        //图文咨询创建时间,
    public String doctorId;          //医生ID,
    public String finishTime;        //服务完成时间,
    public String id;                //order服务ID,
    public String images;            //图片,
    public String orderNo;           //订单编号,
    public String payTime;           //支付时间,
    public String price;             //价格,
    public String patientId;         //患者ID
    public String question;          //用户输入的文字
    public String refundTime;        //申请退款时间
    public String serviceId;         //订单服务Id
    public String serviceName;       //服务名称
    /**
     * Although the value is a bit set, it is stored as text, so testing a bit means parsing it to
     * a number first.
     */
    public String serviceItem;       //图文咨询的服务子项： 健康咨询（inquiry）   复诊开药（prescription），按位或组合，二进制中每位1表示就是要这一项
    public int status;               //图文咨询订单状态 （status字段高4位表示接诊方式    （图文、电话、视频） 2预约接诊   1立即接诊,status字段低4位表示服务状态
    //（ 0全部 1待支付，1000->8订单终止  1001->9 申请退款   1002->A 确认退款    1500->F 完成(已取消)   1600->0 完成(已拒绝)   1700->1 已退款   2000->2 待接诊    2100->3 已接诊   2500->5 研究中   2600->6 已结束）

    public int delayCount;          // 延期次数
    public String visitNumber;          //就诊卡号
    public String labelName = "";         //标签名
    public String faceUrl = "";
    public int visitType;        //加号类型
    public int insuranceType;        //医保类型
    public int subType;        //使用度量单位   0 天, 1 小时
    public String patientMobile;        //病人手机号
    /**
     * Built together with the order, so it is not null unless it is replaced; because PatientResp
     * is an inner class, making a new one elsewhere needs an order, as in order.new PatientResp().
     */
    public PatientResp patientResp = new PatientResp();

    /**
     * Also built eagerly; Info fields are plain, so changing them notifies no bound view.
     */
    public Info info = new Info();


    /**
     * Leaves every field at its declared default: strings null except labelName and faceUrl, which
     * are empty, ints 0, and the two nested objects already built.
     */
    public TeletextOrderInfo() {
    }



    /**
     * Sets twenty fields directly, without notifications; delayCount, visitType, insuranceType,
     * subType and patientMobile keep their defaults, and passing null for labelName or faceUrl
     * replaces their empty-string defaults with null.
     */
    public TeletextOrderInfo(String answerTime, String assertions, String createTime, String doctorId, String finishTime, String id, String images, String orderNo, String payTime, String price, String patientId, String question, String refundTime, String serviceId, String serviceName, String serviceItem, int status, String visitNumber, String labelName, String faceUrl) {
        this.answerTime = answerTime;
        this.assertions = assertions;
        this.createTime = createTime;
        this.doctorId = doctorId;
        this.finishTime = finishTime;
        this.id = id;
        this.images = images;
        this.orderNo = orderNo;
        this.payTime = payTime;
        this.price = price;
        this.patientId = patientId;
        this.question = question;
        this.refundTime = refundTime;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.serviceItem = serviceItem;
        this.status = status;
        this.visitNumber = visitNumber;
        this.labelName = labelName;
        this.faceUrl = faceUrl;
    }

    @Bindable
    public String getVisitNumber() {
        return visitNumber;
    }

    public void setVisitNumber(String visitNumber) {
        this.visitNumber = visitNumber;
        notifyPropertyChanged(BR.visitNumber);
    }

    @Bindable
    public PatientResp getPatientResp() {
        return patientResp;
    }

    /**
     * Replacing the nested object fires BR.patientResp, so expressions that read through it are
     * evaluated again against the new instance.
     */
    public void setPatientResp(PatientResp patientResp) {
        this.patientResp = patientResp;
        notifyPropertyChanged(BR.patientResp);
    }

    @Bindable
    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
        notifyPropertyChanged(BR.patientId);
    }

    /**
     * Needs a logged-in UserInfo with a non-null doctorIdList, otherwise it returns and does
     * nothing; the view argument is not read. The page is started from the application context,
     * which Android allows only with FLAG_ACTIVITY_NEW_TASK, added below.
     */
    public void onClickItem(View view){
        // 打开患者详情页
        UserInfo userInfo          = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo());
        if (userInfo == null) return;
        if (userInfo.doctorIdList == null) return;
        // doctorIdList is turned into JSON and then URL-encoded so that its brackets, quotes and
        // commas cannot break the query; if it holds the strings a and b, ["a","b"] becomes
        // %5B%22a%22%2C%22b%22%5D. The other values go in raw, a null patientId is formatted as
        // the text null, orderId is empty and mFrom is fixed at "1".
        String   routerPath = String.format("/ihc/patientdetail?patientId=%s&executorIds=%s&tenantId=%s&doctorId=%s&orderId=%s&mFrom=%s", patientId, URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)), userInfo.tenantId, userInfo.doctorId, "", "1");//(mFrom	  1 或空：重症 2 普通  )
        Intent   intent     = new Intent(ApplicationImpl.getAppContext(), WebViewActivity.class);
        // The detail page receives the path under the extra key "router".
        intent.putExtra("router", routerPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationImpl.getAppContext().startActivity(intent);
    }

    /**
     * Plain nested data with no change notification; its finishTime is a long, while the order's
     * own finishTime is a String, so comparing the two needs a conversion.
     */
    public class Info{
        public String creatorId;        //建立人ID
        public String department;        //科室
        public String departmentCode;        //科室编码
        public String doctorName;        //医生名称
        public String id;        //详情ID
        public long finishTime;        //结束时间
        public String isDelete;        //是否删除(0:否 1:是)
        public String itemCode;        //服务内容编码
        public String itemName;        //服务内容名称
        public String itemType;        //服务类型(0:图文咨询 1:电话咨询 2:视频咨询)
        public String modifyTime;        //修改时间
        public String modifyUserId;        //修改人ID
        public String orgId;        //医院ID
        public String orgName;        //医院名称
        public String serviceTypeCode;        //服务类型主键
        public String settlementType;        //收费类型(1:按次,0:按天)
        public String tenantId;        //平台ID
        public String tenantName;        //平台名称
        public String title;        //标签名
        public String titleCode;        //标签编码
    }

    /**
     * Observable like the order itself: each setter stores its value and fires its BR id, so views
     * bound to, for example, name refresh; writing the public fields directly skips that step.
     */
    public class PatientResp extends BaseObservable {
        /**
         * Defaults to 1 rather than 0, and the strings default to empty rather than null.
         */
        public int age                 = 1;
        public String birthday         = "";
        public String idNo             = "";
        public String medicalNo        = "";
        public String mobile           = "";
        public String name             = "";
        public String sex              = "";
        public String socialIdNo       = "";
        public String socialSecurityNo = "";
        public String ageShowText      = "";
        /**
         * Private, unlike the other fields, so it can be reached only through getmIhcType and
         * setmIhcType, whose setter fires BR.mIhcType.
         */
        private int mIhcType;


        @Bindable
        public int getmIhcType() {
            return mIhcType;
        }

        public void setmIhcType(int mIhcType) {
            this.mIhcType = mIhcType;
            notifyPropertyChanged(BR.mIhcType);
        }
        @Bindable
        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
            notifyPropertyChanged(BR.age);
        }

        @Bindable
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
            notifyPropertyChanged(BR.birthday);
        } @Bindable
        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
            notifyPropertyChanged(BR.idNo);
        } @Bindable
        public String getMedicalNo() {
            return medicalNo;
        }

        public void setMedicalNo(String medicalNo) {
            this.medicalNo = medicalNo;
            notifyPropertyChanged(BR.medicalNo);
        } @Bindable
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
            notifyPropertyChanged(BR.mobile);

        } @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(BR.name);

        } @Bindable
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
            notifyPropertyChanged(BR.sex);

        } @Bindable
        public String getSocialIdNo() {
            return socialIdNo;
        }

        public void setSocialIdNo(String socialIdNo) {
            this.socialIdNo = socialIdNo;
            notifyPropertyChanged(BR.socialIdNo);

        } @Bindable
        public String getSocialSecurityNo() {
            return socialSecurityNo;
        }

        public void setSocialSecurityNo(String socialSecurityNo) {
            this.socialSecurityNo = socialSecurityNo;
            notifyPropertyChanged(BR.socialSecurityNo);

        }
        @Bindable
        public String getAgeShowText() {
            return ageShowText;
        }

        public void setAgeShowText(String ageShowText) {
            this.ageShowText = ageShowText;
            notifyPropertyChanged(BR.ageShowText);

        }
    }
}
