// Stand-in for the gif library's GifDrawable (android-gif-drawable, an aar with a native decoder):
// a drawable that shows the file's first frame; getDuration is the sum of the file's frame delays.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The library's GifDrawable extends Drawable and animates every frame with a native decoder, while
 * this one is a BitmapDrawable that holds only the first frame, so BitmapDrawable methods such as
 * getBitmap exist here but not on the library class.
 */
public class GifDrawable extends BitmapDrawable {
    private final int duration;

    public GifDrawable(File file) throws IOException {
        this(Files.readAllBytes(file.toPath()));
    }

    private GifDrawable(byte[] data) throws IOException {
        super(firstFrame(data));
        duration = duration(data);
    }

    private static Bitmap firstFrame(byte[] data) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    /** Walks the GIF blocks and adds up the delays (1/100 s) of the graphic control extensions. */
    private static int duration(byte[] b) {
        int ms = 0;
        int i = 13;
        if (b.length > 13 && (b[10] & 0x80) != 0) {
            i += 3 << ((b[10] & 7) + 1);
        }
        while (i + 9 < b.length) {
            int block = b[i++] & 0xff;
            if (block == 0x21) {
                if ((b[i] & 0xff) == 0xF9) {
                    ms += ((b[i + 3] & 0xff) | (b[i + 4] & 0xff) << 8) * 10;
                }
                i = skipSubBlocks(b, i + 1);
            } else if (block == 0x2C) {
                int packed = b[i + 8] & 0xff;
                i += 9;
                if ((packed & 0x80) != 0) {
                    i += 3 << ((packed & 7) + 1);
                }
                i = skipSubBlocks(b, i + 1);
            } else {
                break;
            }
        }
        return ms;
    }

    private static int skipSubBlocks(byte[] b, int i) {
        while (i < b.length && b[i] != 0) {
            i += (b[i] & 0xff) + 1;
        }
        return i + 1;
    }

    /** Only the first frame is shown, so there is no animation to start or stop. */
    public void start() {
    }

    public void stop() {
    }

    public int getDuration() {
        return duration;
    }

    public void recycle() {
        getBitmap().recycle();
    }
}
