package com.garvato.core.basic;

import com.garvato.core.ICoreModule;

/**
 * The basic core. Nothing asks it anything beyond being registered.
 */
public interface IBasicCore extends ICoreModule {
}
