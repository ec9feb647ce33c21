/*
 * Downloads the photo that was shown when the request was built and writes it to the file named by
 * fileInfo. perform() reads the whole body into memory first, so a failed download throws before
 * the target folder or file is touched.
 */
package com.yy.mobile.ui.gallery;

import com.garvato.core.Env;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.data.FileResult;
import com.yy.mobile.file.data.SaveFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** Saves the photo shown (its photoUrl's bytes) to the file named by fileInfo, on the file worker. */
final class SavePhotoRequest extends FileRequest<FileResult> {
    private final String photoUrl;
    private final SaveFileInfo fileInfo;

    SavePhotoRequest(GalleryAnchorDetailActivity activity, SaveFileInfo fileInfo) {
        // The URL is read once, here, so swiping to another photo before the worker runs still
        // saves the photo that was on screen when save was chosen.
        this.photoUrl = activity.currentPhoto.photoUrl;
        this.fileInfo = fileInfo;
    }

    @Override
    protected FileResult perform() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(Env.toLoopback(photoUrl)).openConnection();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[8192];
            int n;
            // InputStream.read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
        } finally {
            // Disconnects whether the read finished or threw.
            conn.disconnect();
        }
        File file = fileInfo.getFile();
        // The mkdirs result is not checked; if the folder is still missing, Files.write throws and
        // the request fails.
        file.getParentFile().mkdirs();
        // Files.write creates the file or overwrites an existing one.
        Files.write(file.toPath(), bytes.toByteArray());
        return new FileResult(file);
    }
}
