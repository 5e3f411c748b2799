package com.zalrevia.ott.entity;

import java.util.ArrayList;

public class UnitEntity {

	private ArrayList<SubtitleEntity> subtitle;

	public UnitEntity(ArrayList<SubtitleEntity> subtitle) {
		this.subtitle = subtitle;
	}

	public ArrayList<SubtitleEntity> getSubtitle() {
		return subtitle;
	}
}
