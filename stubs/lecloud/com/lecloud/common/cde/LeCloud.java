/*
 * Stand-in for the video cloud SDK, which no registry serves: CourseActivity only starts and
 * stops it, so init and destory do nothing here.
 */
package com.lecloud.common.cde;

import android.content.Context;

public class LeCloud {

	public static void init(Context context) {
	}

	public static void destory() {
	}
}
