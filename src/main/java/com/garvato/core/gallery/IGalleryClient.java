/*
 * Callback interface through which the gallery module reports results: upload progress, comments,
 * praise, album create, modify and delete, photo and album lists, sharing and permission checks.
 */
package com.garvato.core.gallery;

import com.garvato.core.ICoreClient;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.ShareModel;
import com.garvato.core.gallery.module.StaggeredGridInfo;

import java.util.List;

/**
 * The response callbacks in this package name methods of this interface as strings when calling
 * notifyClients, for example onQueryGalleryMainList, onBatchRecentPhotoList, onSharePhotoUrl and
 * onQueryStaggerList. Renaming one of these, or changing its parameters, means updating those
 * calls as well. On failure those callbacks pass a null list, and for the two paged lists they
 * also pass isEnd true. onSharePhotoUrl then receives the server result code and errMsg together
 * with a null list.
 */
public interface IGalleryClient extends ICoreClient {

    public void onUploadProgress(int albumType, int count);

    /**
     * upload完成事件
     *
     * @param error 错误码
     */
    public void onUploadFinish(int albumType, int error);

    /**
     * upload start
     */
    public void onUploadStart();

    /**
     * The comment callbacks from here through onPublishComment share the album id and photo id
     * parameters. onSendComment carries a text value where the others take the upload type.
     */
    public void onCancelSendComment(int uploadType, long albumId, long photoId);

    public void onSendComment(String info, long albumId, long photoId);

    public void onOpenComment(int uploadType, long albumId, long photoId);

    public void onCloseComment(int uploadType, long albumId, long photoId);

    public void onPublishComment(int uploadType, long albumId, long photoId);

    /***
     * 发表评论成功后
     */
    public void onAddPhotoComment(int uploadType, CommentInfo commentInfo, long albumId, long photoId);

    /**
     * 获得图片地址
     */
    public void onSharePhotoUrl(int resultCode, String errMsg, List<ShareModel> shares, long albumId);

    public void onNewQueryPhotoDec(int uploadType, String albumIconUrl, PhotoInfo resInfo);

    public void onPhotoPrase(int uploadType, String albumIconUrl, long albumId);

    public void onCommentPraise(int uploadType, long userId, long albumId, long photoId, long parentId);

    public void onDeleteAlbum(boolean isSuccess, String errorMsg, long userInfo, long albumId);

    /**
     * 创建相册
     */
    public void onCreateAlbum(boolean isSuccess, String errorMsg, AlbumInfo albumInfos, int fromType);

    /**
     * 修改相册信息
     */
    public void onModifyAlbum(boolean isSuccess, String errorMsg, long userInfo, long id, String newName, String desc);

    /**
     * 获取最近图片列表
     *
     * @param fromWitch 0表示刷新整个列表，1表示上拉刷新
     * @param isEnd     true表示需要拉取更多数据
     */
    public void onBatchRecentPhotoList(List<PhotoInfo> photoInfo, int fromWitch, boolean isEnd);

    /**
     * 获取发现图片列表
     */
    public void onGetDiscoveryPhotoInfo(int fromWitch, List<PhotoInfo> hotList);

    /**
     * 获取新的发现图片列表
     *
     * @param hotList   发现图片列表
     * @param fromWitch 0表示刷新整个列表，1表示上拉刷新
     */
    public void onBatchHotPhotoList(List<PhotoInfo> hotList, int fromWitch, boolean isEnd);

    /**
     * 批量删除
     */
    public void onBatchDetelePhoto(long param, long deleteAlbumIdType, long albumsDeleteCount, int deleteAlbumIdType2, int[] deletePhotoErrId, int photoCount, int[] deleteAlbumDescList, int fromType,
                                   String errorInfo);

    /**
     * 用户权限查询返回
     */
    public void onGetAuthFinish(boolean success);

    /**
     * 获取相册照片列表
     */
    public void onQueryPhotoDec(int fromType, String errInfo, AlbumInfo listInfo);

    /**
     * 获取瀑布流
     */
    public void onQueryStaggerList(StaggeredGridInfo listInfo, int fromType);

    /**
     * 获取相册列表
     *
     * @param success     是否成功
     * @param errInfo     错误信息
     * @param return_list 图片列表
     */
    public void onQueryAlbumInfos(boolean success, String errInfo, List<AlbumInfo> return_list);

    /**
     * 获取相册列表
     *
     * @param return_list 返回图片列表
     * @param fromType    0表示刷新整个列表，1表示上拉刷新
     * @param userId      userId，用于判断uid有没有发生变化，替代索引
     */
    public void onQueryGalleryMainList(List<AlbumInfo> return_list, int fromType, boolean isEnd, long userId);

    /**
     * 清空所有的评论上传id
     */
    public void onClearComment(int fromType);
}
