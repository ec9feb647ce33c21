/*
 * Computes MD5 digests as lowercase hexadecimal text, either of a file read in 4096-byte chunks or
 * of a string's bytes; both paths share toHex.
 */
package com.garvato.core.uploadMedia.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件md5工具
 */
public final class FileMd5Util {

	/**
	 * 求文件md5。
	 * 
	 * @param file
	 *            输入文件
	 * @return 对输入文件求md5所得到的字符串，文件为null时返回null
	 */
	public static String fileMd5(final File file) {
		byte[] res = null;
		if (file != null) {
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(file);
				final byte[] buf = new byte[4096];
				final MessageDigest md5 = MessageDigest.getInstance("MD5");

				int readBytes;
				while ((readBytes = fileInputStream.read(buf)) > 0) {
					md5.update(buf, 0, readBytes);
				}
				// Any failure to open or read the file leaves res null, and toHex(null) returns an
				// empty string. A missing or unreadable file therefore gives "", and only a null
				// file gives null.
				res = md5.digest();
			} catch (final Exception ignored) {
				// not to do
			} finally {
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (final IOException ignored) {
						// not to do
					}
				}
			}
		}
		return file != null ? toHex(res) : null;
	}

	/**
	 * 字符串求MD5
	 * @param text 需要计算的字符串
	 * @return 字符串的md5
	 */
	public static String md5(String text) {
		StringBuffer stringBuffer = new StringBuffer();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII text can hash differently
			// across devices; a null text throws.
			byte bytes[] = text.getBytes();
			byte result[] = md5.digest(bytes);
			stringBuffer.append(toHex(result));
		} catch (NoSuchAlgorithmException e) {
			// 不可能发生
		}

		return stringBuffer.toString();
	}

	/**
	 * 字节转换成16进制
	 * 
	 * @param content
	 *            需要转名为16进制的字节
	 * @return 返回结果
	 */
	private static String toHex(final byte[] content) {
		final StringBuilder md5StrBuff = new StringBuilder();
		if (content != null) {
			for (int i = 0; i < content.length; ++i) {
				// Adding 0x100 forces three hex digits, so dropping the first one keeps the
				// leading zero: byte 0x0A becomes 266, then "10a", then "0a".
				md5StrBuff.append(Integer.toString((content[i] & 0xFF) + 0X100, 16).substring(1));
			}
		}

		return md5StrBuff.toString();
	}
}
