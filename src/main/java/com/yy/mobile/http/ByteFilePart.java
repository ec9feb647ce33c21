package com.yy.mobile.http;

/**
 * 
 * 字节文件部分的封装。
 */
public final class ByteFilePart {
	private byte[] data;
	private String contentType;
	private String fileName;
	private String charset = "UTF-8";
	
	/**
	 * @param data
	 *            字节数据
	 * @param fileName
	 *            文件名
	 * @param contentType
	 *            文件的contentType
	 */
	public ByteFilePart(byte[] data, String fileName, String contentType) {
		// This constructor sets charset to null. The two-argument one keeps "UTF-8".
		this.data = data;
		this.contentType = contentType;
		this.fileName = fileName;
		charset = null;
	}
	/**
	 * @param data
	 *            字节数据
	 * @param fileName
	 *            文件名
	 */
	public ByteFilePart(byte[] data,String fileName) {
		this.data = data;
		this.fileName = fileName;
	}



	/**
	 * 获取字节数据
	 */
	public final byte[] getData() {
		return data;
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
		// Never returns null. A missing name becomes "nofilename".
		return fileName == null ? "nofilename" : fileName;
	}
	
	/**
	 * 获取文件的CharSet
	 */
	public final String getCharset() {
		return charset;
	}
}
