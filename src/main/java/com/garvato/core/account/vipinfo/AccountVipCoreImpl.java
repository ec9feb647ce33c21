/*
 * Empty AccountVipCore; everything it has comes from BaseCore.
 */
package com.garvato.core.account.vipinfo;

import com.garvato.core.BaseCore;

public class AccountVipCoreImpl extends BaseCore implements AccountVipCore {
}
