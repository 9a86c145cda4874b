/*
 * Run as a thread, it saves the current default uncaught-exception handler and installs the
 * CrashReportHandler in its place, unless the default is already one.
 */
package com.midavel.gmushroom;

final class ExceptionHandlerInstaller extends Thread {
	
	private CrashReportHandler handler;

	ExceptionHandlerInstaller(CrashReportHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		if (!(handler.defaultHandler instanceof CrashReportHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(handler);					
		}
	}
	
}
