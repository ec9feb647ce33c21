package com.yy.mobile.ui.shenqu;

/**
 * Runnable whose run does nothing; it only keeps a reference to the fragment it was given.
 */
final class ShenquNoopRunnableB implements Runnable {
  final VLCVideoFragment fragment;

  ShenquNoopRunnableB(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
  }
}
