// Stands in for the pull-to-refresh library's extras (com.handmark.pulltorefresh): the grid cell image,
// whose height its adapter sets through the layout params.
package com.handmark.pulltorefresh.library.extras_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
