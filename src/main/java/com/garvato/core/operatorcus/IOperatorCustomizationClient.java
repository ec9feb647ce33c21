/*
 * Callbacks of the operator free-traffic feature: the monthly traffic info, the proxy being
 * switched on or off, and a phone number handed over by a web page.
 */
package com.garvato.core.operatorcus;

import com.garvato.core.ICoreClient;

public interface IOperatorCustomizationClient extends ICoreClient {

    void onRequestMonthlyTrafficInfo(MonthlyTrafficInformation info);

    void onProxyEnableStateChange(boolean enabled);

    /**
     * A web page gave the phone number of the free-traffic package.
     */
    void onSetPhoneNumberFromWeb(String phoneNumber);
}
