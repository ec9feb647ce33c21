/*
 * Advances the new-password flow on Next and records a statistics event for the current user.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.IStatisticsCore;

final class SetNewPwdNextClickListener implements View.OnClickListener {
    final ModifyPwdSetNewPasswordFragment fragment;

    SetNewPwdNextClickListener(final ModifyPwdSetNewPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.toNextStep();
        // The event is reported after toNextStep returns, whatever that step did, under the fixed
        // name "MobileNoRegister", with the user id read from IAuthCore at click time.
        final IStatisticsCore core = CoreManager.getCore(IStatisticsCore.class);
        final long userId = CoreManager.getCore(IAuthCore.class).getUserId();
        core.reportEvent(userId, "MobileNoRegister");
    }
}
