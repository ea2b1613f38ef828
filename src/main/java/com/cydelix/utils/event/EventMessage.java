/*
 * Unchangeable carrier posted through the event bus. source and code choose the listeners, and
 * data travels along unchecked.
 */
package com.cydelix.utils.event;

/**
 * An event: who sent it (source), what happened (code) and its payload (data).
 */
public class EventMessage {

    public final String source;
    public final int code;
    public final Object data;

    public EventMessage(String source, int code, Object data) {
        this.source = source;
        this.code = code;
        this.data = data;
    }
}
