/*
 * Full-screen viewer for one photo passed in the launching intent under "photoInfo". onCreate
 * reads it, and initView then binds the views, loads the URL either as a GIF or as a still image,
 * and attaches tap and long-press listeners. The download button calls savePhoto, which builds a
 * file request with success and error listeners and submits it to FileRequestManager.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.data.FileLocation;
import com.yy.mobile.file.data.FileResponse;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.richtext.media.MediaCache;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ImageConfig;
import com.yy.mobile.ui.widget.photoView.PhotoView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gallery.module.PhotoInfo;

import java.io.File;

public class GalleryDisplayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Directory path joined with the platform separator; FileLocation pairs it with each generated
     * file name.
     */
    public static final String SAVE_DIR = "garvato_amigo" + File.separator + "saved";
    private PhotoView photoView;
    private PhotoInfo photoInfo;
    private ImageView saveButton;
    String url = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_gallery_big_simple_display);
        // The extra must be present, since initView reads its photoUrl field directly.
        this.photoInfo = (PhotoInfo) getIntent().getParcelableExtra("photoInfo");
        initView();
    }

    public void initView() {
        this.photoView = (PhotoView) findViewById(R.id.photo_container);
        this.saveButton = (ImageView) findViewById(R.id.photo_download);
        this.saveButton.setOnClickListener(this);
        // A null photoUrl leaves url as its initial value, so the loaders and the suffix check
        // never see null.
        if (this.photoInfo.photoUrl != null) {
            this.url = this.photoInfo.photoUrl;
        }
        // GIFs go through the GIF loader with the media cache's request queue; all other URLs use
        // the default still-image loader.
        if (ImageLoader.isGif(this.url)) {
            ImageLoader.getInstance().loadGifImage(this.url, this.photoView, ImageOptions.gifOptions(), new ImageConfig(true), MediaCache.getInstance().getRequestQueue());
        } else {
            ImageLoader.getInstance().loadImage(this.url, this.photoView, ImageOptions.defaultOptions(), ImageLoader.getInstance().getImageConfig(), null, null);
        }
        this.photoView.setOnTapListener(new PhotoTapListener(this));
        this.photoView.setOnLongClickListener(new PhotoLongClickListener(this));
    }

    @Override
    public void onClick(View view) {
        savePhoto();
    }

    final void savePhoto() {
        // The extension follows the URL: .gif, else .jpg, and .png for anything else. The name is
        // the current time in milliseconds plus that suffix.
        String suffix = ImageLoader.isGif(this.url) ? ".gif" : ImageLoader.isJpg(this.url) ? ".jpg" : ".png";
        String fileName = System.currentTimeMillis() + suffix;
        FileLocation location = new FileLocation(SAVE_DIR, fileName);
        try {
            FileRequest<FileResponse> request = new SavePhotoRequest(this, location);
            request.setResponseListener(new SavePhotoResponseListener(this));
            request.setErrorListener(new SavePhotoErrorListener(this));
            FileRequestManager.getInstance().submit(request);
        } catch (FileRequestException e) {
            // A FileRequestException from building or submitting the request is logged with its
            // cause and not rethrown.
            Logger2.errorWithCause(this, "Save photo error.", e, new Object[0]);
        }
    }
}
