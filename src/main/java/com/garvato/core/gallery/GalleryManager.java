/*
 * Builds and queues HTTP requests for albums, photos, praises, comments, sharing and reports, and
 * keeps in-memory caches of the results: rule strings per anchor, albums per anchor keyed by album
 * id, and photo lists keyed by the codes 101 and 102. Each request method fills a RequestParams
 * and creates a fresh listener object that carries the ids of the call. It then passes that object
 * to RequestManager in both listener slots. The package-private write methods and updatePhotoInfo
 * change the caches that getAlbum, getPhoto, getPhotoList and getPhotoUrls read. Photo-detail
 * queries other than types 103 and 104 are debounced on the main looper through one shared task,
 * and the comment-panel methods only set the static commentOpen flag and forward events to
 * IGalleryClient through notifyClients.
 */
package com.garvato.core.gallery;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;

import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.CounterHolder;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.garvato.core.gallery.module.UploadStatus;
import com.garvato.core.utils.HttpParamUtils;
import com.duowan.mobile.uauth.TicketManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State is per instance except commentOpen and pendingComments, which are static and so shared by
 * every GalleryManager.
 */
public class GalleryManager extends BaseCore implements IGalleryCore {
    public static boolean commentOpen = true;//是否需要评论
    public static Map<Long, List<CounterHolder>> pendingComments = new HashMap<>();
    /**
     * Bound to the main looper, so the debounced photo-detail task runs on the UI thread whichever
     * thread called queryPhotoDetail.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 画廊相关权限规则
     * key = anchorId
     */
    public Map<Long, List<String>> galleryRules = new HashMap<>();
    /**
     * Two-level cache: the outer key is an anchor id and the inner key is an album id; getAlbum
     * and getPhoto read it, and the package-private methods below write it.
     */
    private LongSparseArray<LongSparseArray<AlbumInfo>> albumsByAnchor = new LongSparseArray<>();
    /**
     * Written only by setAlbums, which stores the first album of the collection in its iteration
     * order.
     */
    private LongSparseArray<AlbumInfo> firstAlbumByAnchor = new LongSparseArray<>();
    /**
     * Backs isUploading and getUploadStatus.
     */
    private UploadTracker uploadTracker = new UploadTracker(this, (byte) 0);
    private GalleryCoreHolder tracker = new GalleryCoreHolder(this, (byte) 0);
    private LongSparseArray<AlbumInfo> albumCache = new LongSparseArray<>();
    public long randomSeed = 0;//在瀑布流页面翻页时传入的随机数种子

    /**
     * 是否有图片可以评论.
     */
    public boolean commentEnabled = false;
    /**
     * Photo lists keyed by list code; addPhotosByType writes only the keys 101 and 102, and
     * getPhoto looks here only when from is 101 or 102.
     */
    public Map<Integer, List<PhotoInfo>> photosByType = new HashMap<>();
    /**
     * One instance serves every debounced call, so each call overwrites the params, url and
     * callback that the previous call set on it.
     */
    private RecentPhotoTask photoRefreshTask = new RecentPhotoTask(this);

    public GalleryManager() {
        // Each construction asks the GalleryConfig singleton to request its config.
        GalleryConfig.getInstance().requestConfig();
    }

    @Override
    public final List<String> getPhotoUrls(long anchorId){
        // A stored list is returned itself rather than copied, so callers that change it change
        // the cache; a missing anchor yields a new empty list that is not stored.
        if(galleryRules == null || galleryRules.get(anchorId) == null){
            return new ArrayList<>();
        }else{
            return galleryRules.get(anchorId);
        }
    }

    public final void setGalleryRules(long anchorId, List<String> rules) {
        if (rules != null && galleryRules != null) {
            // Clearing the old list before replacing it also empties any list an earlier
            // getPhotoUrls caller still holds for this anchor.
            if (galleryRules.get(anchorId) != null) {
                galleryRules.get(anchorId).clear();
            }
            galleryRules.put(anchorId, rules);
        }
    }

    @Override
    public final boolean isFeatureEnabled() {
        // Shares commentEnabled with setAutoUpload, so the value set there is what this returns.
        return commentEnabled;
    }

    @Override
    public final void setAutoUpload(boolean enabled) {
        commentEnabled = enabled;
    }

    /***
     * query auth
     */
    @Override
    public final void requestAlbumInfo(long userId) {
        Logger2.c(this, "queryGalleryRule, anchorId:%d", userId);
        QueryAuthListener listener = new QueryAuthListener(this, (byte) 0);
        listener.userId = userId;
        String postUrl = ApiUrls.findAlbumAuths;
        RequestParams postParams = HttpParamUtils.createParams();
        // anchorId is sent either way; uid and token are added only when logged in, and token is
        // omitted when TicketManager has none.
        if (!CoreManager2.getAuthCore().isLogined()) {
            postParams.put("anchorId", String.valueOf(userId));
        } else {
            postParams.put("anchorId", String.valueOf(userId));
            postParams.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
            if (TicketManager.getTicket() != null)
                postParams.put("token", TicketManager.getTicket());
        }
        // The listener's userId is set before queuing, and the same object fills both listener
        // slots of the request.
        RequestManager.getInstance().addStringRequest(postUrl, postParams, listener, listener);
    }

    @Override
    public final void setAlbumPrivacy(long userId, int type) {
        Logger2.c(this, "queryGalleryMainList, anchorId:%d, pageNo:%d, pageSize:%d", userId, type, 10);
        // The type argument is sent to the server as pageNo, with a fixed page size of 10 albums
        // and 8 photos per album; the listener keeps type and userId for the response.
        GalleryMainListCallback callback = new GalleryMainListCallback(this, (byte) 0);
        callback.requestType = type;
        callback.requestId = userId;
        String url = ApiUrls.findAlbums;
        RequestParams params = HttpParamUtils.createParams();
        params.put("anchorId", String.valueOf(userId));
        if (CoreManager2.getAuthCore().isLogined()) {
            params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        }
        params.put("pageNo", String.valueOf(type));
        params.put("pageSize", String.valueOf(10));
        params.put("photoPageSize", String.valueOf(8));
        RequestManager.getInstance().addStringRequest(url, params, callback, callback);
    }

    @Override
    public final void queryStaggerPhotoList(long requestId, long uid, int requestType) {
        // Parameter mapping: requestId is sent as anchorId, uid as albumId and requestType as
        // pageNo, with 30 photos per page and lastId fixed at 0.
        StaggeredGridCallback callback = new StaggeredGridCallback(this, (byte) 0);
        callback.requestId = requestId;
        callback.requestType = requestType;
        callback.uid = uid;
        String url = ApiUrls.findAlbumPhotos;
        RequestParams params = HttpParamUtils.createParams();
        if (CoreManager2.getAuthCore().isLogined()) {
            params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        }
        params.put("anchorId", String.valueOf(requestId));
        params.put("albumId", String.valueOf(uid));
        params.put("pageNo", String.valueOf(requestType));
        params.put("pageSize", String.valueOf(30));
        params.put("lastId", String.valueOf(0));
        RequestManager.getInstance().addStringRequest(url, params, callback, callback);
    }

    @Override
    public final void deletePhotos(List<Long> photos, long albumId, long photoId) {
        // The albumId argument is sent as anchorId and the photoId argument as albumId; the
        // listener stores both plus the current user id.
        BatchDeletePhotoListener listener = new BatchDeletePhotoListener(this, (byte) 0);
        listener.albumId = albumId;
        listener.photoId = photoId;
        listener.userId = CoreManager2.getAuthCore().getUserId();
        String url = ApiUrls.deletePhotos;
        RequestParams params = HttpParamUtils.createParams();
        // When logged out none of these parameters are added, yet the request at the end is still
        // queued with only the base params.
        if (CoreManager2.getAuthCore().isLogined()) {
            params.put("anchorId", String.valueOf(albumId));
            params.put("albumId", String.valueOf(photoId));
            params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
            if (TicketManager.getTicket() != null) {
                params.put("token", TicketManager.getTicket());
            }
            // DELETE PHOTOS
            if (photos != null && photos.size() > 0) {
                // Joins the ids with commas; a null or empty list leaves photoIds out entirely.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < photos.size(); i++) {
                    sb.append(photos.get(i)).append(",");
                }
                // Drops the trailing comma: ids 5, 7 and 9 build "5,7,9," which becomes "5,7,9".
                String ids = sb.substring(0, sb.length() - 1);
                params.put("photoIds", ids);
            }
        }
        RequestManager.getInstance().addStringRequest(url, params, listener, listener);
    }

    @Override
    public final void createAlbum(long userId, String albumName, String albumDesc) {
        // Null name or description is replaced by the empty string, so the params never receive
        // null for either.
        String icon = "";
        if (albumName == null) {
            albumName = icon;
        }
        if (albumDesc == null) {
            albumDesc = icon;
        }
        Logger2.c(this, "createAlbum, anchorId:%d, albumName:%s, albumDesc:%s", userId, albumName, albumDesc);
        CreateAlbumListener listener = new CreateAlbumListener(this, (byte) 0);
        listener.userId = userId;
        // The listener's requestType is fixed at 1 for album creation.
        listener.requestType = 1;
        String postUrl = ApiUrls.addAlbum;
        RequestParams postParams = HttpParamUtils.createParams();
        postParams.put("anchorId", String.valueOf(userId));
        postParams.put("albumName", albumName);
        postParams.put("albumDesc", albumDesc);
        if (TicketManager.getTicket() != null)
            postParams.put("token", TicketManager.getTicket());
        // Sent as a POST request, unlike the query methods that use addStringRequest.
        RequestManager.getInstance().addPostRequest(postUrl, postParams, listener, listener);
    }

    @Override
    public final void modifyAlbum(long albumId, long userId, String albumName, String albumDesc) {
        // Same null-to-empty handling as createAlbum before the update request is built.
        String desc = "";
        if (albumName == null) {
            albumName = desc;
        }
        if (albumDesc == null) {
            albumDesc = desc;
        }
        Logger2.c(this, "modifyAlbum, albumId:%d anchorId:%d, albumName:%s, albumDesc:%s", albumId, userId, albumName, albumDesc);
        ModifyAlbumListener listener = new ModifyAlbumListener(this, (byte) 0);
        listener.userId = userId;
        listener.albumId = albumId;
        String url = ApiUrls.updateAlbumInfo;
        RequestParams params = HttpParamUtils.createParams();
        params.put("albumId", String.valueOf(albumId));
        params.put("anchorId", String.valueOf(userId));
        params.put("albumName", albumName);
        params.put("albumDesc", albumDesc);
        if (TicketManager.getTicket() != null) {
            params.put("token", TicketManager.getTicket());
        }
        RequestManager.getInstance().addPostRequest(url, params, listener, listener);
    }

    @Override
    public final void removeFromAlbum(long albumId, long userId) {
        Logger2.c(this, "deleteAlbum, albumId:%d anchorId:%d", albumId, userId);
        DeleteAlbumListener listener = new DeleteAlbumListener(this, (byte) 0);
        listener.albumId = albumId;
        listener.userId = userId;
        String url = ApiUrls.deleteAlbum;
        RequestParams params = HttpParamUtils.createParams();
        // Both ids are stored on the listener and sent; token only when TicketManager has one.
        params.put("albumId", String.valueOf(albumId));
        params.put("anchorId", String.valueOf(userId));
        if (TicketManager.getTicket() != null) {
            params.put("token", TicketManager.getTicket());
        }
        RequestManager.getInstance().addStringRequest(url, params, listener, listener);
    }

    @Override
    public final boolean isUploading() {
        return uploadTracker.hasPendingPhotos();
    }

    @Override
    public final UploadStatus getUploadStatus() {
        return uploadTracker.getUploadStatus();
    }

    @Override
    public final AlbumInfo getAlbum(long anchorId, long albumId) {
        LongSparseArray<AlbumInfo> albums = albumsByAnchor.get(anchorId);
        // Returns null when either the anchor has no album map or the album id is absent.
        return (albums == null) ? null : albums.get(albumId);
    }

    @Override
    public final PhotoInfo getPhoto(int from, long anchorId, long albumId, long photoId) {
        Logger2.c("hsj", "getPhotoInfo");
        // A fresh local list is filled from the cache and then scanned.
        List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        // Returned when nothing matches, so getPhoto never returns null; callers get an empty
        // PhotoInfo instead.
        PhotoInfo photoInfo2 = new PhotoInfo();
        // Codes 101 and 102 search the photosByType list; every other value searches the album
        // cache for anchorId and albumId.
        if (from == 101 || from == 102) {
            if (photos.size() > 0) {
                photos.clear();
            }
            // getPhotoList never returns null, so only the size check matters here.
            List<PhotoInfo> photoInfos = getPhotoList(from);
            if (photoInfos != null && photoInfos.size() > 0) {
                photos.addAll(photoInfos);
                for (int i = 0; i < photos.size(); i++) {
                    // The first photo with a matching id wins and is returned directly.
                    if (photos.get(i).photoId == photoId) {
                        photoInfo2 = photos.get(i);
                        Logger2.c("hsj", "getPhotoInfo photoInfo1=" + photoInfo2);
                        return photoInfo2;
                    }
                }
            }
        } else {
            if (photos.size() > 0) {
                photos.clear();
            }
            // A missing album or a null photos list falls through to the empty default below.
            AlbumInfo album = getAlbum(anchorId, albumId);
            List<PhotoInfo> albumPhotos = (album == null) ? null : album.photos;
            if (albumPhotos != null && albumPhotos.size() > 0) {
                photos.addAll(albumPhotos);
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).photoId == photoId) {
                        photoInfo2 = photos.get(i);
                        Logger2.c("hsj", "getPhotoInfo photoInfo2=" + photoInfo2);
                        return photoInfo2;
                    }
                }
            }
        }

        Logger2.c("hsj", "getPhotoInfo photoInfo=" + photoInfo2);
        return photoInfo2;
    }

    public final void updatePhotoInfo(int from, PhotoInfo photoInfo) {
        // Updates every cached entry whose photoId matches, in the list chosen by from; nothing is
        // added when no entry matches.
        List<PhotoInfo> photoInfos = getPhotoList(from);
        if (photoInfos != null) {
            for (PhotoInfo temp : photoInfos) {
                if (photoInfo.photoId == temp.photoId) {
                    // Comments are replaced only when the cached entry has a list; photoInfo and
                    // its comments must then be non-null, or addAll throws.
                    if (temp.comments != null) {
                        temp.comments.clear();
                        temp.comments.addAll(photoInfo.comments);
                    }
                    temp.creator = photoInfo.creator;
                    temp.height = photoInfo.height;
                    temp.width = photoInfo.width;
                    temp.isCreatorAnchor = photoInfo.isCreatorAnchor;
                    temp.praiseNum = photoInfo.praiseNum;
                    temp.createUid = photoInfo.createUid;
                    temp.photoName = photoInfo.photoName;
                    temp.createTime = photoInfo.createTime;
                    temp.photoAuthorLogo = photoInfo.photoAuthorLogo;
                    temp.creator = photoInfo.creator;
                    temp.myPraiseNum = photoInfo.myPraiseNum;
                }

            }
        }
    }

    @Override
    public final List<PhotoInfo> getPhotoList(int type) {
        // Returns the stored list itself when present, so callers that change it change
        // photosByType.
        List<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
        Map<Integer, List<PhotoInfo>> maps = photosByType;
        if (maps != null && maps.get(type) != null) {
            photoInfos = maps.get(type);
        } else {
            // The empty list is not stored, so anything added to it is lost.
            photoInfos = new ArrayList<PhotoInfo>();
        }
        return photoInfos;
    }

    @Override
    public final boolean hasPermission(long userId, int[] photoIds) {
        List<String> photoIdStr = getPhotoUrls(userId);
        boolean iptext = false;
        // True when any rule string equals any requested id: rules "1" and "3" with ids {3} return
        // true at the first match; null or empty input on either side gives false.
        if(photoIdStr != null && photoIdStr.size() >0 && photoIds !=null&&photoIds.length>0) {
            for (String id:photoIdStr) {
                for(int i=0;i< photoIds.length;i++) {
                    // Each rule string must parse as an int, or Integer.parseInt throws
                    // NumberFormatException.
                    if (Integer.parseInt(id) == photoIds[i]) {
                        iptext =true;
                        return iptext;
                    }
                }
            }
        }
        return iptext;
    }
    @Override
    public final boolean isAlbumOwner(long userId) {
        List<String> photoIdStr = getPhotoUrls(userId);
        // True as soon as any rule for the user parses to 3 or 4; getPhotoUrls never returns null,
        // so a missing anchor just gives false.
        for (String id:photoIdStr
                ) {
            int rule = Integer.parseInt(id);
            if (rule == 3 || rule == 4) {
                return true;
            }
        }
        return false;
    }

    final void updateAlbumPhoto(long anchorId, long albumId, PhotoInfo photoInfo) {
        if (photoInfo != null) {
            // The anchor's album map is created on demand so the update always has a place to
            // land.
            LongSparseArray<AlbumInfo> albums = albumsByAnchor.get(anchorId);
            if (albums == null) {
                albums = new LongSparseArray<>();
                albumsByAnchor.put(anchorId, albums);
            }
            AlbumInfo news = albums.get(albumId);
            // A new album starts with this photo as its only entry; this relies on a new AlbumInfo
            // already having a photos list, as cacheStaggerList does too.
            if (news == null) {
                news = new AlbumInfo();
                news.albumId = albumId;
                news.photos.add(photoInfo);
                albums.put(albumId, news);
            } else if (news.photos != null) {
                if (news.photos.size() > 0) {
                    // In a non-empty album, matching entries are updated field by field in place,
                    // and a photo not already present is not added.
                    for (int i = 0; i < news.photos.size(); i++) {
                        if (news.photos.get(i).photoId == photoInfo.photoId) {
                            // Replaces the comments in place; both comment lists must be non-null.
                            news.photos.get(i).comments.clear();
                            news.photos.get(i).comments.addAll(photoInfo.comments);
                            news.photos.get(i).myPraiseNum = photoInfo.myPraiseNum;
                            news.photos.get(i).praiseNum = photoInfo.praiseNum;
                            news.photos.get(i).isCreatorAnchor = photoInfo.isCreatorAnchor;
                            news.photos.get(i).createUid = photoInfo.createUid;
                            news.photos.get(i).totalNum = photoInfo.totalNum;
                            news.photos.get(i).permission = photoInfo.permission;
                            news.photos.get(i).commentNum = photoInfo.commentNum;
                            news.photos.get(i).photoName = photoInfo.photoName;
                            news.photos.get(i).isComposed = photoInfo.isComposed;
                            news.photos.get(i).photoAuthorName = photoInfo.photoAuthorName;
                            news.photos.get(i).photoAuthorLogo = photoInfo.photoAuthorLogo;
                            news.photos.get(i).createTime = photoInfo.createTime;
                        }
                    }
                } else {
                    // An album with an empty photo list just receives the photo.
                    news.photos.add(photoInfo);
                }
            }
        }
    }

    final void addPhotosByType(int requestType, int type, List<PhotoInfo> photoInfo) {
        // Only codes 101 and 102 are kept; any other requestType is ignored, as is a type of 0 or
        // below.
        if (requestType == 101) {
            if (photoInfo != null) {
                if (type == 1) {//刷新
                    // Page 1 stores the caller's list itself, replacing the previous one.
                    photosByType.put(requestType, photoInfo);
                } else if (type > 1) {//加载更多
                    // Later pages need a stored list for this code already, since get returns null
                    // otherwise; 20 cached photos plus a 20-photo page give a new 40-element list.
                    List<PhotoInfo> currentList = new ArrayList<>();
                    currentList.addAll(photosByType.get(requestType));
                    currentList.addAll(photosByType.get(requestType).size(), photoInfo);
                    photosByType.put(requestType, currentList);
                }
            }
        } else if (requestType == 102) {
            if (photoInfo != null) {
                if (type == 1) {//刷新
                    photosByType.put(requestType, photoInfo);
                } else if (type > 1) {//加载更多
                    List<PhotoInfo> currentList = new ArrayList<>();
                    currentList.addAll(photosByType.get(requestType));
                    currentList.addAll(photosByType.get(requestType).size(), photoInfo);
                    photosByType.put(requestType, currentList);
                }
            }
        }
    }

    /**
     * The first parameter is used as the anchor key, and albums with the same albumId overwrite
     * earlier ones.
     */
    final void setAlbums(long albumId, Collection<? extends AlbumInfo> photoInfo) {
        if (photoInfo != null && !photoInfo.isEmpty()) {
            LongSparseArray<AlbumInfo> albums = albumsByAnchor.get(albumId);
            if (albums == null) {
                albums = new LongSparseArray<>();
                albumsByAnchor.put(albumId, albums);
            }
            for (AlbumInfo album : photoInfo) {
                albums.put(album.albumId, album);
            }
            // The collection's first element in iteration order becomes the anchor's first album.
            AlbumInfo top = photoInfo.iterator().next();
            firstAlbumByAnchor.put(albumId, top);
        }
    }

    final void putAlbum(long anchorId, AlbumInfo album) {
        LongSparseArray<AlbumInfo> albums = albumsByAnchor.get(anchorId);
        // When the anchor has no map yet, album is dereferenced before the null check, so album
        // must be non-null on that path.
        if (albums == null) {
            albums = new LongSparseArray<>();
            albumsByAnchor.put(anchorId, albums);
            albums.put(album.albumId, album);
        }
        // A null album is skipped when the anchor map already exists.
        if (album != null) {
            albums.put(album.albumId, album);
        }
    }

    final void mergeAlbum(long albumId, AlbumInfo photoInfo, int requestType) {
        // The first parameter is the anchor key; without a map, the album is stored as given, so
        // photoInfo must then be non-null.
        LongSparseArray<AlbumInfo> albums = albumsByAnchor.get(albumId);
        if (albums == null) {
            albums = new LongSparseArray<>();
            albumsByAnchor.put(albumId, albums);
            albums.put(photoInfo.albumId, photoInfo);
        } else if (photoInfo != null && albums.get(photoInfo.albumId) != null && albums.get(photoInfo.albumId).photos != null && requestType == 1) {
            albums.get(photoInfo.albumId).photos.clear();
            albums.get(photoInfo.albumId).photos.addAll(photoInfo.photos);
        } else if (photoInfo != null && albums.get(photoInfo.albumId) != null && albums.get(photoInfo.albumId).photos != null) {
            albums.get(photoInfo.albumId).photos.addAll(photoInfo.photos);
        }
    }

    final void removePhotos(long albumId, long photoId, int[] photoIds) {
        // The first parameter is the anchor key and the second is the album key inside it.
        LongSparseArray<AlbumInfo> albums = albumsByAnchor.get(albumId);
        if (albums != null) {
            List<PhotoInfo> needDeletePhotos = new ArrayList<>();
            AlbumInfo targetAlbum = albums.get(photoId);
            if (targetAlbum != null && photoIds != null && photoIds.length > 0) {
                // Matches are collected first and removed afterwards, because removing while
                // iterating targetAlbum.photos would throw ConcurrentModificationException; each
                // int id is widened to long for the comparison.
                for (int id : photoIds) {
                    for (PhotoInfo photoInfo : targetAlbum.photos) {
                        if (id == photoInfo.photoId) {
                            needDeletePhotos.add(photoInfo);
                        }
                    }
                }
                targetAlbum.photos.removeAll(needDeletePhotos);
            }
        }
    }

    final void removeAlbum(long albumId, long photoId) {
        LongSparseArray<AlbumInfo> albums = albumsByAnchor.get(albumId);
        if (albums != null) {
            // Removes the album key from the anchor's map; a missing anchor or album is a no-op.
            albums.remove(photoId);
        }
    }

    @Override
    public final void queryPhotoDetail(int requestType, long albumId, long photoId, long userId, int createdAlbumPhotoId, int withAlbumPhotoId) {
        PhotoQueryListener listener = new PhotoQueryListener(this);
        // The listener fields are shifted from the arguments: listener.albumId gets the value sent
        // as photoId, listener.photoId the value sent as anchorId, and listener.userId the value
        // sent as albumId.
        listener.albumId = userId;
        listener.photoId = albumId;
        listener.userId = photoId;
        listener.requestType = requestType;
        String url = ApiUrls.findPhotoInfoWithComment;
        RequestParams params = HttpParamUtils.createParams();
        // albumId is sent as anchorId, photoId as albumId, userId as photoId, and the last two
        // ints as withComment and withTotalNum.
        params.put("anchorId", String.valueOf(albumId));
        params.put("albumId", String.valueOf(photoId));
        if (CoreManager2.getAuthCore().isLogined()) {
            params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        }
        if (TicketManager.getTicket() != null) {
            params.put("token", TicketManager.getTicket());
        }
        params.put("photoId", String.valueOf(userId));
        params.put("withComment", String.valueOf(createdAlbumPhotoId));
        params.put("withTotalNum", String.valueOf(withAlbumPhotoId));
        // Types 103 and 104 are queued immediately without debouncing.
        if (requestType == 103 || requestType == 104) {
            RequestManager.getInstance().addStringRequest(url, params, listener, listener);
        } else {
            // debounce: only the last request within the delay is sent
            photoRefreshTask.setParams(params);
            photoRefreshTask.setUrl(url);
            photoRefreshTask.setCallback(listener);
            // removeCallbacks cancels a still-pending post of the shared task; calls at 0 ms and
            // 200 ms leave one run near 500 ms with the second call's params.
            mainHandler.removeCallbacks(photoRefreshTask);
            mainHandler.postDelayed(photoRefreshTask, 300L);
        }
    }

    @Override
    public final void praisePhoto(long anchorId, long photoId, long symbol) {
        PhotoPraiseListener listener = new PhotoPraiseListener(this);
        listener.userId = photoId;
        String url = ApiUrls.addPhotoPraise;
        RequestParams params = HttpParamUtils.createParams();
        params.put("anchorId", String.valueOf(anchorId));
        params.put("photoId", String.valueOf(photoId));
        // token and uid are added only when logged in and a token exists; symbol is passed through
        // as given.
        if (CoreManager2.getAuthCore().isLogined() && TicketManager.getTicket() != null) {
            params.put("token", TicketManager.getTicket());
            params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        }
        params.put("symbol", String.valueOf(symbol));
        RequestManager.getInstance().addStringRequest(url, params, listener, listener);
    }

    @Override
    public final void sharePhoto(long requestId, long photoId, int pageNo) {
        SharePhotoUrlCallback callback = new SharePhotoUrlCallback(this);
        // The callback keeps photoId; the logged-out branch sends uid as an empty string rather
        // than omitting it.
        callback.requestId = photoId;
        String CONTENT_URL = ApiUrls.findShareContent;
        RequestParams params = HttpParamUtils.createParams();
        params.put("anchorId", String.valueOf(requestId));
        params.put("photoId", String.valueOf(photoId));
        if (CoreManager2.getAuthCore().isLogined()) {
            params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        } else {
            params.put("uid", String.valueOf(""));
        }
        // The pageNo argument is sent as type.
        params.put("type", String.valueOf(pageNo));
        RequestManager.getInstance().addStringRequest(CONTENT_URL, params, callback, callback);
    }

    @Override
    public final void queryHotPhotos(int pageNo) {
        HotPhotoListListener listener = new HotPhotoListListener(this);
        listener.requestType = pageNo;
        String url = ApiUrls.findHotPhotos;
        RequestParams params = HttpParamUtils.createParams();
        params.put("pageNo", String.valueOf(pageNo));
        // Sends the current randomSeed field with the page number; nothing in this class changes
        // it from 0.
        params.put("randomSeed", String.valueOf(randomSeed));
        RequestManager.getInstance().addStringRequest(url, params, listener, listener);
    }

    @Override
    public final void queryRecentPhotos(int pageNo) {
        RecentPhotoCallback callback = new RecentPhotoCallback(this);
        callback.requestType = pageNo;
        String url = ApiUrls.findRecentPhotos;
        RequestParams params = HttpParamUtils.createParams();
        params.put("pageNo", String.valueOf(pageNo));
        RequestManager.getInstance().addStringRequest(url, params, callback, callback);
    }

    @Override
    public final void addComment(long anchorId, long albumId, long photoId, String content, long userId) {
        EmptyResponseCallback listener = new EmptyResponseCallback(this, (byte) 0);
        RequestParams params = HttpParamUtils.createParams();
        // Posts to reportShareResult with type fixed at 1, content sent as model and the userId
        // argument as uid rather than the logged-in user.
        String url = ApiUrls.reportShareResult;
        params.put("anchorId", String.valueOf(anchorId));
        params.put("albumId", String.valueOf(albumId));
        params.put("photoId", String.valueOf(photoId));
        if (CoreManager2.getAuthCore().isLogined() && TicketManager.getTicket() != null) {
            params.put("token", TicketManager.getTicket());
        }
        // The condition compares a constant with itself, so sourcePhotoId is always sent as an
        // empty string.
        if (-1L == -1L) {
            params.put("sourcePhotoId", "");
        } else {
            params.put("sourcePhotoId", String.valueOf(-1L));
        }
        params.put("type", String.valueOf(1));
        params.put("uid", String.valueOf(userId));
        params.put("model", String.valueOf(content));
        RequestManager.getInstance().addStringRequest(url, params, listener, listener);
    }

    @Override
    public final void uploadPhoto(long anchorId, long albumId, long photoId, String content, int left, int top, int imlogoLoc) {
        AddPhotoCommentListener listener = new AddPhotoCommentListener(this, (byte) 0);
        // The listener's albumId holds the anchorId argument.
        listener.albumId = anchorId;
        listener.photoId = photoId;
        String url = ApiUrls.addPhotoComment;
        RequestParams params = HttpParamUtils.createParams();
        params.put("anchorId", String.valueOf(anchorId));
        // uid and token are added without the login and null checks other methods use.
        params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        params.put("token", TicketManager.getTicket());
        params.put("albumId", String.valueOf(albumId));
        params.put("photoId", String.valueOf(photoId));
        params.put("content", content);
        // left, top and imlogoLoc are sent as given; symbol is the current time in milliseconds.
        params.put("left", String.valueOf(left));
        params.put("top", String.valueOf(top));
        params.put("imlogoLoc", String.valueOf(imlogoLoc));
        params.put("symbol", String.valueOf(System.currentTimeMillis()));
        RequestManager.getInstance().addPostRequest(url, params, listener, listener);

    }
    @Override
    public final void praiseComment(long anchorId, long albumId, long photoId, long commentId) {

        CommentPraiseListener listener = new CommentPraiseListener(this, (byte) 0);
        // Listener fields are shifted: albumId holds the current user id, photoId the anchorId,
        // commentId the photoId, and userId the commentId.
        listener.albumId = CoreManager2.getAuthCore().getUserId();
        listener.photoId = anchorId;
        listener.commentId = photoId;
        listener.userId = commentId;
        String url = ApiUrls.addCommentPraise;
        RequestParams params = HttpParamUtils.createParams();
        params.put("anchorId", String.valueOf(anchorId));
        // uid is read back from listener.albumId, which holds the current user id.
        params.put("uid", String.valueOf(listener.albumId));
        params.put("token", TicketManager.getTicket());
        params.put("photoId", String.valueOf(photoId));
        params.put("albumId", String.valueOf(albumId));
        params.put("commentId", String.valueOf(commentId));
        params.put("symbol", String.valueOf(System.currentTimeMillis()));
        Logger2.c("hsj", "commentPraise");

        RequestManager.getInstance().addPostRequest(url, params, listener, listener);
    }
    @Override
    public final void openPhotoComment(long albumId, long photoId) {
        // commentOpen is static, so the flag changes for every instance before clients are
        // notified.
        commentOpen = true;
        // notifyClients receives the event name, a leading 0, and then the album and photo ids.
        notifyClients(IGalleryClient.class, "onOpenComment", 0, albumId, photoId);
    }

    @Override
    public final void closePhotoComment(long albumId, long photoId) {
        commentOpen = false;
        notifyClients(IGalleryClient.class, "onCloseComment", 0, albumId, photoId);
    }

    @Override
    public final void addPhotoComment(long albumId, long photoId, String content) {
        // content takes the slot that the other comment events fill with 0.
        notifyClients(IGalleryClient.class, "onSendComment", content, albumId, photoId);
    }

    @Override
    public final void exitPhotoComment(long albumId, long photoId) {
        notifyClients(IGalleryClient.class, "onCancelSendComment", 0, albumId, photoId);
    }

    @Override
    public final void requestShareUrl(long albumId, long photoId) {
        notifyClients(IGalleryClient.class, "onPublishComment", 0, albumId, photoId);
    }

    @Override
    public final void clearCache() {
        // Only notifies clients; none of this class's caches are cleared.
        notifyClients(IGalleryClient.class, "onClearComment", 0);
    }

    @Override
    public final void refreshAlbums() {
        MyPraiseListListener listener = new MyPraiseListListener(this, (byte) 0);
        // The listener keeps the current user id; only the token is sent, without null check.
        listener.userId = CoreManager2.getAuthCore().getUserId();
        String url = ApiUrls.findMyCommentPraises;
        RequestParams params = HttpParamUtils.createParams();
        params.put("token", TicketManager.getTicket());
        Logger2.c("hsj", "getMyCommentPraise");
        RequestManager.getInstance().addPostRequest(url, params, listener, listener);
    }

    /**
     * Set only by setCurrentPhoto and read by getCurrentPhoto.
     */
    private PhotoInfo currentPhoto;

    /** Reports a photo; the answer carries nothing the screen shows. */
    @Override
    public final void reportPhoto(long anchorId, long photoId) {
        EmptyResponseCallback listener = new EmptyResponseCallback(this, (byte) 0);
        RequestParams params = HttpParamUtils.createParams();
        params.put("anchorId", String.valueOf(anchorId));
        params.put("photoId", String.valueOf(photoId));
        // uid is sent without a login check; token only when TicketManager has one.
        params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        if (TicketManager.getTicket() != null) {
            params.put("token", TicketManager.getTicket());
        }
        RequestManager.getInstance().addStringRequest(ApiUrls.reportPhoto, params, listener, listener);
    }

    /** The photo picked in the album grid, looked up in the album cache. */
    @Override
    public final void setCurrentPhoto(long anchorId, long albumId, long photoId) {
        // 100 is neither 101 nor 102, so getPhoto takes the album-cache path; the result is never
        // null and is an empty PhotoInfo on a miss.
        currentPhoto = getPhoto(100, anchorId, albumId, photoId);
    }

    @Override
    public final PhotoInfo getCurrentPhoto() {
        return currentPhoto;
    }

    /** A page of an album's photos goes into the album cache: page 1 replaces, later pages append. */
    final void cacheStaggerList(long anchorId, long albumId, StaggeredGridInfo info, int pageNo) {
        if (info == null) {
            return;
        }
        // A fresh AlbumInfo wraps the page so the cache never holds the caller's StaggeredGridInfo
        // list.
        AlbumInfo album = new AlbumInfo();
        album.albumId = albumId;
        album.totalNum = info.totalNum;
        album.photos.addAll(info.photos);
        // A new album is stored whole, totalNum included; an existing one goes through mergeAlbum,
        // which copies only photos, so its totalNum is not updated: 30 photos on page 1 then 30 on
        // page 2 leave 60 cached.
        if (getAlbum(anchorId, albumId) == null) {
            putAlbum(anchorId, album);
        } else {
            mergeAlbum(anchorId, album, pageNo);
        }
    }
}
