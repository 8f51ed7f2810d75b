/*
 * Fills a string resource's format arguments through the context; used for the watch-name
 * summaries.
 */
package net.talvezo.aw.watchface;

import android.content.Context;

/**
 * Fills a string resource's format arguments.
 */
public class StringFormatter
{
	final Context context;

	public StringFormatter(Context context)
	{
		this.context = context;
	}

	public String format(int resId, Object... args)
	{
		return context.getString(resId, args);
	}
}
