package com.yy.mobile.ui.gallery;

/**
 * When run, calls access$1600 on the layout.
 */
final class ImageManageRefreshTask implements Runnable {

    final ImageManageGridLayout	layout;

    ImageManageRefreshTask(ImageManageGridLayout imageManageGridLayout) {
        this.layout = imageManageGridLayout;
    }

    @Override
    public final void run() {
        ImageManageGridLayout.access$1600(layout);
    }
}
