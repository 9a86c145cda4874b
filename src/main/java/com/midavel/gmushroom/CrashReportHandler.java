/*
 * Uncaught-exception handler that turns a crash into a prefilled support email and then ends the
 * process.
 */
package com.midavel.gmushroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

	private static String TAG = CrashReportHandler.class.getName();
	Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	/**
	 * Must run before any crash, because uncaughtException uses the stored context to read version
	 * data and to start the email.
	 */
	public final void install(Context context) {
		this.context = context;
		new ExceptionHandlerInstaller(this).start();
	}

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The full stack trace is rendered to text so that it can go into the email body.
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        final String errorReport = stringWriter.toString();

        // SENDTO with a mailto address opens a mail app; the subject carries the build version,
        // and the body holds model, release, kernel, display build and the trace.
        final Intent emailIntent = new Intent("android.intent.action.SENDTO");
        emailIntent.setData(SUPPORT_URI);
        emailIntent.putExtra("android.intent.extra.SUBJECT", "Error Report for " + DeviceInfo.buildVersionString(context));
        emailIntent.putExtra("android.intent.extra.TEXT",
        		"Sorry for the crash just now.\nPlease send us this email for fixing the problem.\n\n" +
        		String.format("Device: %s\nFirmware: %s\nKernel: %s\nBuild: %s\n\n",
        				Build.MODEL, Build.VERSION.RELEASE, DeviceInfo.getKernelVersion(), Build.DISPLAY) +
        				errorReport);
        // The mail activity is started first, and System.exit then ends the process.
        context.startActivity(emailIntent);
        System.exit(0);

        defaultHandler.uncaughtException(thread, ex);
    }

    private static final Uri SUPPORT_URI = Uri.parse("mailto:support@company.example");
}
