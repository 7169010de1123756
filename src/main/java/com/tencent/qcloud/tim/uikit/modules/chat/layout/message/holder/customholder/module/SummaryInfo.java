/*
 * Groups the diagnosis list with a chief complaint and visit number. diagnoseList starts null, not
 * empty.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.util.List;

public class SummaryInfo {
    public List<SummaryItem> diagnoseList;
    public String chiefComplaint;
    public String visitNumber;
}
