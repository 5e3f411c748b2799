package com.zalrevia.ott.value;

public class UtilgetValue {

	/** The content server; the stand-in under stubs/server listens here. */
	public static final String HOST = "http://localhost:8788/";

	/** The URL of request {@code type} for the unit {@code id}, e.g. 14: a unit's categories and courses. */
	public static String getQuestStr(int type, String id) {
		return HOST + "quest/" + type + "/" + id;
	}
}
