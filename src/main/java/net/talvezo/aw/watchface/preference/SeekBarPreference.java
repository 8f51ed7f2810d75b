/*
 * onCreateView stacks the standard preference row over a new SeekBar, onBindView moves the slider
 * to the stored value, and onStopTrackingTouch passes the final position through setValue with
 * notification. Positions passed during a drag are not kept.
 */
package net.talvezo.aw.watchface.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A preference with a slider from 0 to 100 under its title. Letting go of the slider asks the
 * change listener and then keeps the new value, which the summary shows.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener
{
	int value;

	public SeekBarPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * With notifyChange false the listener is skipped, for example to set an initial value; with
	 * true, a listener returning false leaves value and summary unchanged.
	 */
	public void setValue(int value, boolean notifyChange)
	{
		if (notifyChange && !callChangeListener(value))
		{
			return;
		}
		this.value = value;
		setSummary(String.valueOf(value));
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(super.onCreateView(parent));
		SeekBar seekBar = new SeekBar(getContext());
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar);
		return layout;
	}

	@Override
	protected void onBindView(View view)
	{
		// Child 1 is the SeekBar because onCreateView adds the standard row first.
		super.onBindView(view);
		((SeekBar) ((ViewGroup) view).getChildAt(1)).setProgress(value);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		setValue(seekBar.getProgress(), true);
	}
}
