/*
 * Reuses the paid gift body unchanged and only swaps the command id that getUri returns, so the
 * same fields go out under command 17.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Sends a free gift: the body of SendGiftRequest under command 17; the answer is
 * FreeGiftSendResult (18).
 */
public class SendFreeGiftRequest extends SendGiftRequest {

    public static final Uint32 commandId = GiftCommands.command17;

    @Override
    public final Uint32 getUri() {
        return commandId;
    }
}
