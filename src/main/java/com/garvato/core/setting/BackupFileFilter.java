package com.garvato.core.setting;

import com.yy.mobile.util.StringUtils2;

import java.io.File;
import java.io.FilenameFilter;

final class BackupFileFilter implements FilenameFilter {
	final SettingCoreImpl2 owner;
	final String prefix;

	BackupFileFilter(SettingCoreImpl2 paramSettingCoreImpl2, String paramString) {
		this.owner = paramSettingCoreImpl2;
		this.prefix = paramString;
	}

	@Override
	public final boolean accept(File dir, String name) {
		boolean accept = false;
		if ((!StringUtils2.isEmpty(name))
				&& (name.startsWith(this.prefix))
				&& (name.endsWith(".bak"))) {
			File localFile = new File(dir, name);
			long now = System.currentTimeMillis();
			// younger than three days and at most 4 MB, or at most 6 MB for media SDK transport backups
			if (((now - localFile.lastModified() < 259200000L)
					&& (localFile.length() >> 20 <= 4L))
					|| ((this.prefix.equals("mediaSdk-trans"))
							&& (name.startsWith("mediaSdk-trans"))
							&& (now - localFile.lastModified() < 259200000L)
							&& (localFile.length() >> 20 <= 6L)))
				accept = true;
		}
		return accept;
	}
}
