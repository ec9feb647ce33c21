/*
 * Adds to MessageWriter an id for subclasses; nothing here writes it out.
 */
package com.bratevik.protocol;

import com.bratevik.base.MessageWriter;

/**
 * An outgoing packet that carries an id beside its written fields.
 */
public class OutPacket extends MessageWriter {
    protected int id;
}
