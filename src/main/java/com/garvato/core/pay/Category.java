/*
 * Collects device and app identifiers at construction time: MAC address, IMEI, channel id and app
 * version, each read through the app context holder. Being Serializable, an instance can be passed
 * or stored with these values fixed; toString prints all four.
 */
package com.garvato.core.pay;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.DeviceInfoUtils;

import java.io.Serializable;

public class Category implements Serializable {

    //手机mac地址
    public String mac;
    //手机imei
    public String imei;
    //版本渠道
    public String channelSource;
    //应用程序版本号
    public String yyversion;



    public Category(){
        this.mac = DeviceInfoUtils.getMac(AppContextHolder.getInstance().getAppContext());
        this.imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
        this.channelSource = AppInfoUtils.getChannelId(AppContextHolder.getInstance().getAppContext());
        // Unlike the other fields, the version is read from getContext rather than getAppContext.
        this.yyversion = AccountUtils.getVersionInfo(AppContextHolder.getInstance().getContext()).getVersion();
    }

    @Override
    public String toString() {
        return "Category{" +
                "mac='" + mac + '\'' +
                ", imei='" + imei + '\'' +
                ", channelSource='" + channelSource + '\'' +
                ", yyversion='" + yyversion + '\'' +
                '}';
    }
}
