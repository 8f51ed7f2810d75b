package net.talvezo.aw.watchface.exchange.data;

import net.talvezo.aw.intent_conn.message.WearMessage;

/**
 * The watch's state and settings as the phone shows and changes them.
 */
public class WearSettings {
    public String nodeName;
    public int screenLifeTime;
    public int cardPeekMode;
    public int cardPeekOpacityMode;
    public int ambientPeekMode;
    public int brightness;
    public int colorModeBrightness;
    public int dimmedModeBrightness;
    public String watchFaceNames = "";
    public String watchFaceValues = "";
    public String selectedWatchFace;
    public String timeZone;
    public WearMessage extras = new WearMessage();

    public WearMessage toMessage() {
        return null; // TODO
    }

    public static WearSettings fromMessage(WearMessage message) {
        return null; // TODO
    }
}
