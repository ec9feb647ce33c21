package com.garvato.core.profile;

/**
 * The name CoreManager2 registers the profile core under; callers fetch it as ProfileCore.
 */
public interface IProfileCore extends ProfileCore {
}
