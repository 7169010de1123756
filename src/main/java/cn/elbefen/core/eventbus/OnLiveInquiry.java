/*
 * Event payload carrying a waiting count and an inquiry type. The only constructor overwrites the
 * field defaults of 0 and 5, and the fields are public as well as exposed through getters and
 * setters. toString lists both values.
 */
package cn.elbefen.core.eventbus;

public class OnLiveInquiry {
    public int mWiatCount = 0;
    public int inquiryType = 5;

    public OnLiveInquiry(int mWiatCount, int inquiryType) {
        this.mWiatCount = mWiatCount;
        this.inquiryType = inquiryType;
    }

    public int getmWiatCount() {
        return mWiatCount;
    }

    public void setmWiatCount(int mWiatCount) {
        this.mWiatCount = mWiatCount;
    }

    public int getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    @Override
    public String toString() {
        return "OnLiveInquiry{" +
                "mWiatCount=" + mWiatCount +
                ", inquiryType=" + inquiryType +
                '}';
    }
}
