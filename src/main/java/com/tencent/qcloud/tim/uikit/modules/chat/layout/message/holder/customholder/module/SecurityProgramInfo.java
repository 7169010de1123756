/*
 * Wrapper whose constructor creates Content, so content is non-null after construction.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class SecurityProgramInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    /**
     * Inner payload pairing a display string totalPriceDiss with the numeric totalPrice. Most
     * strings start empty, but patientId, setMealType and dptId start null.
     */
    public class Content {
        public String totalPriceDiss = "";
        public String validPeriodStr = "";
        public String setMealName = "";
        public String doctorId = "";
        public String setMealId = "";
        public double totalPrice;
        public String orgId = "";
        public String patientId;
        public String setMealType;
        public String dptId;
    }
    public SecurityProgramInfo(){
        this.content = new Content();

    }
}
