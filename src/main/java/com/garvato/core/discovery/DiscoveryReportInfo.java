package com.garvato.core.discovery;

/**
 * One entry of a new Discovery configuration (IDiscoveryClient.receiveNewConf).
 */
public class DiscoveryReportInfo {
}
