/*
 * Back press handler that steps the fragment's web view back one page, consuming the press only
 * when the web view is available, the fragment attached and marked visible to the user, and there
 * is history to go back to.
 */
package com.yy.mobile.ui.profile.anchor;

final class WebViewBackHandler implements BackPressListener{
	final AnchorWebViewFragment fragment;
	WebViewBackHandler(AnchorWebViewFragment fragment){
		this.fragment = fragment;
	}
	@Override
    public final boolean onBackPressed() {
      if ((this.fragment.isWebViewAvailable()) && (!this.fragment.isDetached()) && (this.fragment.getUserVisibleHint()) && (this.fragment.getWebView().canGoBack())){
    	  this.fragment.getWebView().goBack();
    	  return true;
      }
      return false;
    }
}
