/*
 * Holds the integer ids that data binding uses to refer to bindable properties and layout
 * variables by name, one public static final int per name. Ids are given out in sorted name order,
 * so each id is the name's position in that order. A binding passes one of these ids to name the
 * property that changed or the variable being set, and the values carry no other meaning.
 */
package com.tencent.qcloud.tim.uikit;

/**
 * Binding-property ids for data binding. Each name must match a bindable property or layout
 * variable with exactly that spelling, so misspelled names stay as they are.
 */
public class BR {
    /**
     * _all is 0, the id data binding uses to mean "every property changed". The other ids run
     * consecutively from 1 to 163.
     */
    public static final int _all = 0;
    /**
     * Adding or removing a name shifts the id of every name after it. Callers must use these
     * constants, never the raw numbers.
     */
    public static final int accept = 1;
    /**
     * A name that is a prefix of another sorts first, so age (2) comes before ageShowText (3), and
     * id (29) before idNo (30).
     */
    public static final int age = 2;
    public static final int ageShowText = 3;
    public static final int birthday = 4;
    public static final int checkSave = 5;
    public static final int clickButtom = 6;
    /**
     * Sorting compares character codes at the first difference: consultNum (7) precedes
     * consultVideoNum (8) because N sorts before V.
     */
    public static final int consultNum = 7;
    public static final int consultVideoNum = 8;
    public static final int dataStatisticsClick = 9;
    public static final int dataStatisticsOpen = 10;
    public static final int dataStatisticsShow = 11;
    /**
     * dateStr (12) follows all three dataStatistics ids because data and date first differ at a
     * versus e.
     */
    public static final int dateStr = 12;
    public static final int defaultIcon = 13;
    public static final int deleteStatus = 14;
    public static final int direction = 15;
    public static final int docAccountId = 16;
    public static final int doctorDesc = 17;
    public static final int doctorDesignation = 18;
    public static final int doctorDetail = 19;
    public static final int doctorId = 20;
    public static final int doctorLevel = 21;
    public static final int doctorName = 22;
    public static final int doctorPhoto = 23;
    public static final int fastNum = 24;
    public static final int fileSignatureId = 25;
    public static final int globalHost = 26;
    public static final int globalName = 27;
    public static final int groupId = 28;
    public static final int id = 29;
    public static final int idNo = 30;
    public static final int ihStaffSubjectName = 31;
    public static final int imageName = 32;
    /**
     * imageTextNum (33) precedes imageTitleUrl (34): after imageT, e sorts before i.
     */
    public static final int imageTextNum = 33;
    public static final int imageTitleUrl = 34;
    public static final int imageUrl = 35;
    public static final int infoPhoto = 36;
    public static final int infoRemark = 37;
    public static final int infoStatue = 38;
    public static final int infoText = 39;
    public static final int isLeader = 40;
    public static final int isOutsideDoctor = 41;
    public static final int isPatientIm = 42;
    public static final int isUpper = 43;
    public static final int lastMessage = 44;
    public static final int leftBackground = 45;
    public static final int leftImage = 46;
    public static final int leftTextColor = 47;
    /**
     * Names are sorted by character code, and uppercase sorts before lowercase. So
     * mWorkkSettingLayoutViewModel (88) comes before medicalNo (89), and every m-prefixed
     * capitalised name comes before the lowercase "me…" names.
     */
    public static final int mActivity = 48;
    public static final int mAdapterDoctorCard = 49;
    public static final int mAdapterMemberCollectList = 50;
    public static final int mAdapterTeamIhc = 51;
    public static final int mAdapterWorkSettting = 52;
    /**
     * mAdapterWorkSettting (52) precedes mAdaterIhcMemberSelect (53) because they first differ at
     * p versus t, whatever follows in each name.
     */
    public static final int mAdaterIhcMemberSelect = 53;
    public static final int mAdaterMessageList = 54;
    public static final int mCallPhoneDialog = 55;
    public static final int mCollectMemnerViewModel = 56;
    public static final int mDoctorCard = 57;
    public static final int mDoctorCardViewModel = 58;
    public static final int mHomeShow = 59;
    public static final int mHomeVideoCountInfo = 60;
    public static final int mIhcItem = 61;
    public static final int mIhcType = 62;
    public static final int mMemberPersionItemList = 63;
    public static final int mMemberSelectModel = 64;
    public static final int mMessageListModel = 65;
    public static final int mMineSettingModel = 66;
    public static final int mMineTelephoneModel = 67;
    public static final int mOrderMangeWaitModel = 68;
    /**
     * mPatientResp (69) and patientResp (110) are separate names with separate ids, as are
     * mTeamIhc (77) and teamIhc (139); a binding must use the id of the exact name it declares.
     */
    public static final int mPatientResp = 69;
    public static final int mPushImageModel = 70;
    public static final int mRecommendMallInfoModel = 71;
    public static final int mRespDoctorInfo = 72;
    public static final int mSearchDataItem = 73;
    public static final int mSetttingModel = 74;
    public static final int mShowDoctorModel = 75;
    public static final int mSwitchGloabl = 76;
    public static final int mTeamIhc = 77;
    public static final int mTeamIhcViewModel = 78;
    public static final int mTeamSelectModel = 79;
    public static final int mTeletextOrderInfo = 80;
    public static final int mUploadButtomModel = 81;
    public static final int mUseDragModel = 82;
    public static final int mVideoConvertModel = 83;
    public static final int mVideoEditTextModel = 84;
    public static final int mVideoSelectModel = 85;
    public static final int mWorkSetttingModel = 86;
    public static final int mWorkSetttingModelList = 87;
    /**
     * Within the m-prefixed names, mWorkSetttingModelList (87) precedes
     * mWorkkSettingLayoutViewModel (88) because uppercase S (83) sorts before lowercase k (107).
     */
    public static final int mWorkkSettingLayoutViewModel = 88;
    public static final int medicalNo = 89;
    public static final int memberSelectModelLList = 90;
    public static final int memberType = 91;
    public static final int messageListModelList = 92;
    public static final int messageTitle = 93;
    public static final int messageUpdateTime = 94;
    public static final int minimumPrice = 95;
    public static final int mobile = 96;
    public static final int myPhone = 97;
    public static final int name = 98;
    public static final int nickName = 99;
    public static final int normalColor = 100;
    public static final int num = 101;
    public static final int openMineSetttting = 102;
    public static final int openUseSettting = 103;
    public static final int orgId = 104;
    public static final int orgName = 105;
    public static final int outpatientNum = 106;
    public static final int participantsNum = 107;
    public static final int patientId = 108;
    public static final int patientNumber = 109;
    public static final int patientResp = 110;
    public static final int phone = 111;
    public static final int photo = 112;
    public static final int picture = 113;
    public static final int planId = 114;
    public static final int price = 115;
    public static final int pushType = 116;
    public static final int resourId = 117;
    public static final int rightBackground = 118;
    public static final int rightImage = 119;
    public static final int rightTextColor = 120;
    public static final int selectEnable = 121;
    public static final int selectModel = 122;
    public static final int serviceName = 123;
    public static final int sex = 124;
    public static final int showItem = 125;
    public static final int showList = 126;
    public static final int showPhone = 127;
    /**
     * showSelctShop (128) precedes showSelect (129): after showSel, c sorts before e.
     */
    public static final int showSelctShop = 128;
    public static final int showSelect = 129;
    public static final int showTimeOutNoInquiry = 130;
    public static final int showUseSetting = 131;
    public static final int signInViewModel = 132;
    /**
     * Digits also compare by character code, so skillsTitle1Name (133) comes before
     * skillsTitle2Name (134).
     */
    public static final int skillsTitle1Name = 133;
    public static final int skillsTitle2Name = 134;
    public static final int socialIdNo = 135;
    public static final int socialSecurityNo = 136;
    public static final int staffRecordRelations = 137;
    public static final int strMinimuPrice = 138;
    public static final int teamIhc = 139;
    public static final int telephoneConsultNum = 140;
    /**
     * telephoneConsultNum (140) precedes telephoneConsultationNum (141) because uppercase N sorts
     * before lowercase a; the two are distinct ids.
     */
    public static final int telephoneConsultationNum = 141;
    public static final int tenantId = 142;
    public static final int tenantName = 143;
    public static final int tenantSubjectName = 144;
    /**
     * tiemTitleName (145) comes before timetimestamp (146) because e sorts before m at the third
     * character.
     */
    public static final int tiemTitleName = 145;
    public static final int timetimestamp = 146;
    public static final int titleNameIm = 147;
    public static final int titleUpload = 148;
    public static final int titleUrl = 149;
    public static final int totalBytes = 150;
    public static final int type = 151;
    public static final int unReadNumber = 152;
    public static final int uploadBytes = 153;
    public static final int userBean = 154;
    /**
     * vdieoEditText (155) sorts before every video name because d precedes i at the second
     * character.
     */
    public static final int vdieoEditText = 155;
    public static final int videoAcrossConverrtt = 156;
    public static final int videoName = 157;
    public static final int videoNum = 158;
    public static final int videoPath = 159;
    public static final int videoType = 160;
    public static final int videoVerticalConvert = 161;
    public static final int visitNumber = 162;
    /**
     * Highest id is 163, giving 164 ids in all including _all.
     */
    public static final int waitNumber = 163;
}
