/*
 * Declares the three-argument event report, which StatisticsClient forwards to its property-less
 * report.
 */
package com.garvato.core.statistic;

import com.garvato.core.ICoreModule;

/**
 * The statistics core under the name some callers use (see StatisticsClient).
 */
public interface IMyInfoCoreClient extends ICoreModule {
    void reportEvent(long uid, String event, String label);
}
