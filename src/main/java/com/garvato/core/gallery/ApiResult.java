/*
 * Parses the common JSON envelope of gallery API responses into its integer result, errMsg text
 * and data object. parse2 is the entry point: it logs the raw response, and if parsing throws it
 * returns a fallback whose result stays -1, so isSuccess reports failure.
 */
package com.garvato.core.gallery;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.yy.mobile.util.log.Logger2;

public final class ApiResult {
	int resultCode;
	String errMsg;
	private JsonObject data;

	// CONSTRUCTORS
	private ApiResult() {
		super();
		resultCode = -1;
		errMsg = "";
	}

	private ApiResult(String json) {
		super();
		// Starts at -1, so a body without a result field counts as failure; for example
		// {"data":{}} gives isSuccess false.
		resultCode = -1;
		errMsg = "";
		JsonParser parse = new JsonParser();
		// Throws if the text is not JSON or its root is not an object; parse2 catches that.
		JsonObject root = parse.parse(json).getAsJsonObject();
		JsonPrimitive result = root.getAsJsonPrimitive("result");
		if (result != null) {
			resultCode = result.getAsInt();
		}
		JsonPrimitive error = root.getAsJsonPrimitive("errMsg");
		if (error != null) {
			errMsg = error.getAsString();
		}
		// Null when the body has no data object, so callers must check it before reading fields.
		data = root.getAsJsonObject("data");
	}

	// METHODS
	public final boolean isSuccess() {
		return resultCode == 0;
	}

	public final String getErrMsg() {
		return errMsg;
	}

	public final JsonObject getData() {
		return data;
	}

	// STATIC METHODS
	public static ApiResult parse2(String json) {
		Logger2.info("Result", "parseResult. response:" + json);
		ApiResult result;
		try {
			result = new ApiResult(json);
			return result;
		} catch (Exception exception) {
			Logger2.error("Result", "parseResult failed. response:" + json, exception, new Object[0]);
			result = new ApiResult();
			result.errMsg = "\u6570\u636e\u83b7\u53d6\u5931\u8d25";
			return result;
		}

	}
}
