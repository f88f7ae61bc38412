package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hi.videostatus.TheVideoStatusApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked image before it is uploaded.
 */
public class ImageUtils {

    /** Longest side of the compressed image, in pixels. */
    private static final int MAX_SIZE = 1024;

    /**
     * Decodes the image scaled down by powers of two until it fits MAX_SIZE, writes it as a JPEG
     * of quality 80 into the app's cache folder and returns that file's path. Returns the original
     * path when the image cannot be decoded or written.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight; no pixels are decoded yet.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Integer division, powers of two only. For example, 3000x2000 goes to 1500 (still too
        // big) and then to 750, so sampleSize is 4 and the decode is 750x500.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded ends here, and the caller keeps the original path.
        if (bitmap == null) {
            return path;
        }
        // The millisecond timestamp keeps files from separate calls apart.
        File out = new File(TheVideoStatusApp.getInstance().getCacheDir(),
                "thumb_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return path;
        } finally {
            // The bitmap is recycled on both the success path and the failure path, after compress
            // has run.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
