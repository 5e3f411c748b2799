package com.zalrevia.ott.util.self;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Statistics kept on the device: each event's counter in the "count" preferences.
 */
public class UtilCount {

	public static void onEvent(Context context, String count, String event) {
		SharedPreferences sp = context.getSharedPreferences("count", Context.MODE_PRIVATE);
		sp.edit().putInt(event, sp.getInt(event, 0) + Integer.parseInt(count)).apply();
	}
}
