/*
 * Forwarding wrapper whose constructor creates Content and its Info, so content.info is non-null
 * after construction. content.id starts empty.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.util.ArrayList;
import java.util.List;

public class TeletextForWardCustomInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    public class Content {
        public String id = "";
        public Info info;
    }

    public class Info {
        public String reviewDoctorSignature = "";
        public String doctorId = "";
        public String patientId = "";
        /**
         * Starts as an empty list, so callers can add ids without a null check.
         */
        public List<String> recipeIds = new ArrayList<>();
        public String groupId = "";
        public String visitNumber = "";
        public String tenantId = "";
        public String type = "";
        public String opinion="";
        public String tenantName="";
        /**
         * Boxed Integer starting at 1, so unlike the primitive supplierStoreType, which starts at
         * 0, it can also hold null. orgId starts null, while the other strings start empty.
         */
        public Integer dispensingWay=1;
        public int supplierStoreType;
        public String orgId;
    }

    public TeletextForWardCustomInfo() {
        this.content = new Content();
        this.content.info = new Info();

    }
}
