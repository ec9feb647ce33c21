/*
 * A Runnable posted by ShenquTagRoute on the UI thread; it keeps only the route.
 */
package com.yy.mobile.ui.utils.rest;

final class ShenquTagTask implements Runnable {
  final ShenquTagRoute route;

  ShenquTagTask(ShenquTagRoute route) {
    this.route = route;
  }

  @Override public final void run() {
    //If I need the data, then implement here.
  }
}
