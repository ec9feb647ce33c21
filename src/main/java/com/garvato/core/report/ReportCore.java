package com.garvato.core.report;

import com.garvato.core.ICoreModule;

/**
 * The report core. Nothing asks it anything beyond being registered.
 */
public interface ReportCore extends ICoreModule {
}
