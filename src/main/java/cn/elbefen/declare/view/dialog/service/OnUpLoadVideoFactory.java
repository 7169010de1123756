/*
 * Maps a dialog name to a new upload-dialog service. The chosen implementation class is created by
 * reflection through its no-argument constructor. Matching is by substring against the nameType
 * values of OnUploadEnum. A reflection failure is printed and gives null rather than an exception.
 */
package cn.elbefen.declare.view.dialog.service;

import cn.elbefen.declare.view.dialog.impl.OnUpLoadImageServicceDialogImpl;
import cn.elbefen.declare.view.dialog.impl.OnUpLoadVideoServicceDialogImpl;

public class OnUpLoadVideoFactory {

    private static OnUpLoadVideoServicce createIRequest(Class clazz) {
        OnUpLoadVideoServicce service = null;
        try {
            // Needs a public no-argument constructor. Any of the three caught exceptions leaves
            // service null, and the caller receives that null.
            service = (OnUpLoadVideoServicce) Class.forName(clazz.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return service;
    }

    /**
     * A new dialog service for nameType; null for null input or an unknown name.
     */
    public static OnUpLoadVideoServicce getChatService(String nameType) {
        if (nameType == null) {
            return null;
        }
        OnUpLoadVideoServicce service = null;
        if (nameType.contains(OnUploadEnum.UPLOAD_IMAGE_DIALOG.getNameType())) {
            service = createIRequest(OnUpLoadImageServicceDialogImpl.class);
        }
        // This test runs after the image test, so a name that contains both keys gets the video
        // implementation.
        if (nameType.contains(OnUploadEnum.UPLOAD_VIDEO_DIALOG.getNameType())) {
            service = createIRequest(OnUpLoadVideoServicceDialogImpl.class);
        }
        return service;
    }
}
