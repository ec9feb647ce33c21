package com.yy.mobile.ui.profile.takephoto;

import android.view.View;

/**
 * 使用PictureTakerActivity进行拍照/选择照片的业务处理接口， 负责处理业务逻辑的创建与操作结果反馈 对应一种拍照/选择照片的应用场景
 * PictureTakerActivity会根据实际用户拍照/选择/编辑的交互情况，
 * 调用其中方法，以执行动作。控制器会针对执行过程的不同情况，调用PictureTakerActivity对应的方法，
 * 完成最终的结果通知。
 */
public interface PhotoController
{
	/**
	 * 返回业务相关显示的页面
	 * @see 在PictureTakerActivity的onCreate中初始化
	 * @return
	 */
	View createView();

	/**
	 * 处理拍照/选择得到的图片，负责最终返回给使用方的图片路径或拍照结果。
	 * 
	 * @param imagePaths 待处理的图片路径
	 * @param takeType 请求码，用于区分结果来源
	 */
	void onResult(String[] imagePaths, int takeType);

	/**
	 * 执行取消操作。清除临时文件，并将PictureTakerActivity的返回值设为Cancel
	 */
	void cancel();
}
