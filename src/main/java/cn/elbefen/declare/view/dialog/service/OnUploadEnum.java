package cn.elbefen.declare.view.dialog.service;

/**
 * Names of the long-press upload dialogs; OnUpLoadVideoFactory matches them by substring.
 */
public enum OnUploadEnum {

    UPLOAD_IMAGE_DIALOG("图片长按上传", "UPLOAD_IMAGE_DIALOG"),
    UPLOAD_VIDEO_DIALOG("视频长按上传", "UPLOAD_VIDEO_DIALOG");

    private String name;
    private String nameType;

    private OnUploadEnum(String name, String nameType) {
        this.name = name;
        this.nameType = nameType;
    }

    public String getName() {
        return name;
    }

    public String getNameType() {
        return nameType;
    }
}
