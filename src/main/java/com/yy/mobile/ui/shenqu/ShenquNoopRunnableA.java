package com.yy.mobile.ui.shenqu;

/**
 * Runnable whose run does nothing; it only keeps a reference to the fragment it was given.
 */
final class ShenquNoopRunnableA implements Runnable {
  final VLCVideoFragment fragment;

  ShenquNoopRunnableA(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
  }
}
