package com.garvato.core.account.vipinfo;

import com.garvato.core.ICoreModule;

/**
 * The account VIP core. Nothing asks it anything beyond being registered.
 */
public interface AccountVipCore extends ICoreModule {
}
