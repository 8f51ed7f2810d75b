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

    /**
     * The watch half lives in this app's process, so it is always reachable.
     */
    public void connect(ConnectionListener listener) {
        listener.onConnected();
    }

    /**
     * A broadcast holds no link, so there is nothing to close.
     */
    public void disconnect() {
    }

    public void send(WearMessage message) {
        context.sendBroadcast(message.toIntent(ACTION_TO_WATCH).setPackage(context.getPackageName()));
    }
}
