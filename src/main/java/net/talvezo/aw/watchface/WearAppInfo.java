package net.talvezo.aw.watchface;

/**
 * An installed companion app for watches, with its version and that of Google Play services.
 */
class WearAppInfo
{
	public String name;
	String appVersion;
	String gmsVersion;

	WearAppInfo(String name, String appVersion, String gmsVersion)
	{
		this.name = name;
		this.appVersion = appVersion;
		this.gmsVersion = gmsVersion;
	}

	String getAppVersion()
	{
		return appVersion;
	}

	String getGmsVersion()
	{
		return gmsVersion;
	}
}
