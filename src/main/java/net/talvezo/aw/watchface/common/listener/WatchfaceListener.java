package net.talvezo.aw.watchface.common.listener;

import net.talvezo.drawmode.ColorMode;

/**
 * The host's theme: COLOR while the watch is awake, GRAY_SCALE_MODE while it is dimmed.
 */
public class WatchfaceListener
{
	public ColorMode colorMode = ColorMode.COLOR;
}
