package com.garvato.core.utils;

import com.garvato.core.ICoreModule;

/**
 * The utility core. Nothing asks it anything beyond being registered.
 */
public interface IUtilCore extends ICoreModule {
}
