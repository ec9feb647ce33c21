package com.yy.mobile.ui.profile.anchor;

/**
 * Runnable that refreshes a fragment. It keeps a strong reference to the fragment until it runs.
 */
final class AnchorDocumentRefreshRunnable implements Runnable {
  final AnchorDocumentFragment fragment;

  AnchorDocumentRefreshRunnable(AnchorDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    AnchorDocumentFragment.requestBaike(this.fragment);
  }
}
