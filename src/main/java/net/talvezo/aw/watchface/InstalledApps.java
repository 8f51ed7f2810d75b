/*
 * Holds the watch's node name and a list of the watch companion apps installed on the phone.
 * refresh rebuilds that list from the package manager.
 */
package net.talvezo.aw.watchface;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's name and the companion apps for watches that the phone has installed.
 */
class InstalledApps
{
	static final String WEAR_PACKAGE = "com.google.android.wearable.app";
	static final String GMS_PACKAGE = "com.google.android.gms";

	final Context context;
	String nodeName;
	List<WearAppInfo> wearApps = new ArrayList<WearAppInfo>();

	InstalledApps(Context context)
	{
		this.context = context;
	}

	void refresh()
	{
		PackageManager packageManager = context.getPackageManager();
		// Stays empty when Play services is not installed, so an app entry then carries an empty
		// services version.
		String gmsVersion = "";
		try
		{
			gmsVersion = packageManager.getPackageInfo(GMS_PACKAGE, 0).versionName;
		}
		catch (NameNotFoundException e)
		{
		}
		List<WearAppInfo> apps = new ArrayList<WearAppInfo>();
		try
		{
			// The list holds at most one entry: the Wear app when it is installed; otherwise the
			// list stays empty.
			PackageInfo info = packageManager.getPackageInfo(WEAR_PACKAGE, 0);
			apps.add(new WearAppInfo(info.applicationInfo.loadLabel(packageManager).toString(), info.versionName, gmsVersion));
		}
		catch (NameNotFoundException e)
		{
		}
		// The new list replaces the old one in a single assignment, so a reader never sees a
		// half-built list.
		wearApps = apps;
	}

	void setNodeName(String nodeName)
	{
		this.nodeName = nodeName;
	}

	String getDisplayName()
	{
		return nodeName;
	}

	List<WearAppInfo> getWearApps()
	{
		return wearApps;
	}
}
