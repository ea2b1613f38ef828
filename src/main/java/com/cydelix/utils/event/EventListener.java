/*
 * Callback that the event bus calls on the main thread for each matching message.
 */
package com.cydelix.utils.event;

public interface EventListener {

    void onEvent(EventMessage msg);
}
