/*
 * A report core with no members of its own, relying on BaseCore for everything it has.
 */
package com.garvato.core.report;

import com.garvato.core.BaseCore;

public class ReportCoreImpl extends BaseCore implements ReportCore {
}
