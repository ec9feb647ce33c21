/*
 * Handles a pay confirmation result that arrives as an encrypted string. handleConfirmUrlResult
 * decrypts it with DesEdeUtils, parses the JSON into a UrlPayRequest, attaches the MoneyConfirmReq
 * it answers, and notifies the IGiftClient listeners. Any exception is logged and the result
 * dropped.
 */
package com.garvato.core.gift;

import com.yy.mobile.util.DesEdeUtils;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

public final class UrlConfirmResultHandler extends MoneyConfirmHelper {
	final GiftCoreImpl core2;

	public UrlConfirmResultHandler(GiftCoreImpl giftCoreImpl) {
		super(giftCoreImpl);
		this.core2 = giftCoreImpl;
	}

	@Override
	protected final void handleConfirmUrlResult(String string,
			MoneyConfirmReq moneyConfirmReq) {
		try {
			Logger2.info(this, "[zxs yb], onConfirmUrlResult undecode data = "
					+ string);
			String decrypted = DesEdeUtils.decrypt(string,
					"REPLACE_WITH_GIFT_DECRYPT_KEY");
			Logger2.info(this, "[zxs yb], onConfirmUrlResult data = " + decrypted);
			UrlPayRequest payRequest = new UrlPayRequest(this.core2,
					new JSONObject(decrypted));
			// UrlPayRequest.onStatusChanged later copies the ids and maps of its response from
			// this request.
			payRequest.giftConfig = moneyConfirmReq;
			Logger2.info(this, "[zxs yb], onConfirmUrlResult 222");
			this.core2.notifyClients(IGiftClient.class, "onSongMoneyMinConfirm",
					new Object[] { payRequest });
			return;
		} catch (Exception e) {
			Logger2.error(this, e);
		}
	}
}
