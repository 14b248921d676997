package com.crash.report.agent;

/**
 * Stand-in for the outside crash reporter the app calls from its error paths. The real agent
 * uploads crash files to its own service; this one only accepts the call.
 */
public class CrashReporter {
	public static void uploadFiles(boolean upload) {
	}
}
