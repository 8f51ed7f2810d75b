package net.talvezo.aw.intent_conn;

import android.content.Context;

import net.talvezo.aw.intent_conn.message.WearMessage;

/**
 * The phone's link to the watch half: messages go out as broadcasts to this package.
 */
public class WearConnection {
    public static final String ACTION_TO_WATCH = "net.talvezo.aw.intent_conn.ACTION_TO_WATCH";

    private final Context context;

    public WearConnection(Context context) {
        this.context = context;
    }

    public void connect(ConnectionListener listener) {
        // TODO
    }

    public void disconnect() {
        // TODO
    }

    public void send(WearMessage message) {
        // TODO
    }
}
