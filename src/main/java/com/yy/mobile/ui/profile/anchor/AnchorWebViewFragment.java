/*
 * Web view page hosted as a header-pager child on the anchor info screen. Its arguments carry the
 * URL, an is_tran flag and whether pull-to-refresh is on, and onCreate applies the last of these.
 * When the host is NewAnchorInfoActivity and shouldHandleBackPress returns true, a back-press
 * listener is registered once the activity exists and removed when the view is destroyed. The
 * delegate pair exposes the web view to the header pager.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;
import android.view.View;

import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.headerviewpager.HeaderPagerChild;
import com.yy.mobile.ui.widget.headerviewpager.ViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.WebViewDelegate;

public class AnchorWebViewFragment extends WebViewFragment implements HeaderPagerChild {
    private BackPressListener backPressListener;
    private WebViewDelegate viewDelegate = new WebViewDelegate();

    public static AnchorWebViewFragment newInstance(String url, boolean isTran, boolean enablePullRefresh) {
        AnchorWebViewFragment fragment = new AnchorWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("load_url", url);
        bundle.putBoolean("is_tran", isTran);
        bundle.putBoolean("bundle_enable_pull_refresh", enablePullRefresh);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pull-to-refresh defaults to enabled; only an explicit false in the arguments turns it
        // off, and nothing is set when there are no arguments.
        boolean enablePullRefresh = true;
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (!bundle.getBoolean("bundle_enable_pull_refresh", true)) {
                enablePullRefresh = false;
            }
            setEnablePullRefresh(enablePullRefresh);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check stops a repeated onActivityCreated from registering a second listener.
        if ((getActivity() instanceof NewAnchorInfoActivity) && shouldHandleBackPress() && this.backPressListener == null) {
            this.backPressListener = new WebViewBackHandler(this);
            ((NewAnchorInfoActivity) getActivity()).addOnBackPressedListener(this.backPressListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same instance added in onActivityCreated. Clearing the field lets a later
        // onActivityCreated register a fresh one.
        if ((getActivity() instanceof NewAnchorInfoActivity) && shouldHandleBackPress()) {
            ((NewAnchorInfoActivity) getActivity()).removeOnBackPressedListener(this.backPressListener);
            this.backPressListener = null;
        }
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return this.viewDelegate;
    }

    /**
     * The delegate view is the underlying web view, so the pager's delegate acts on it directly.
     */
    @Override
    public View getDelegateView() {
        return getWebView();
    }
}
