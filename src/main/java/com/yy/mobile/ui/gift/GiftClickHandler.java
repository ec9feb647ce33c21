package com.yy.mobile.ui.gift;

/**
 * 拖拽礼物到礼物区上方松手：送出选中礼物（首次拖拽先弹出提示）
 */
final class GiftClickHandler implements NewAnchorInfoAvatarClick {
    final GiftListFragment fragment;

    GiftClickHandler(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendClick() {
        if (!fragment.animationFinished) {
            return;
        }
        GiftListFragment.sendSelectedGift(fragment, true);
    }
}
