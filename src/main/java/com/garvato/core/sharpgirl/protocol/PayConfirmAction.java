/*
 * Base for a pending payment prompt: callers show title and report the user's answer through
 * onConfirm.
 */
package com.garvato.core.sharpgirl.protocol;

public abstract class PayConfirmAction
{
  public String title;
  final Suite1931CoreImpl coreImpl;
  
  public PayConfirmAction(Suite1931CoreImpl coreImpl)
  {
    this.coreImpl = coreImpl;
  }
  
  public abstract void onConfirm(boolean confirmed, boolean secondChoice);
}
