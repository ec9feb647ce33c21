/*
 * Callback interface with one method for a start event and one for a stop event.
 */
package com.yy.mobile.ui.shenqu;

public interface ShenquPlaybackListener {

  void onStart();

  void onStop();
}
