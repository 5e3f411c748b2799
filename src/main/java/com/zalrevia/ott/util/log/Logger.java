package com.zalrevia.ott.util.log;

import android.util.Log;

public class Logger {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, Throwable tr) {
		Log.w(tag, tr);
	}

	public static void e(String tag, Throwable tr) {
		Log.e(tag, String.valueOf(tr), tr);
	}
}
