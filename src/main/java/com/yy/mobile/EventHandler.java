/*
 * Matching happens by reflection on every message, and every matching method runs, in the order
 * getDeclaredMethods lists them, which is not fixed.
 */
package com.yy.mobile;

import android.os.Message;

import com.yy.mobile.util.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Receives SDK events. The SDK sends each event to its registered handlers as a Message whose what
 * is the event id and whose obj is the event; the methods marked @EventMessage(id = what) or
 * @SdkEvent(what) get the event, or no argument if they take none.
 */
public class EventHandler extends BaseHandler {

    @Override
    public void handleMessage(Message msg) {
        // Only methods declared on the runtime class are scanned; handlers inherited from a parent
        // class never run.
        for (Method method : getClass().getDeclaredMethods()) {
            EventMessage event = method.getAnnotation(EventMessage.class);
            SdkEvent sdkEvent = method.getAnnotation(SdkEvent.class);
            // A method carrying both annotations runs once if either id matches.
            if ((event != null && event.id() == msg.what) || (sdkEvent != null && sdkEvent.value() == msg.what)) {
                try {
                    // Handlers are often anonymous or package-private classes.
                    method.setAccessible(true);
                    // A one-parameter method gets msg.obj; an obj of the wrong type throws
                    // IllegalArgumentException, which is logged below.
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(this);
                    } else {
                        method.invoke(this, msg.obj);
                    }
                } catch (InvocationTargetException e) {
                    // Logs the handler's own exception rather than the reflection wrapper; other
                    // matching methods still run afterwards.
                    Logger2.error(this, "event " + msg.what + " handler " + method.getName() + " failed", e.getCause());
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    Logger2.error(this, "event " + msg.what + " handler " + method.getName() + " failed", e);
                }
            }
        }
    }
}
