/*
 * Contract of the gallery core module: album creation, editing and deletion, photo upload,
 * queries, comments, praise, sharing, reporting, permission checks and local caches. Most
 * operations return void. The results seen in this package come back as IGalleryClient
 * notifications sent by the HTTP response callbacks.
 */
package com.garvato.core.gallery;

import com.garvato.core.ICoreModule;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.UploadStatus;

import java.util.List;

/**
 * The callbacks in this package get the implementation through
 * CoreManager2.getCore(IGalleryCore.class) rather than holding a reference to it.
 */
public interface IGalleryCore extends ICoreModule {
    public boolean isFeatureEnabled();

    public void createAlbum(long userId, String newName, String desc);

    public void modifyAlbum(long userId, long albumId, String newName, String desc);

    public void deletePhotos(List<Long> photoIds, long anchorId, long albumId);

    public boolean hasPermission(long anchorId, int[] permission);

    /**
     * @param albumId 相册id
     * @param userId  如果是某用户的相册，userId为相册id，如果userId为0 获取我的默认相册
     */
    public void sharePhoto(long anchorId, long photoId, int shareType);

    boolean isAlbumOwner(long userId);

    void requestAlbumInfo(long albumId);

    void exitPhotoComment(long anchorId, long photoId);

    AlbumInfo getAlbum(long albumId, long userId);

    List<PhotoInfo> getPhotoList(int albumId);

    PhotoInfo getPhoto(int albumId, long photoId, long userId, long ownerId);

    void queryPhotoDetail(int type, long anchorId, long albumId, long photoId, int offset, int count);

    /**
     * 修改相册名字
     *
     * @param albumId
     * @param newName
     */
    void addPhotoComment(long anchorId, long photoId, String content);

    /**
     * 从相册sd卡内图片路径上传一个图片到服务器
     *
     * @param localPath 图片path.
     * @param userid    如果是收藏到某个相册，userid为这个相册id，否则为0
     * @param photoid   id of the new image
     */
    void uploadPhoto(long archiveId, long photoid, long userid, String localPath, int dummy, int dummy2, int fromType);

    /**
     * 修改图片隐私权限
     *
     * @param photoId  图片id
     */
    void queryStaggerPhotoList(long anchorId, long albumId, int pageNo);

    /**
     * 设置相册隐私权限
     */
    void setAlbumPrivacy(long photoId, int isPublic);

    /**
     * 添加评论
     */
    void addComment(long albumId, long photoId, long parentId, String comment, long userId);

    void removeFromAlbum(long albumId, long photoid);

    /**
     * 查询图片详情
     * @param albumId 相册id
     * @param photoId 图片id
     */
    void openPhotoComment(long anchorId, long photoId);

    /**
     * 获取图片评论列表
     */
    void closePhotoComment(long anchorId, long photoId);

    /**
     * 删除图片
     */
    void praisePhoto(long anchorId, long photoId, long symbol);

    void clearCache();

    /**
     * 获取相册图片url列表
     *
     * @return 返回相应图片列表
     */
    List<String> getPhotoUrls(long albumId);


    /**
     * upload状态
     */
    boolean isUploading();

    UploadStatus getUploadStatus();

    void praiseComment(long anchorId, long albumId, long photoId, long commentId);

    /**
     * 通知模块取消upload
     *
     * @param albumId 相册id
     */
    void queryHotPhotos(int pageNo);

    /**
     * 通知模块管理tab选中状态
     *
     * @param tabIndex 选中的tab序列，0-camera roll，1-发现
     */
    void queryRecentPhotos(int pageNo);

    void requestShareUrl(long albumId, long photoId);

    /**
     * 获取用户的相册列表
     */
    void refreshAlbums();

    /**
     * GalleryMainListCallback sets this to true when the album list fails or lacks an albums
     * array, and to false once albums are parsed. An HTTP error leaves it untouched.
     */
    public void setAutoUpload(boolean value);

    void reportPhoto(long anchorId, long photoId);

    void setCurrentPhoto(long anchorId, long albumId, long photoId);

    PhotoInfo getCurrentPhoto();
}
