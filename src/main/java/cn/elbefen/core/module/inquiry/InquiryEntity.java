/*
 * Result page holding a list of VideoInquiry items and a total count.
 */
package cn.elbefen.core.module.inquiry;

import cn.elbefen.core.module.home.onlineinquiry.VideoInquiry;

import java.util.ArrayList;
import java.util.List;

public class InquiryEntity {
    public List<VideoInquiry> resultList = new ArrayList<>();
    public int totalCount;
}
