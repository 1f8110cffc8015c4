package com.telvazo.android.auth.common;

/**
 * Receives each incoming message as text through a single callback.
 */
public interface IMessageListener {

    /**
     * A listener interface return a string after message received
     * @param s - String returned from message listener
     */
    void messageReceived(String s);
}
