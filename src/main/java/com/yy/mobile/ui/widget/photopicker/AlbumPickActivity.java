/*
 * Runs the pick in two steps on one ListView. PhotoLoader first delivers the albums to
 * onAlbumInfos, which lists them; a tap loads that album's photos. onPhotoInfos then swaps the
 * list over to PhotoGridAdapter and shows the complete button. The adapter reports each selection
 * change, which enables the button only while something is picked, and complete returns the picked
 * photos through setResult. The whole layout is built in code, with the list taking all the height
 * above the button.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the device's gallery: first an album, then up to the configured amount of its
 * photos. The result carries their paths ("result_params_selected_paths") and the photos
 * themselves ("result_params_photos"). The options are PhotoPickerConfig's Bundle.
 */
public class AlbumPickActivity extends Activity implements LoadCallback, SelectionListener {

    private ListView list;
    private Button completeButton;
    private PhotoGridAdapter photoAdapter;
    /**
     * Replaced by the loader's list; row positions of the album list index into it.
     */
    private List<AlbumInfo2> albums = new ArrayList<AlbumInfo2>();

    public static void pick(Activity activity, int requestCode, Bundle config) {
        Intent intent = new Intent(activity, AlbumPickActivity.class);
        // The whole config Bundle becomes the intent extras, where onCreate reads it back; the
        // request code comes back with the result.
        intent.putExtras(config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A start without extras gets an empty Bundle, so every option below falls back to its
        // default.
        Bundle config = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        completeButton = new Button(this);
        String text = config.getString("params_complete_button_text");
        // Falls back to a fixed label when no text is configured.
        completeButton.setText(text != null ? text : "完成");
        // Hidden while albums are listed; onPhotoInfos shows it.
        completeButton.setVisibility(View.GONE);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        // Height 0 with weight 1 lets the list fill whatever the button leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(completeButton);
        setContentView(root);
        // Defaults: one photo may be picked, and the checkbox style is 0 when the key is absent,
        // as Bundle.getInt returns.
        photoAdapter = new PhotoGridAdapter(this, config.getInt("params_picture_amount", 1), config.getInt("params_item_checkbox_style"));
        photoAdapter.setSelectionListener(this);
        PhotoLoader.getInstance().loadAlbums(this, this);
    }

    @Override
    public void onAlbumInfos(List<AlbumInfo2> albumInfos) {
        // Kept for the click listener, which reads albums.get(position); the names are built in
        // the same order, so rows and albums line up.
        albums = albumInfos;
        List<String> names = new ArrayList<String>();
        for (AlbumInfo2 album : albumInfos) {
            names.add(album.folder + " (" + album.count + ")");
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bucket id picks the album; its photos come back through onPhotoInfos.
                PhotoLoader.getInstance().loadPhotos(AlbumPickActivity.this, albums.get(position).bucketId, AlbumPickActivity.this);
            }
        });
    }

    @Override
    public void onPhotoInfos(List<PhotoInfo2> photos) {
        // Clears the album click handler first, so taps on photo rows no longer load an album.
        list.setOnItemClickListener(null);
        list.setAdapter(photoAdapter);
        photoAdapter.addItems(photos);
        completeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectionChanged() {
        // Enabled only while at least one photo is picked.
        completeButton.setEnabled(!photoAdapter.getSelectedItems().isEmpty());
    }

    private void complete() {
        ArrayList<PhotoInfo2> photos = photoAdapter.getSelectedItems();
        ArrayList<String> paths = new ArrayList<String>();
        for (PhotoInfo2 photo : photos) {
            // Each path is the photo's image field; the Parcelable photos themselves also go along
            // in full, under their own key.
            paths.add(photo.image);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("result_params_selected_paths", paths);
        data.putParcelableArrayListExtra("result_params_photos", photos);
        setResult(RESULT_OK, data);
        finish();
    }
}
