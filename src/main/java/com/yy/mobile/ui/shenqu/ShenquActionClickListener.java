/*
 * Shares one rank row's song when its share area is clicked. ShenquRankAdapter2 calls setItem and
 * setTextView each time it binds the row, so a recycled row shares its current item. The click
 * passes the adapter's context, that item and the share-count view to the ShenquShareManager
 * singleton.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol;

final class ShenquActionClickListener implements View.OnClickListener {
  private ShenquProtocol.ShenquDetailMarshall item;
  private TextView textView;

  final ShenquRankAdapter2 adapter;

  ShenquActionClickListener(final ShenquRankAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    // Nothing here checks for null, so a click that arrives before the adapter's first bind passes
    // a null item and view.
    ShenquShareManager.getInstance().shareShenqu(adapter.context, item, textView);
  }

  public final void setItem(ShenquProtocol.ShenquDetailMarshall item) {
    this.item = item;
  }

  public final void setTextView(TextView textView) {
    this.textView = textView;
  }

}
