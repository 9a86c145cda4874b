package com.midavel.gmushroom;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfo {
	private final static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	private final static DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	/**
	 * Builds a version string of the form {@code appName}_{@code versionName}, with spaces in the app name replaced by underscores.
	 * @param context The Context to use to get package information from.
	 */
	public final static String buildVersionString(Context context) {
		// Spaces in the app name become underscores, e.g. "Go Mushroom" with version 1.2 gives
		// "Go_Mushroom_1.2".
		return String.format("%s_%s", context.getString(context.getResources().getIdentifier("app_name", "string", context.getPackageName())).replaceAll(" ", "_"), getVersionName(context));
	}

	/**
	 * Retrieves the versionName for the packagename in context.
	 * @param context
	 * @return versionName from packagename, or "?" if non-existent.
	 */
	private static String getVersionName(Context context) {
		String versionName = "?";

		try {
			String packageName = context.getPackageName();
			PackageManager packageManager = context.getPackageManager();
			PackageInfo pi;
			
			pi = packageManager.getPackageInfo(packageName, 0);
			
			// versionName may be null if the package declares none, and then the string holds
			// "null".
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}

		return versionName;
	}

	/**
	 * Reads {@code /proc/version} and formats the kernel version found there.
	 * @return The kernel version string, or "Unavailable".
	 */
	public final static String getKernelVersion() {
		BufferedReader reader = null;
		String line;
		String kernelVersion;

		try {
			reader = new BufferedReader(new FileReader("/proc/version"), 256);

			try {
				// The reader is closed in the inner finally even when readLine fails, then the
				// outer catch turns the failure into "Unavailable".
				line = reader.readLine();
			} finally {
				reader.close();
			}

			// Groups are release, builder user@host, compiler, and build info after an optional
			// PREEMPT. A null line from an empty file makes matcher throw NullPointerException,
			// which this catch does not handle.
			Matcher m = Pattern.compile("\\w+\\s+\\w+\\s+([^\\s]+)\\s+\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+\\([^)]+\\)\\s+([^\\s]+)\\s+(?:PREEMPT\\s+)?(.+)").matcher(line);
			if (!m.matches()) {
				Log.e("com.midavel.common.Constant", "Regex did not match on /proc/version: " + line);
				kernelVersion = "Unavailable";
			} else if (m.groupCount() < 4) {
				Log.e("com.midavel.common.Constant", "Regex match on /proc/version only returned " + m.groupCount() + " groups");
				kernelVersion = "Unavailable";
			} else {
				// Output is release, then builder and compiler, then build info, across three
				// lines.
				kernelVersion = (new StringBuilder(m.group(1)).append("\n").append(m.group(2)).append(" ").append(m.group(3)).append("\n").append(m.group(4))).toString();
			}

		} catch (IOException e) {
			Log.e("com.midavel.common.Constant", "IO Exception when getting kernel version for Device Info screen", e);

			kernelVersion = "Unavailable";
		}
		return kernelVersion;
	}
	
}
