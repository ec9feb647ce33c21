/*
 * Determines the carrier, phone number, SIM state and network type, using the TelephonyManager
 * obtained in the constructor, and lazily owns one EncryptHelper. getOperatorIdentifier reads the
 * network operator string and falls back to the SIM operator. It maps the result through
 * identifyOperator using the three suffix arrays. getNetType is static and relies on NetworkUtils
 * instead. Each instance accessor returns a fixed default when the telephony service is null.
 */
package com.garvato.core.operatorcus;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;

/**
 * Operator customization core.
 *
 */
public class BaseOperatorCustomizationImpl extends BaseCore {

    /**
     * Matched with endsWith against the whole operator string, in the order unicom, mobile,
     * telecom; the entries are distinct two-character suffixes, so at most one array matches.
     */
    public static final String[] UNICOM_CODES = new String[]{"01", "06"};
    public static final String[] MOBILE_CODES = new String[]{"00", "02", "07"};
    public static final String[] TELECOM_CODES = new String[]{"03", "05"};
    /**
     * 底层模块。
     */
    private EncryptHelper encryptHelper;
    /**
     * 底层模块，提供移动网络运营商的信息。
     */
    private TelephonyManager telephonyManager;

    public BaseOperatorCustomizationImpl() {
        // Requires the AppContextHolder context to be set; a null service leaves telephonyManager
        // null, and the accessors then return their defaults.
        telephonyManager = (TelephonyManager) AppContextHolder.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * try to get the operator identifier.
     *
     * @return Unkonw, ChinaMobile, ChinaUnicom, ChinaTelecom, Otherwise.
     */
    public final OperatorIdentifier getOperatorIdentifier() {
        OperatorIdentifier result = null;
        if (telephonyManager == null) {
            result = OperatorIdentifier.Unkonw;
        } else {
            String operator = telephonyManager.getNetworkOperator();
            // The network operator is accepted only if it contains "460" anywhere. Otherwise the
            // SIM operator is tried: a network value of "" with a SIM value of "46002" ends with
            // "02" and yields ChinaMobile, while failing both checks yields Otherwise.
            if (StringUtils2.isEmpty(operator) || !operator.contains("460")) {
                Logger2.warn(this, "unsupported MCC&MNC :" + operator);
                if (telephonyManager == null) {
                    result = OperatorIdentifier.Unkonw;
                } else {
                    operator = telephonyManager.getSimOperator();
                    if (StringUtils2.isEmpty(operator) || !operator.contains("460")) {
                        Logger2.warn(this, "unsupported MCC&MNC :" + operator);
                        result = OperatorIdentifier.Otherwise;
                    } else {
                        result = identifyOperator(operator);
                    }
                }
            } else {
                result = identifyOperator(operator);
            }
        }
        return result;
    }

    /**
     * Empty input, or a code matching no suffix, yields Otherwise. For example, "46005" ends with
     * "05" and gives ChinaTelecom, while "46011" gives Otherwise.
     */
    private static OperatorIdentifier identifyOperator(String mccmnc) {
        if (!StringUtils2.isEmpty(mccmnc)) {
            //china unicom.
            for (String matchKey : UNICOM_CODES) {
                if (mccmnc.endsWith(matchKey)) {
                    return OperatorIdentifier.ChinaUnicom;
                }
            }
            //china mobile.
            for (String matchKey : MOBILE_CODES) {
                if (mccmnc.endsWith(matchKey)) {
                    return OperatorIdentifier.ChinaMobile;
                }
            }
            //china telecom.
            for (String matchKey : TELECOM_CODES) {
                if (mccmnc.endsWith(matchKey)) {
                    return OperatorIdentifier.ChinaTelecom;
                }
            }
        }
        return OperatorIdentifier.Otherwise;
    }

    /**
     * Returns "" only when there is no telephony service. A null from getLine1Number is returned
     * as it is, and a value starting with "+86" loses those three characters.
     */
    public final String getPhoneNumber() {
        String result = "";
        if (telephonyManager == null) {
            result = "";
        } else {
            result = telephonyManager.getLine1Number();
            if (result != null && result.startsWith("+86")) {
                result = result.substring(3);
            }
        }
        return result;
    }

    public final int getSimState() {
        if (telephonyManager == null) {
            // 0 is the default when no telephony service exists; otherwise the platform's state
            // value is passed through.
            return 0;
        } else {
            return telephonyManager.getSimState();
        }
    }

    public static NetType getNetType() {
        NetType result = null;
        if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getAppContext())) {
            // Network type 1 from NetworkUtils maps to WIFI and any other available type to PHONE;
            // no available network gives UNAVAILABLE.
            if (NetworkUtils.getNetworkType(AppContextHolder.getInstance().getAppContext()) == 1) {
                result = NetType.WIFI;
            } else {
                result = NetType.PHONE;
            }
        } else {
            result = NetType.UNAVAILABLE;
        }
        return result;
    }

    /**
     * Synchronized so one EncryptHelper is created per instance. Only encryptRsa is an instance
     * method; the others are static.
     */
    public final synchronized EncryptHelper getEncryptHelper() {
        if (encryptHelper == null) {
            encryptHelper = new EncryptHelper();
        }
        return encryptHelper;
    }

    public static enum OperatorIdentifier {
        /**
         * Otherwise's identifier, 65535, is the default ispType of MonthlyTrafficInformation.
         */
        Unkonw(0), ChinaMobile(1), ChinaUnicom(2), ChinaTelecom(3), Otherwise(65535);

        private int identifier;

        OperatorIdentifier(int identifier) {
            this.identifier = identifier;
        }

        public int getIdentifier() {
            return identifier;
        }
    }

    public static enum NetType {
        /**
         * @prop PHONE the phone is connected to the mobile network.
         * @prop WIFI the phone is connected to WIFI.
         * @prop UNAVAILABLE the net is unavailable.
         */
        PHONE(1), WIFI(2), UNAVAILABLE(0);
        /**
         * MonthlyTrafficInformation stores this int rather than the enum; its default is WIFI's 2.
         */
        private int type;

        NetType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
