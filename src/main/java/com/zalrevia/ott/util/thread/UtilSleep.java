package com.zalrevia.ott.util.thread;

public class UtilSleep {

	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
