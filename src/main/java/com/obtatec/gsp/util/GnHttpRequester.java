/*
 * Sends HTTP requests to a configured endpoint and downloads files or app packages. The public
 * sendGet/sendPost overloads all feed send, which checks connectivity and builds the URL from
 * GnCommonConfig.sRequestUrl plus the taskTag parameter. It then puts the parameters in a query
 * string (GET) or request body (POST), adds any extra headers and passes the connection to
 * makeContent, which buffers the body into a GnHttpRespons with URL parts and response metadata.
 * The static helpers open connections through getHttpURLConnection, copy the response in
 * fixed-size chunks, and close streams and disconnect in finally blocks. The two app downloads
 * report progress, poll for cancellation per chunk, compare the byte count with Content-Length and
 * delete the destination file on failure.
 */
package com.obtatec.gsp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.obtatec.gsp.GnException;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.dialog.GnDownloadDialog;
import com.obtatec.gsp.result.GnResultCode;
import com.obtatec.gsp.service.account.sdk.listener.IGnDownloadListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class GnHttpRequester {
	/**
	 * Charset name used by makeContent to decode the body when the server sends no
	 * Content-Encoding header; it starts as the platform default and can be replaced through the
	 * setter.
	 */
	private String defaultContentEncoding;

	public GnHttpRequester() {
		this.defaultContentEncoding = Charset.defaultCharset().name();
	}

	public GnHttpRespons sendGet(Context context) throws IOException {
		return send(context, "GET", null, null);
	}

	public GnHttpRespons sendGet(Context context, Map<String, String> params) throws IOException {
		return send(context, "GET", params, null);
	}

	public GnHttpRespons sendGet(Context context, Map<String, String> params, Map<String, String> headers)
			throws IOException {
		return send(context, "GET", params, headers);
	}

	public GnHttpRespons sendPost(Context context) throws IOException {
		return send(context, "POST", null, null);
	}

	public GnHttpRespons sendPost(Context context, Map<String, String> params) throws IOException {
		return send(context, "POST", params, null);
	}

	public GnHttpRespons sendPost(Context context, Map<String, String> params, Map<String, String> headers)
			throws IOException {
		return send(context, "POST", params, headers);
	}

	private GnHttpRespons send(Context context, String method, Map<String, String> params,
			Map<String, String> headers) throws IOException {
		HttpURLConnection urlConnection = null;
		// Checked before the try, so an offline device fails with an IOException before any
		// connection exists to clean up.
		if (!GnCommonUtil.isConnnected(context)) {
			throw new IOException(GnResultCode.getResult(GnResultCode.NOT_CONNECTION));
		}
		try {
			StringBuffer sb = null;
			String urlStr = GnCommonConfig.sRequestUrl;
			// Guarantees exactly one slash between the base URL and the taskTag path segment.
			if (!urlStr.endsWith("/")) {
				urlStr = urlStr + "/";
			}
			if (params != null) {
				// Example: with base "api" and params {taskTag=login, a="x y"}, a GET becomes
				// "api/login?taskTag=login&a=x+y", because taskTag is also sent as an ordinary
				// parameter. Pairs follow the map's iteration order.
				urlStr = urlStr + params.get("taskTag");
			}
			if (method.equalsIgnoreCase("GET") && params != null) {
				sb = new StringBuffer();
				int i = 0;
				for (String key : params.keySet()) {
					// The first pair is prefixed with "?" and each later pair with "&".
					if (i == 0)
						sb.append("?");
					else {
						sb.append("&");
					}
					sb.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
					i++;
				}
				urlStr = urlStr + sb;
			}

			urlConnection = getHttpURLConnection(urlStr);
			urlConnection.setRequestMethod(method);
			urlConnection.setRequestProperty("Charset", "UTF-8");
			// Output is enabled for GET as well, but only the POST branch writes a body.
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			if (headers != null) {
				for (String key : headers.keySet()) {
					// addRequestProperty adds to any existing value for the key instead of
					// replacing it.
					urlConnection.addRequestProperty(key, headers.get(key));
				}
			}
			if ((method.equalsIgnoreCase("POST")) && (params != null)) {
				sb = new StringBuffer();
				for (String key : params.keySet()) {
					// Every pair, including the first, is prefixed with "&", so {a=1, b=2} becomes
					// the body "&a=1&b=2". Values are URL-encoded, so getBytes() produces ASCII
					// bytes.
					sb.append("&");
					sb.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
				}

				urlConnection.getOutputStream().write(sb.toString().getBytes());
				urlConnection.getOutputStream().flush();
				urlConnection.getOutputStream().close();
			}
			// makeContent reads the whole response before the finally block disconnects, so the
			// returned object holds no open stream.
			return makeContent(urlStr, urlConnection);
		} finally {
			// Runs on success and on exceptions; urlConnection may still be null if URL parsing
			// failed.
			GnCommonUtil.disconnectHttpURLConnection(urlConnection);
		}
	}

	/**
	 * Shared by every request and download path; connect and read timeouts are 20000 ms each, and
	 * a bad URL string surfaces as MalformedURLException, an IOException.
	 */
	static HttpURLConnection getHttpURLConnection(String urlStr) throws IOException {
		URL url = null;
		url = new URL(urlStr);
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setConnectTimeout(20000);
		urlConnection.setReadTimeout(20000);
		return urlConnection;
	}

	/**
	 * HttpURLConnection.getInputStream throws IOException for error status codes, so for those an
	 * exception propagates instead of a response object being returned.
	 */
	private GnHttpRespons makeContent(String urlString, HttpURLConnection urlConnection) throws IOException {
		GnHttpRespons httpResponser = new GnHttpRespons();
		InputStream in = null;
		long t1 = System.currentTimeMillis();
		GnLogUtil.d("-----开始请求url，" + t1);
		in = urlConnection.getInputStream();
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in), 10240);
		httpResponser.contentCollection = new Vector<String>();
		StringBuffer buffer = new StringBuffer();
		for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
			httpResponser.contentCollection.add(line);
			// Each line is stored separately and also joined with "\r\n", so content always ends
			// with CRLF regardless of the body's own line endings.
			buffer.append(line).append("\r\n");
		}
		bufferedReader.close();
		String ecod = urlConnection.getContentEncoding();
		if (ecod == null)
			ecod = this.defaultContentEncoding;

		httpResponser.urlString = urlString;

		httpResponser.defaultPort = urlConnection.getURL().getDefaultPort();
		httpResponser.file = urlConnection.getURL().getFile();
		httpResponser.host = urlConnection.getURL().getHost();
		httpResponser.path = urlConnection.getURL().getPath();
		httpResponser.port = urlConnection.getURL().getPort();
		httpResponser.protocol = urlConnection.getURL().getProtocol();
		httpResponser.query = urlConnection.getURL().getQuery();
		httpResponser.ref = urlConnection.getURL().getRef();
		httpResponser.userInfo = urlConnection.getURL().getUserInfo();

		// The buffered text is turned back into bytes with the platform charset and decoded again
		// with ecod.
		httpResponser.content = new String(buffer.toString().getBytes(), ecod);
		httpResponser.contentEncoding = ecod;
		// Status code and message are read after the body has been consumed.
		httpResponser.code = urlConnection.getResponseCode();
		httpResponser.message = urlConnection.getResponseMessage();
		httpResponser.contentType = urlConnection.getContentType();
		httpResponser.method = urlConnection.getRequestMethod();
		httpResponser.connectTimeout = urlConnection.getConnectTimeout();
		httpResponser.readTimeout = urlConnection.getReadTimeout();
		// Logs elapsed milliseconds since the request started.
		GnLogUtil.d("-----完成请求url，" + (System.currentTimeMillis() - t1));
		return httpResponser;
	}

	public String getDefaultContentEncoding() {
		return this.defaultContentEncoding;
	}

	public void setDefaultContentEncoding(String defaultContentEncoding) {
		this.defaultContentEncoding = defaultContentEncoding;
	}

	/**
	 * Console harness that issues a GET with a null Context and prints response fields; any
	 * exception is only printed.
	 */
	public static void main(String[] args) {
		try {
			GnHttpRequester http = new GnHttpRequester();
			GnHttpRespons m = http.sendGet(null);
			System.out.println(m.getUrlString());
			System.out.println(m.getProtocol());
			System.out.println(m.getHost());
			System.out.println(m.getPort());
			System.out.println(m.getContentEncoding());
			System.out.println(m.getMethod());
			System.out.println(m.getContent());
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
	}

	/**
	 * Streams the response into fileName in 4096-byte chunks; the loop ends when read returns 0 or
	 * -1. Any exception is printed and turns the result into false.
	 */
	public static boolean saveUrlAs(String url, String fileName) {
		boolean flag = true;
		DataInputStream dis = null;
		DataOutputStream dos = null;
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = getHttpURLConnection(url);
			dis = new DataInputStream(urlConnection.getInputStream());
			dos = new DataOutputStream(new FileOutputStream(fileName));
			byte[] buffer = new byte[4096];
			int count = 0;
			while ((count = dis.read(buffer)) > 0) {
				dos.write(buffer, 0, count);
			}
			dos.flush();
		} catch (Exception e) {
			System.out.println(e + "" + url + "" + fileName);
			flag = false;
		} finally {
			GnCommonUtil.closeIOStream(dos, dis);
			if (!GnCommonUtil.isNull(urlConnection)) {
				urlConnection.disconnect();
			}
		}
		return flag;
	}

	/**
	 * Same chunked copy as saveUrlAs but into memory; any failure is swallowed and the method
	 * returns null.
	 */
	public static byte[] getPicData(String url) {
		byte[] resultData = null;
		DataInputStream dis = null;
		HttpURLConnection urlConnection = null;
		ByteArrayOutputStream baos = null;
		try {
			urlConnection = getHttpURLConnection(url);
			dis = new DataInputStream(urlConnection.getInputStream());
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count = 0;
			while ((count = dis.read(buffer)) > 0) {
				baos.write(buffer, 0, count);
			}
			baos.flush();
			resultData = baos.toByteArray();
		} catch (Exception e) {
			// failures yield null
		} finally {
			GnCommonUtil.closeIOStream(dis, baos);
			GnCommonUtil.disconnectHttpURLConnection(urlConnection);
		}
		return resultData;
	}
	
	/**
	 * 下载App
	 * 
	 * @param url
	 *            下载地址
	 * @return 是否下载成功
	 */
	public static boolean downloadApp(final Activity activity, String url, FileOutputStream fos, File destinationFile, String title,
			GnDownloadDialog downloadDialog, List<Integer> clickTag, int appIndex) {
		// flag is true only if the whole body was written and its length matched; on failure the
		// dialog shows an error and the method returns false.
		boolean flag = true;
		HttpURLConnection urlConnection = null;
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		int cutomProgress = 0;
		int totalProgress = 0;
		try {
			urlConnection = getHttpURLConnection(url);
			// getContentLength gives -1 when the server sends no length; that value switches
			// progress to kilobytes and skips the final length check.
			long contentLength = urlConnection.getContentLength();
			inputStream = new BufferedInputStream(urlConnection.getInputStream());
			outputStream = new BufferedOutputStream(fos);
			byte[] buffer = new byte[10240];
			int count = 0;
			GnDownloadDialog.updateDialog(activity, downloadDialog, title, totalProgress, cutomProgress, "开始下载", false);
			long updateFrequency = 0;
			long t1 = System.currentTimeMillis();
			double totalLenght = 0;
			int i = 1;
			while ((count = inputStream.read(buffer)) > 0) {
				// Any element in clickTag counts as a cancel request; it is checked after each
				// read and before the chunk is written, and leads to the catch block below.
				if (clickTag.size() > 0) {
					throw new Exception("用户点击了取消操作");
				}
				outputStream.write(buffer, 0, count);
				totalLenght += (double) count;
				// With updateFrequency at 0 the elapsed time is never below it, so the dialog is
				// updated after every chunk.
				if ((System.currentTimeMillis() - t1) < updateFrequency) {
					continue;
				}
				t1 = System.currentTimeMillis();
				String updateString = "正在下载安装包" + appIndex + "：";
				String progressString = "";
				if (contentLength != -1) {
					// Example: contentLength 200000 and 50000 bytes read give totalProgress 25 and
					// cutomProgress 30. With an unknown length, 51200 bytes show as 50(KB).
					totalProgress = (int) ((totalLenght / (double) contentLength) * 100);
					cutomProgress = totalProgress + 5;
					progressString = totalProgress + "%      ";
				} else {
					// 这里只统计下载内容的大小,其他的头文件未统计
					progressString = (int) (totalLenght / 1024) + "(KB)      ";
				}
				System.out.println("---i=" + i + updateString + "," + "count=" + count);
				updateString += progressString;
				SpannableStringBuilder builder = new SpannableStringBuilder(updateString);
				// Colors red the progress part, from its first occurrence in the text to the end.
				builder.setSpan(new ForegroundColorSpan(Color.RED), updateString.indexOf(progressString),
						updateString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				GnDownloadDialog.updateDialog(activity, downloadDialog, title, totalProgress, cutomProgress, builder,
						false);
				i++;
			}
			outputStream.flush();
			// A length mismatch is thrown so the catch block deletes the partial file and reports
			// failure.
			if (contentLength != -1 && contentLength != totalLenght) {
				throw new Exception("下载的数据长度和获取到的长度不一致");
			}
			totalProgress = 100;
			cutomProgress = 100;
			GnDownloadDialog.updateDialog(activity, downloadDialog, title, totalProgress, cutomProgress, "下载成功", false);
			try {
				// Holds the thread for one second after the success message before returning.
				Thread.sleep(1000);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
			flag = false;
			try {
				// Removes whatever was written so far, for cancellation, network errors and length
				// mismatches alike.
				destinationFile.delete();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String msg;
			// Picks the user message from the exception type; it is appended under the result-code
			// text in the final dialog update, which passes true.
			if (e instanceof MalformedURLException) {
				msg = "无法获取下载地址";
			} else if (e instanceof SocketException) {
				msg = "网络异常，无法连接下载服务器";
			} else if (e instanceof SocketTimeoutException) {
				msg = "网络异常，无法连接下载服务器";
			} else {
				msg = "网络异常，无法连接下载服务器";
			}
			GnDownloadDialog.updateDialog(activity, downloadDialog, title, totalProgress, cutomProgress,
					GnResultCode.getResult(GnResultCode.DOWNLOAD_APP_FAILED) + "\r\n" + msg, true);
		} finally {
			// Closing the BufferedOutputStream also closes the caller's FileOutputStream.
			GnCommonUtil.closeIOStream(inputStream, outputStream);
			GnCommonUtil.disconnectHttpURLConnection(urlConnection);
		}
		return flag;
	}

	/**
	 * 下载app
	 * 
	 * @param url
	 *            下载地址
	 * @return 是否下载成功
	 * @throws GnException
	 */
	public static boolean downloadAppForStandalone(final Activity activity, String url, FileOutputStream fileOutputStream,
			File destinationFile, final IGnDownloadListener listener) throws GnException {

		// Same download loop as downloadApp, but progress and cancellation go through the
		// listener, and every failure is rethrown as a GnException carrying a user message.
		boolean flag = true;
		HttpURLConnection urlConnection = null;
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		try {
			urlConnection = getHttpURLConnection(url);
			long contentLength = urlConnection.getContentLength();
			inputStream = new BufferedInputStream(urlConnection.getInputStream());
			outputStream = new BufferedOutputStream(fileOutputStream);
			byte[] buffer = new byte[10240];
			int count = 0;
			long updateFrequency = 0;
			long t1 = System.currentTimeMillis();
			double totalLenght = 0;
			while ((count = inputStream.read(buffer)) > 0) {
				// Polled once per chunk before the bytes are counted or written.
				if (listener.isCancel()) {
					throw new Exception("用户点击了取消操作");
				}
				totalLenght += (double) count;
				if ((System.currentTimeMillis() - t1) >= updateFrequency) {
					t1 = System.currentTimeMillis();

					if (contentLength != -1) {
						// Progress is a plain percentage without the +5 offset, e.g. 50000 of
						// 200000 bytes gives 25. It is copied into a final local so the Runnable
						// can capture it.
						final int cutomProgress = (int) ((totalLenght / (double) contentLength) * 100);
						// onProgressUpdate is posted to the UI thread; no progress is reported
						// when the length is unknown.
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								listener.onProgressUpdate(cutomProgress);
							}
						});
					}
				}
				
				outputStream.write(buffer, 0, count);
			}
			outputStream.flush();
			if (contentLength != -1 && contentLength != totalLenght) {
				// This GnException is caught by the block below and replaced by one carrying the
				// generic network message.
				throw new GnException("下载的数据长度和获取到的长度不一致");
			}
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
			flag = false;
			try {
				destinationFile.delete();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String msg;
			if (e instanceof MalformedURLException) {
				msg = "无法获取下载地址";
			} else if (e instanceof SocketException) {
				msg = "网络异常，无法连接下载服务器";
			} else if (e instanceof SocketTimeoutException) {
				msg = "网络异常，无法连接下载服务器";
			} else {
				msg = "网络异常，无法连接下载服务器";
			}
			// The original exception is only logged; callers see the mapped message.
			throw new GnException(msg);
		} finally {
			GnCommonUtil.closeIOStream(inputStream, outputStream);
			// Runs after the rethrow as well, so the streams, including the caller's
			// FileOutputStream, and the connection are closed on every path.
			GnCommonUtil.disconnectHttpURLConnection(urlConnection);
		}
		return flag;
	
	}

}
