/*
 * Declares the operator-customization module: refreshing and clearing traffic data, and exposing
 * MonthlyTrafficInformation, visibility and availability flags, and getShenquHost.
 */
package com.garvato.core.operatorcus;

import com.garvato.core.ICoreModule;

public interface OperatorCustomizationService extends ICoreModule {
    void refreshTrafficInfo();

    MonthlyTrafficInformation getMonthlyTrafficInformation();

    boolean isEntranceVisible();

    boolean isPushEnabled();

    boolean isActivateVisible();

    void clearCache();

    boolean isMonthlyTrafficAvailable();

    String getShenquHost();
}
