/*
 * Delayed step that tells the tag activity's scroll listener that loading has finished, used when
 * no more data exists.
 */
package com.yy.mobile.ui.shenqu;

final class TagLoadMoreRunnable implements Runnable
{
    final TagLoadMoreListener listener;

    TagLoadMoreRunnable(TagLoadMoreListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.scrollListener.onLoadComplete();
    }

}
