/*
 * Abstract base that gives LayoutHost the selector layout and the stub view id.
 */
package net.talvezo.watchface.impl;

import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.common.LayoutHost;

public abstract class BaseSelectorFace extends LayoutHost
{
	@Override
	public int getLayoutId()
	{
		return R.layout.selector;
	}

	@Override
	public int getStubId()
	{
		return R.id.stub;
	}
}
