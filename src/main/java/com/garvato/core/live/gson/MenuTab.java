package com.garvato.core.live.gson;

/**
 * A menu tab of the home screen; MainActivity keeps a list of them (getMenuTabs) that nothing fills.
 */
public class MenuTab {
}
