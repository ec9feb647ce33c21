package com.yy.mobile.ui.gallery;

/**
 * When run, resizes the layout's children to the current width.
 */
final class ImageManageRefreshTask implements Runnable {

    final ImageManageGridLayout	layout;

    ImageManageRefreshTask(ImageManageGridLayout imageManageGridLayout) {
        this.layout = imageManageGridLayout;
    }

    @Override
    public final void run() {
        layout.resizeChildren();
    }
}
