/*
 * Marks title rows: getView checks the row's tag for this type and skips song binding.
 */
package com.yy.mobile.ui.shenqu;

/**
 * 神曲标题ViewHolder
 */
final class TitleViewHolder {

    /**
     * ShenquDynamicListFragment
     */
    final ShenquDynamicListFragment fragment;

    TitleViewHolder(ShenquDynamicListFragment fragment) {
        this.fragment = fragment;
    }
}
