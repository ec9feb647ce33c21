/*
 * Clickable span that keeps the id NickNameRenderer parsed from a run of digits and returns it
 * from getNumber.
 */
package com.yy.mobile.ui.profile.anchor;

public final class IdClickableSpan extends AnchorClickableSpan {
  final NickNameRenderer renderer;
  final long id;

  public IdClickableSpan(NickNameRenderer renderer, long id) {
    super(renderer);
    this.renderer = renderer;
    this.id = id;
  }

  public final long getNumber() {
    return this.id;
  }
}
