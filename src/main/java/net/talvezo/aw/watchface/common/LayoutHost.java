/*
 * Hosts a watch face in an activity. onCreate sizes a square frame bitmap to the screen, builds
 * the face and its layers, listens to both settings files and starts a one-second tick on the main
 * looper. Every draw clears the frame, stacks each layer's bitmap in list order and hands the
 * frame to the stub view. Settings changes rebuild the layers, while resume and pause switch the
 * listener's colour mode and redraw at once. onDestroy undoes each registration made in onCreate.
 */
package net.talvezo.aw.watchface.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.util.List;

import net.talvezo.aw.watchface.common.listener.WatchfaceListener;
import net.talvezo.aw.watchface.exchange.WatchSideReceiver;
import net.talvezo.aw.watchface.state.FaceState;
import net.talvezo.drawmode.ColorMode;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.engine.face.base.WatchFaceBase;
import net.talvezo.engine.state.WatchInputs;

/**
 * The activity that shows a watch face: sizes it to the screen, builds its layers (again when the
 * watch's settings change) and every second draws layer 0 and then layer 1 into the stub view.
 * The watch's launcher pauses it when the screen dims, which draws the face in gray-scale.
 */
public abstract class LayoutHost extends Activity
{
	public abstract int getLayoutId();

	public abstract int getStubId();

	protected abstract WatchFaceBase createFace();

	public WatchFaceBase face;
	public List layers;
	public Bitmap frame;
	private Canvas canvas;
	public final WatchfaceListener listener = new WatchfaceListener();

	private ImageView stub;
	private WatchInputs inputs;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Reposts itself every 1000 ms whether or not it drew, so the tick keeps running until
	 * onDestroy removes it; it only draws while FaceState reports the face active.
	 */
	private final Runnable tick = new Runnable()
	{
		@Override
		public void run()
		{
			if (FaceState.getInstance().isActive())
			{
				drawFrame();
			}
			handler.postDelayed(this, 1000);
		}
	};

	/**
	 * A change to any key in either settings file rebuilds the layers from the face and redraws,
	 * so a setting the phone stores shows without waiting for the next tick.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener settingsListener = new SharedPreferences.OnSharedPreferenceChangeListener()
	{
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
		{
			layers = face.getLayers();
			drawFrame();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		stub = (ImageView) findViewById(getStubId());

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Snaps to one of two frame sizes: a 360 by 400 screen has a shorter side of 360, so it
		// gets 320, and a 300 by 300 screen gets 280.
		int size = Math.min(metrics.widthPixels, metrics.heightPixels) >= 320 ? 320 : 280;
		frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);

		face = createFace();
		face.attach(this, size, size);
		layers = face.getLayers();

		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(settingsListener);
		WatchSideReceiver.getSettings(this).registerOnSharedPreferenceChangeListener(settingsListener);

		inputs = new WatchInputs(this);
		inputs.start();
		handler.post(tick);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		listener.colorMode = ColorMode.COLOR;
		drawFrame();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		listener.colorMode = ColorMode.GRAY_SCALE_MODE;
		drawFrame();
	}

	@Override
	protected void onDestroy()
	{
		handler.removeCallbacks(tick);
		inputs.stop();
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(settingsListener);
		WatchSideReceiver.getSettings(this).unregisterOnSharedPreferenceChangeListener(settingsListener);
		FaceState.getInstance().setActive(false);
		super.onDestroy();
	}

	public void drawFrame()
	{
		// CLEAR mode wipes every pixel to transparent, so nothing from the previous frame shows
		// through layers with transparent areas.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		for (Object layer : layers)
		{
			canvas.drawBitmap(((LayerComposer) layer).drawFace(listener, listener.colorMode != ColorMode.COLOR), 0, 0, null);
		}
		stub.setImageBitmap(frame);
	}
}
