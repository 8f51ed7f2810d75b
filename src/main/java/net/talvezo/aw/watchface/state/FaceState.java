package net.talvezo.aw.watchface.state;

/**
 * Whether the watch face is running; the host ticks only while it is.
 */
public class FaceState
{
	private static final FaceState instance = new FaceState();

	private boolean active;

	public static FaceState getInstance()
	{
		return instance;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean isActive()
	{
		return active;
	}
}
