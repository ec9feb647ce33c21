/*
 * Hosts a swipeable pager of anchor album photos. newInstance packs the anchor id, album id, a
 * starting photo and the photo list into arguments. onCreateView reads them back, builds a
 * GalleryAnchorDetailAdapter over the list, and installs GalleryPageChangeListener. The static
 * helpers test a page index against the adapter's count. Photo-detail query results arrive through
 * the IGalleryClient event onNewQueryPhotoDec, which swaps the updated entry into the fragment's
 * list and resets the adapter's pages from it.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.ArrayList;

public class GalleryPagerFragment extends BaseFragment {
    long alumId;
    long anchorId;
    private GalleryAnchorDetailAdapter adapter;
    OnNewImageChangeListener imageChangeListener;
    private int currentPosition;
    private PhotoInfo photoInfo;
    FixedTouchViewPager viewPager;
    ArrayList<PhotoInfo> photos = new ArrayList<>();
    int queryIndex = 0;

    /**
     * True only on the second-to-last page of a pager with more than 2 pages. With 5 pages only
     * index 3 matches; with 2 pages or fewer nothing does.
     */
    static boolean isNearEnd(GalleryPagerFragment fragment, int i) {
        return fragment.viewPager.getAdapter() != null && fragment.viewPager.getAdapter().getCount() > 2
                && i == fragment.viewPager.getAdapter().getCount() - 2;
    }

    /**
     * With more than 2 pages only index 2 counts; with 1 or 2 pages any index counts. With 0 pages
     * or no adapter the result is false: for 5 pages, i=2 gives true and i=0 gives false.
     */
    static boolean isNearStart(GalleryPagerFragment fragment, int i) {
        return fragment.viewPager.getAdapter() != null && (fragment.viewPager.getAdapter().getCount() > 2 && i == 2
                || fragment.viewPager.getAdapter().getCount() == 2 || fragment.viewPager.getAdapter().getCount() == 1);
    }

    /**
     * Returns 0 until an adapter is set.
     */
    static int getPageCount(GalleryPagerFragment fragment) {
        return fragment.viewPager.getAdapter() == null ? 0 : fragment.viewPager.getAdapter().getCount();
    }

    public static GalleryPagerFragment newInstance(long anchorId, long alumId, PhotoInfo photoInfo, ArrayList<PhotoInfo> arrayList) {
        GalleryPagerFragment galleryPagerFragment = new GalleryPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("anchorId", anchorId);
        bundle.putLong("alumId", alumId);
        bundle.putParcelable("photoinfo", photoInfo);
        bundle.putParcelableArrayList("photoinfos", arrayList);
        galleryPagerFragment.setArguments(bundle);
        return galleryPagerFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.im_image_pager_layout, viewGroup, false);
        this.viewPager = (FixedTouchViewPager) inflate.findViewById(R.id.pager);
        this.anchorId = getArguments().getLong("anchorId");
        this.alumId = getArguments().getLong("alumId");
        this.photoInfo = (PhotoInfo) getArguments().getParcelable("photoinfo");
        // Replaces the initial empty list; getParcelableArrayList returns null if the key is
        // missing.
        this.photos = getArguments().getParcelableArrayList("photoinfos");
        initViewPager();
        initReult();
        return inflate;
    }

    public void initViewPager() {
        // Pages are built with source 100 and no comment. appendPhotos copies the entries, so the
        // fragment and the adapter each hold their own list of the same PhotoInfo objects.
        this.adapter = new GalleryAnchorDetailAdapter(getChildFragmentManager(), this.anchorId, this.alumId, 100, null);
        this.adapter.appendPhotos(this.photos);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(this.currentPosition);
    }

    public void addToViewPager(ArrayList<PhotoInfo> arrayList) {
        // Added to both lists so the fragment's list and the adapter's pages stay in step.
        this.photos.addAll(arrayList);
        this.adapter.appendPhotos(arrayList);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the current page under "position"; the pager is null before onCreateView runs.
        if (this.viewPager != null) {
            bundle.putInt("position", this.viewPager.getCurrentItem());
        }
    }

    public void initReult() {
        this.viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this));
    }

    @ClientEvent(IGalleryClient.class)
    public void onNewQueryPhotoDec(int i, String str, PhotoInfo photoInfo) {
        // Code 0 takes the update path: every entry with the returned photoId is replaced, then
        // setPhotos copies the whole list back into the adapter and refreshes all pages. A null
        // photo with code 0 does nothing. Any other code shows the update-failed message.
        if (i == 0) {
            if (photoInfo != null) {
                for (int index = 0; index < this.photos.size(); index++) {
                    if (this.photos.get(index).photoId == photoInfo.photoId) {
                        this.photos.set(index, photoInfo);
                    }
                }
                this.adapter.setPhotos(this.photos);
                return;
            }
            return;
        }
        String string = getString(R.string.gallery_photo_update_failed);
        // A non-empty str is appended after a full-width comma; otherwise the message is shown
        // alone.
        if (!TextUtils.isEmpty(str)) {
            string = String.valueOf(string) + "，" + str;
        }
        Toast.makeText(getActivity(), string, 0).show();
    }

    public void initNewQueryPhotoDec(int i, long anchorId, long alumId, long photoId, int index) {
        // Only issues the query to the gallery core with the given ids and index; nothing here
        // waits for its result.
        CoreManager2.getCore(IGalleryCore.class).queryPhotoDetail(i, anchorId, alumId, photoId, index, 1);
    }

    public void setOnNewImageChangeListener(OnNewImageChangeListener listener) {
        this.imageChangeListener = listener;
    }
}
