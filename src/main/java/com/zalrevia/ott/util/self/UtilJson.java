package com.zalrevia.ott.util.self;

import com.zalrevia.ott.entity.CourseEntity;
import com.zalrevia.ott.entity.SubtitleEntity;
import com.zalrevia.ott.entity.UnitEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class UtilJson {

	/**
	 * Reads a unit: {"subtitle":[{"name":"…","list":[{"name":"…"},…]},…]}. Throws on null or
	 * malformed input.
	 */
	public static UnitEntity parseSmallUnit(String info) throws JSONException {
		JSONArray subtitles = new JSONObject(info).getJSONArray("subtitle");
		ArrayList<SubtitleEntity> subtitle = new ArrayList<SubtitleEntity>();
		for(int i = 0; i < subtitles.length(); i++){
			JSONObject s = subtitles.getJSONObject(i);
			JSONArray courses = s.getJSONArray("list");
			ArrayList<CourseEntity> list = new ArrayList<CourseEntity>();
			for(int j = 0; j < courses.length(); j++){
				list.add(new CourseEntity(courses.getJSONObject(j).getString("name")));
			}
			subtitle.add(new SubtitleEntity(s.getString("name"), list));
		}
		return new UnitEntity(subtitle);
	}
}
