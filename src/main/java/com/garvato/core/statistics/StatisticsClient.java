package com.garvato.core.statistics;

/**
 * The statistics core as it is registered; its members are those of the statistic package's.
 */
public interface StatisticsClient extends com.garvato.core.statistic.StatisticsClient {
}
