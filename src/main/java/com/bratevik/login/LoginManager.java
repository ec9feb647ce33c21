/*
 * Implements the login side of the SDK. send forwards requests to the ProtocolEngine, receive
 * registers session listeners, and onPacket hands login packets to PacketDispatcher, which decodes
 * them and calls back into notifyListeners. initSystem gathers device and network details into a
 * ProfileRequest and sends it through the same send path. readResource hashes a string into hex
 * bytes.
 */
package com.bratevik.login;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;

import com.duowan.mobile.utils.LogPaths;
import com.bratevik.base.LoginEvent;
import com.bratevik.base.Request;
import com.bratevik.base.SessionListener;
import com.bratevik.base.YYSdkService;
import com.bratevik.core.ProtocolEngine;
import com.bratevik.protocol.ProfileRequest;
import com.bratevik.protocol.ProtocolCodec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * SDK登录接口实现类。
 * 
 */
public final class LoginManager implements ProtocolCodec {
	ArrayList<SessionListener> listeners;
	PacketDispatcher dispatcher;
	ProtocolEngine sdk;

	public LoginManager(ProtocolEngine PEngine) {
		listeners = new ArrayList<SessionListener>();
		dispatcher = new PacketDispatcher(this);
		sdk = PEngine;
	}

	@Override
	public final int send(Request packet) {
		// Returns -1 without sending when the packet or the engine is null; otherwise returns the
		// engine's own result.
		return (packet != null && sdk != null) ? sdk.send(packet) : -1;
	}

	@Override
	public final void receive(SessionListener listener) {
		if (listener == null)
			return;

		// The listener list is guarded by this object's lock, which notifyListeners also takes; a
		// listener that is already present is not added twice.
		synchronized (this) {
			if (listener != null && !listeners.contains(listener)) {
				Log.i("LoginImp", "watch");
				listeners.add(listener);
			}
		}
	}

	public final void onPacket(int packetId, int subSid, byte[] reserve) {
		// Only packet id 0 is dispatched; any other id is dropped here.
		if (packetId == 0) {
			dispatcher.dispatch(packetId, subSid, reserve);
		}
	}

	/**
	 * Brief: notify listeners.
	 * 
	 * @param evt
	 *            event object.
	 *            </p>
	 */
	public final void notifyListeners(LoginEvent evt) {
		if (evt != null) {
			synchronized (this) {
				// Listeners are called in registration order while the lock is held.
				for (SessionListener listener : listeners) {
					listener.onEvent(evt);
				}
			}
		}
	}

	/**
	 * 初始化加载SDK引擎
	 * 
	 */
	public final void initSystem() {
		final TelephonyManager tm = (TelephonyManager) ProtocolEngine
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		Configuration cf = ProtocolEngine.getContext().getResources()
				.getConfiguration();

		int mcc = cf.mcc;// 获取网络运营商地区国家码
		int mnc = cf.mnc;// 获取网络运营商编号
		byte terminalType = YYSdkService.getPlatformType(ProtocolEngine
				.getContext());

		ProfileRequest data = new ProfileRequest(terminalType);
		// The network code goes into clientVersion and the country code into platform.
		data.clientVersion = mnc;
		data.platform = mcc;
		data.timestamp = sdk.getTimestamp();
		data.ticket = sdk.getTicket();
		data.session = sdk.getSession();
		data.key = sdk.getKey();

		String imeiString = tm.getDeviceId();// 获取IMEI
		if (null != imeiString) {
			data.nickname = imeiString;
		}
		String phoneModel = android.os.Build.MODEL;
		if (null != phoneModel) {
			data.avatar = phoneModel;
		}
		String systemVersion = android.os.Build.VERSION.RELEASE;
		if (null != systemVersion) {
			data.signature = systemVersion;
		}

		// When the engine supplies no key, the bytes of the external storage path joined with the
		// log file name are used instead, provided both parts are non-null.
		if (null == data.key) {
			String sdcardDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String fileName = LogPaths.getLogFileName();
			if (null != sdcardDir && null != fileName) {
				String path = sdcardDir + fileName;
				data.key = path.getBytes();
			}
		}

		SparseArray<Object> prop = sdk.getProperties();
		// Each engine property is copied by key; a value that is not a byte array throws
		// ClassCastException here.
		for (int i = 0; i < prop.size(); i++) {
			int key = prop.keyAt(i);
			data.properties.put(key, (byte[]) prop.get(key));
		}

		Log.i("YYSDK", "systemInit  DeviceId(IMEI)= " + data.nickname
				+ " IMSI MCC (Mobile Country Code)= " + data.platform
				+ " IMSI MNC (Mobile Network Code)= " + data.clientVersion
				+ " terminalType=" + data.timestamp + " phone model= "
				+ data.avatar + " phone system ver=" + data.signature
				+ " logFilePath=" + data.key);

		send(data);
	}

	/*
	 * SHA-1 digest of the string, as 40 lowercase hex characters.
	 */
	@Override
	public final byte[] readResource(String filename) {
		byte[] result = null;
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("sha-1");
			int len = filename.getBytes().length;
			byte[] utf8 = filename.getBytes();
			// An empty string skips the update, so the digest is that of no input.
			if (len > 0)
				md.update(utf8, 0, len);
			byte[] bsText = md.digest();
			String hexDigits = "0123456789abcdef";
			byte[] cDigits = hexDigits.getBytes();
			byte[] cText = new byte[40];
			for (int i = 0; i < 20; i++) {
				int j = bsText[i];
				// Masking before the shift makes negative bytes index correctly: byte 0xAB reads
				// as -85, and (-85 & 0xF0) >> 4 gives 10, so the pair written is 'a' then 'b'.
				j = ((j & 0xF0) >> 4);
				cText[i * 2] = cDigits[j];
				cText[i * 2 + 1] = cDigits[bsText[i] & 0x0F];
			}
			result = cText;

		} catch (NoSuchAlgorithmException e) {
			// Reached only when SHA-1 is unavailable; the method then returns null.
			Log.e("YYSDK", "kelvin getPasswdSha1 exception");
			e.printStackTrace();
		}
		return result;
	}
}
