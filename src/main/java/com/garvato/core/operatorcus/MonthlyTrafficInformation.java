/*
 * Serializable holder of monthly traffic settings with public mutable fields. Flags are ints
 * rather than booleans. The constructor fills defaults so an object can be used before any server
 * data arrives: ispType is Otherwise's 65535, netType is WIFI's 2, flags are 0, three display
 * strings come from app resources, and the remaining strings and the proxy list are empty.
 */
package com.garvato.core.operatorcus;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.proxy.HttpProxyManager.ProxyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The month traffic data container.
 */
public class MonthlyTrafficInformation implements Serializable {

    /**
     * Stores OperatorIdentifier.getIdentifier() values, not the enum.
     */
    public int ispType;

    /**
     * @see com.garvato.core.operatorcus.BaseOperatorCustomizationImpl.NetType
     */
    public int netType;

    public int monthlyStatus;
    public int isShowEntrance;
    public String showName;
    public int isPush;
    public String pushBarInfo;
    public int isShowButton;
    public String buttonInfo;
    /**
     * Java serialization of this object succeeds only if every ProxyInfo element is itself
     * serializable.
     */
    public List<ProxyInfo> proxyInfo;

    public int isShowActivate;
    public String shenquHost;
    public String mobileNumber;

    public MonthlyTrafficInformation() {
        this.ispType = BaseOperatorCustomizationImpl.OperatorIdentifier.Otherwise.getIdentifier();
        this.netType = BaseOperatorCustomizationImpl.NetType.WIFI.getType();
        monthlyStatus = 0;
        isShowEntrance = 0;
        // Needs the AppContextHolder context to be ready; the resource strings are resolved once,
        // in the locale active at construction time.
        showName = AppContextHolder.getInstance().getAppContext().getString(R.string.free_traffic);
        isPush = 0;
        pushBarInfo = AppContextHolder.getInstance().getAppContext().getString(R.string.push_info);
        isShowButton = 0;
        buttonInfo = AppContextHolder.getInstance().getAppContext().getString(R.string.button_info);
        proxyInfo = new ArrayList<ProxyInfo>();
        isShowActivate = 0;
        shenquHost = "";
        mobileNumber = "";
    }

    @Override
    public String toString() {
        return "MonthlyTrafficInformation{" + "ispType=" + ispType + ", netType=" + netType
                + ", monthlyStatus=" + monthlyStatus + ", isShowEntrance=" + isShowEntrance
                + ", showName='" + showName + '\'' + ", isPush=" + isPush + ", pushBarInfo='"
                + pushBarInfo + '\'' + ", isShowButton=" + isShowButton + ", buttonInfo='"
                + buttonInfo + '\'' + ", proxyInfo=" + proxyInfo + ", isShowActivate="
                + isShowActivate + ", shenquHost='" + shenquHost + '\'' + ", mobileNumber='"
                + mobileNumber + '\'' + '}';
    }
}
