/*
 * Starts sharing an item through the ShenquShareManager singleton, using the adapter's context
 * along with the item and text view set on this listener.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol;

final class ShenquShareClickListener2 implements OnClickListener {
    final ShenquDetailAdapter adapter;
    /**
     * Both marshall and textView are null until their setters run; onClick passes whatever they
     * hold at the moment of the click.
     */
    private ShenquProtocol.ShenquDetailMarshall marshall;
    private TextView textView;

    private ShenquShareClickListener2(ShenquDetailAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Package constructor that delegates to the private one.
     */
    ShenquShareClickListener2(ShenquDetailAdapter adapter, byte b) {
        this(adapter);
    }

    @Override
    public final void onClick(View v) {
        ShenquShareManager.getInstance().shareShenqu(this.adapter.context, this.marshall, this.textView);
    }

    public final void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall) {
        this.marshall = marshall;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }
}
