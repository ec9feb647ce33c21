// Stand-in for the vendor SDK's GnLogInfo: one operator log entry, handed to GnLocalService as is.
package com.obtatec.gsp.data;

public class GnLogInfo {
}
