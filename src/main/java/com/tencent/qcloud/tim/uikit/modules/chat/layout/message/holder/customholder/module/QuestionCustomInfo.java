/*
 * Question message model nested three levels below the wrapper: Content, then Info, then
 * PatientInfo. The constructor builds the whole chain, so content.info.patientInfo can be read or
 * written right after construction.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import cn.elbefen.uikit.entity.ImageApp;

import java.util.ArrayList;
import java.util.List;

public class QuestionCustomInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    public class Content {
        public String id = "";
        public String type = "";
        /**
         * Set by the constructor. Patient fields also sit flat on Content, separately from
         * info.patientInfo, and are not linked to it.
         */
        public Info info;
        public String name = "";
        public String patientName;
        public String patientPhoto;
        public String patientId;
        public String sex;
        public String patientAge;
        public String patientMobile;
        public String patientBirthday;
        public String supperPlanName;

        /**
         * Starts as an empty list of ImageApp, whereas Info.images is a single string.
         */
        public List<ImageApp> apptImages = new ArrayList<>();
    }

    public class Info {
        public String question = "";
        public String images = "";
        public PatientInfo patientInfo;
    }

    public class PatientInfo {
        public String ageShowText = "";
        public String birthday = "";
        public String idNo = "";
        public String age = "";
        public String mobile = "";
        public String name = "";
        public String sex = "";
    }

    public QuestionCustomInfo() {
        this.content = new Content();
        this.content.info = new Info();
        // info was assigned on the line above, so this branch runs on every construction.
        if (this.content.info != null) {
            this.content.info.patientInfo = new PatientInfo();
        }
    }
}
