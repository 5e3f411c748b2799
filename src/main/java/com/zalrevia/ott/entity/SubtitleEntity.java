package com.zalrevia.ott.entity;

import java.util.ArrayList;

/**
 * One category of a unit and its courses.
 */
public class SubtitleEntity {

	private String name;
	private ArrayList<CourseEntity> list;

	public SubtitleEntity(String name, ArrayList<CourseEntity> list) {
		this.name = name;
		this.list = list;
	}

	public String getName() {
		return name;
	}

	public ArrayList<CourseEntity> getList() {
		return list;
	}
}
