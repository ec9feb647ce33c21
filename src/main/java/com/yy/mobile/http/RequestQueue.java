/*
 * Contract for the queue that RequestManager drives: it is started and stopped, takes requests and
 * filters, cancels requests by filter or tag, and exposes a delivery handler, a buffer pool and a
 * cancel flag.
 */
package com.yy.mobile.http;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public interface RequestQueue {

	void start();
	void stop();
	void addRequestFilter(RequestFilter filter);
	void cancelAllWithFilter(RequestCancelFilter filter);
	void cancelAllByTag(Object tag);
	Request add(Request request);
	void finish(Request request);

	Handler getDeliveryHandler();

	BufferPool getNetworkDispatcher();


		public void startDispatchers();

		public void stopDispatchers();


	public AtomicBoolean getCancelFlag();
	
}
