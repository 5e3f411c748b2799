package com.zalrevia.ott;

import com.sun.net.httpserver.HttpServer;
import com.zalrevia.ott.activity.CourseActivity;
import com.zalrevia.ott.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, with Robolectric as the host: serves the units, opens -Dunit (and -DisMy), prints
 * the screen, then presses each of -Dkeys and prints the screen again.
 * mvn -q test -Dtest=CourseStart -Dunit=1 -Dkeys="right right right up right"
 */
@RunWith(RobolectricTestRunner.class)
public class CourseStart {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		HttpServer server = ContentServer.start();
		try {
			CourseActivity activity = Device.open(System.getProperty("unit", "1"), Boolean.getBoolean("isMy"));
			System.out.println(Device.screen(activity));
			for(String key : System.getProperty("keys", "").trim().split("\\s+")){
				if(!key.isEmpty()){
					Device.press(activity, key);
					System.out.println("\n> " + key + "\n" + Device.screen(activity));
				}
			}
		} finally {
			server.stop(0);
		}
	}
}
