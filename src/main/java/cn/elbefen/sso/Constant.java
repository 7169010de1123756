/*
 * Holds int and String constants only: certification status values 1 to 5, intent extra keys,
 * image keys, request codes and one result code.
 */
package cn.elbefen.sso;

public class Constant {

    /**
     * The status values run from 1 to 5 in steps of 1, so 0 is not one of them.
     */
    public static final int STATUS_CERTIFICATION_NONE = 1;
    public static final int STATUS_CERTIFICATION_DOING = 2;
    public static final int STATUS_CERTIFICATION_FAILED = 3;
    public static final int STATUS_CERTIFICATION_SUCCESS_CLOSE = 4;
    public static final int STATUS_CERTIFICATION_SUCCESS = 5;


    /**
     * These extra keys are lowercase strings matching the constant names, so a key read and
     * written through the constant always agree.
     */
    public static final String EXTRA_STATUS_CERTIFICATION = "extra_status_certification";
    public static final String EXTRA_CERTIFICATION_FILES = "extra_certification_files";
    public static final String EXTRA_FILE_ID_TOP = "extra_file_id_top";
    public static final String EXTRA_FILE_ID_BOTTOM = "extra_file_id_bottom";
    public static final String EXTRA_FILE_ID_FRONT = "extra_file_id_front";
    public static final String EXTRA_FILE_ID_RESERVE = "extra_file_id_reserve";
    public static final String EXTRA_FILE_ID_QUALIFICATION = "extra_file_id_qualification";
    public static final String EXTRA_FILE_ID_LICENSE = "extra_file_id_license";
    public static final String EXTRA_PUSH_FILES = "extra_push_files";

    public static final String IMAGE_IP_FRONT = "image_ip_front";
    public static final String IMAGE_IP_RESERVE = "image_ip_reserve";
    public static final String IMAGE_QUALIFICATION = "image_qualification";
    public static final String IMAGE_LICENSE = "image_license";
    public static final String IMAGE_BADGE = "image_badge";
    public static final String IMAGE_HEADER = "image_header";

    /**
     * 0x1001 to 0x1005 are 4097 to 4101, and 0x2001 and 0x2002 are 8193 and 8194. The two groups
     * do not overlap, and every code fits in the 16 bits that FragmentActivity allows for request
     * codes.
     */
    public static final int REQUEST_CODE_IP = 0x1001;
    public static final int REQUEST_CODE_QUALIFICATION = 0x1002;
    public static final int REQUEST_CODE_LICENSE = 0x1003;
    public static final int REQUEST_CODE_BADGE = 0x1004;
    public static final int REQUEST_CODE_NAME = 0x1005;

    public static final int REQUEST_CODE_CAMERA = 0x2001;
    public static final int REQUEST_CODE_GALLERY = 0x2002;

    /**
     * 1 has the same value as Activity.RESULT_FIRST_USER, and differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public final static int RESULT_CODE_BACK_FILE = 1;

    /**
     * Unlike the other extra keys, this string repeats the constant name in upper case.
     */
    public static final String  EXTRA_DOCTOR_TYPE = "EXTRA_DOCTOR_TYPE";


}
