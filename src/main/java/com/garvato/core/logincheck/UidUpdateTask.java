/*
 * Runnable posted on the owner's main-looper handler. Each run first reposts owner.uidTask with
 * the delay from getTime, then sends the current user id, so the reports repeat about once a day.
 */
package com.garvato.core.logincheck;

final class UidUpdateTask implements Runnable {
    final UserLoginNotifyCoreImpl owner;

    UidUpdateTask(UserLoginNotifyCoreImpl mLiveMainPageEnterNoticeCoreImpl) {
        owner = mLiveMainPageEnterNoticeCoreImpl;
    }

    @Override
    public final void run() {
        // 重新排定下一次执行，然后上报当前uid
        owner.handler.postDelayed(owner.uidTask, owner.getTime());
        owner.reqUpdateCurrentUid(owner.getContext());
    }
}
