/*
 * Wraps a SignatureView with save and clear buttons and turns a finished signature into an
 * uploaded file. Save stays unclickable until the view reports onSigned and is disabled again on
 * onClear. On save, the signature bitmap passes through compressScale and is written as a JPEG
 * under the external "draw" folder by addSignatureToGallery. It is then sent with
 * PhotoUploadUtils.pushFile, and the returned id is handed back to the host Activity as its result
 * before that Activity finishes.
 */
package cn.elbefen.sso.view.signature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.sso.Constant;
import cn.elbefen.sso.R;
import cn.elbefen.sso.utils.PhotoUploadUtils;
import cn.elbefen.uikit.BaseFrameLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignatureLayout extends BaseFrameLayout {

    private SignatureView mSignatureView;
    /**
     * Set once in initWidget, so every save from one layout instance writes the same file name and
     * replaces the previous file.
     */
    private String creatTime;
    private LinearLayout ll_save_signature_save;
    private LinearLayout ll_save_signature_clear;

    public SignatureLayout(Context context) {
        super(context);
    }

    public SignatureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignatureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(final Context context) {
        inflate(context, R.layout.layout_signature, this);
        gainCurrenTime();
        ll_save_signature_save = findViewById(R.id.ll_save_signature_save);
        ll_save_signature_clear = findViewById(R.id.ll_save_signature_clear);
        mSignatureView = findViewById(R.id.mSignatureView);
        ll_save_signature_save.setOnClickListener(this);
        ll_save_signature_clear.setOnClickListener(this);
        // Saving starts disabled because nothing is drawn yet; the listener below toggles it.
        ll_save_signature_save.setClickable(false);
        mSignatureView.setOnSignedListener(new SignatureView.OnSignedListener() {
            @Override
            public void onSigned() {
                ll_save_signature_save.setClickable(true);
            }

            @Override
            public void onClear() {
                ll_save_signature_save.setClickable(false);
            }
        });
    }

    public void clear() {
        if (mSignatureView != null) {
            mSignatureView.clear();
        }
    }



    private void gainCurrenTime() {
        //此处是自定义名子的话可选择执行
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmmss");
        Date date = new Date(System.currentTimeMillis());
        creatTime = formatter.format(date);
    }

    /**
     * 质量压缩
     *
     * @param image
     */
    public static Bitmap compressScale(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass encodes at full JPEG quality. Only when the result exceeds 1024 KB
        // (integer KB, so from 1025 KB up) is it re-encoded at quality 50. Either way, the later
        // decodes read these JPEG bytes and not the original pixels.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 开始读入图片，此时把options.inJustDecodeBounds 属性设成true就可以让解析方法禁止为bitmap分配内存，返回值也不再是一个Bitmap对象，而是null。虽然Bitmap是null了，但是图片高度宽度等还是可以算出来的。
        BitmapFactory.Options newOpts = new BitmapFactory.Options();


        newOpts.inJustDecodeBounds = true;
        // This first decode only fills outWidth and outHeight; its returned bitmap is discarded.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float maxHeight = 800f;// 这里设置高度为800f
        float maxWidth = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int sampleSize = 1;// sampleSize=1表示不缩放
        // Only the longer side is checked, and a square image is never downsampled. Example:
        // 1440×1080 gives sampleSize = 1440 / 480 = 3.
        if (w > h && w > maxWidth) {// 如果宽度大的话根据宽度固定大小缩放
            // The quotient is truncated, so 1000 / 480 gives 2. BitmapFactory then rounds
            // inSampleSize down to a power of two, so a value of 3 decodes like 2.
            sampleSize = (int) (newOpts.outWidth / maxWidth);
        } else if (w < h && h > maxHeight) {// 如果高度高的话根据高度固定大小缩放
            sampleSize = (int) (newOpts.outHeight / maxHeight);
        }
        if (sampleSize <= 0) sampleSize = 1;
        newOpts.inSampleSize = sampleSize;// 设置缩放比例
        // 重新开始读入图片，缩放图片所以要设置回newOpts.inJustDecodeBounds = false
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // A fresh stream is needed because the bounds-only decode already consumed isBm.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }


    public File getAlbumStorageDir(String albumName) {
        // Directory under the external storage root
        File file = new File(Environment.getExternalStorageDirectory(), albumName);
        // If the folder cannot be created, the FileOutputStream opened in saveBitmapToJPG throws
        // IOException, which addSignatureToGallery turns into its failure result.
        file.mkdirs();
        return file;
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // Drawing onto a white-filled ARGB_8888 copy turns any transparent pixels white before
        // encoding, since JPEG keeps no alpha.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // Quality 80 is one more lossy pass on top of the encoding done in compressScale.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * Method to store a bitmap to a file in storage
     *
     * @param bitmap
     * @return The saved file, or an empty-path file if saving failed
     */
    public File addSignatureToGallery(Bitmap bitmap) {
        try {
            // The file name is creatTime followed by .jpg.
            File result = new File(getAlbumStorageDir("draw"), String.format(creatTime + ".jpg", System.currentTimeMillis()));
            saveBitmapToJPG(bitmap, result);
            // The media-scanner broadcast makes the new JPEG show up in gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(result));
            getContext().sendBroadcast(mediaScanIntent);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure an empty-path File is returned rather than null, and uploadImage stops
            // before pushFile.
            return new File("");
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_save_signature_save) {
            uploadImage();
        }
        if (v.getId() == R.id.ll_save_signature_clear) {
            clear();
        }

    }

    public void uploadImage() {
        // Compression, decoding and the file write all run synchronously inside this click
        // handler; only pushFile reports back through a callback.
        File signatureFile = addSignatureToGallery(compressScale(mSignatureView.getSignatureBitmap()));
        if (signatureFile.getPath().length() == 0) {
            Toast.makeText(getContext(), "Failed to save signature", Toast.LENGTH_LONG).show();
            return;
        }
        PhotoUploadUtils.pushFile(signatureFile, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is cast to String and taken as the uploaded file's id.
                String id = (String) object;
                Intent intent = new Intent();
                //把返回数据存入Intent
                //设置返回数据
                Bundle bundle = new Bundle();
                bundle.putString("extra_file_id_top", id);
                intent.putExtras(bundle);
                Activity activity = (Activity) getContext();
                // The caller reads RESULT_CODE_BACK_FILE and the id under "extra_file_id_top".
                // getContext() must be an Activity.
                activity.setResult(Constant.RESULT_CODE_BACK_FILE, intent);
                activity.finish();

            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
                // On upload failure the Activity stays open and the saved JPEG remains on storage,
                // and since save is still clickable the user can try again.
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        });


    }


}
