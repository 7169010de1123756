package cn.elbefen.core.module.home;

public class ThcItem {
    public String id;
    public String executeMethod;
           /*
            *分组明细  执行方式 1关注 2监测 3康复 4随访 5 其他
            * */
    public String taskName;
    public String planName;
    public String name;//达标管理其他的名字
    public String businessTemplateName;//模板名字 关注
    public String planExecuteTime;
    public int delayNum;
    /**
     * Defaults to false (unread) when the value is not set.
     */
    public boolean is_read; //false为未读 true为已读
    public int executeStatus;//数据返回状态
    public String executeExtendJson;//患者信息json
    public PatientInfo patientInfo;
    /**
     * Non-static inner class, so creating one by hand needs an enclosing ThcItem, as in item.new
     * PatientInfo().
     */
    public  class PatientInfo{//患者信息
        public String id;  //用户id
        public String avatarPic;// 头像
        public String name;//姓名
        public String sex ; //男女
        public String sexName;//性别名称  用于显示
        public String birthday;
        public String mobile;//电话
        public int age;//年龄
        public String ageShowText;//年龄描述 2月30天 2岁
        public String remark;//备注名
        public String remarkName;//反显用

    }
}
