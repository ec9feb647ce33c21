/*
 * Holds one file upload parameter: the file, a display name, an optional content type and a
 * charset. The public four-argument constructor ignores its byte argument, sets the content type
 * and clears the charset to null. The two-argument constructor leaves contentType null and keeps
 * the UTF-8 charset.
 */
package com.yy.mobile.http;

import java.io.File;

/**
 * 包含对文件部分请求参数封装。
 */
public final class FilePart {
	private File file;
	private String contentType;
	private String fileName;
	private String charset = "UTF-8";

	/**
	 * @param file
	 *            上传的文件
	 * @param fileName
	 *            文件名
	 * @param contentType
	 *            文件的contentType
	 */
	private FilePart(File file, String fileName, String contentType) {
		this(file, fileName);
		this.contentType = contentType;
	}

	/**
	 * 不设置CharSet的文件部分
	 */
	public FilePart(File file, String fileName, String contentType, byte ignored) {
		this(file, fileName, contentType);
		charset = null;
	}
	/**
	 * @param file
	 *            上传的文件
	 * @param fileName
	 *            文件名
	 */
	public FilePart(File file,String fileName) {
		this.file = file;
		this.fileName = fileName;
	}

	/**
	 * 获取文件
	 */
	public final File getFile() {
		return file;
	}

	/**
	 * 获取文件的MIME-type
	 */
	public final String getContentType() {
		return contentType;
	}

	/**
	 * 获取文件名
	 */
	public final String getFileName() {
		// A null name is reported as "nofilename" rather than null.
		return fileName == null ? "nofilename" : fileName;
	}
	
	/**
	 * 获取文件的CharSet
	 */
	public final String getCharset() {
		return charset;
	}
}
