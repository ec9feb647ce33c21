/*
 * Declares two checks that move old saved login data into the auth core.
 */
package com.garvato.core.override;

import com.garvato.core.ICoreModule;

public interface AccountMigrator extends ICoreModule {
  /**
   * 检查上一次登陆的账号信息是否需要更新
   */
  void checkLastLoginInfoUpdate();

  /**
   * 检查旧数据库中的账号列表是否需要迁移
   */
  void checkAuthAccountInfoUpdate();
}
