/*
 * Callbacks for when the link to the watch comes up or is lost.
 */
package net.talvezo.aw.intent_conn;

public interface ConnectionListener {
    void onConnected();

    void onConnectionLost();
}
