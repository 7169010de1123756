// Stand-in for the image-compression library: re-encodes each image as JPEG, scaled down by a power of two, into the cache.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks each loaded image by doubling the sample size until its longer side is at most 1280
 * pixels (4000 wide gives 4), then writes it as a quality-60 JPEG under the cache directory.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<String> paths = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> paths) {
        this.paths.addAll(paths);
        return this;
    }

    /** One file per path, in order; a file that isn't a decodable image is returned as it is. */
    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(compress(new File(path)));
        }
        return files;
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source;
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
