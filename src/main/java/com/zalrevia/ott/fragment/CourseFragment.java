package com.zalrevia.ott.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevia.ott.entity.CourseEntity;
import com.zalrevia.ott.zdxgx.R;

import java.util.ArrayList;

/**
 * One page of at most six courses, in two rows of three: indices 0 to getOneMaxIndex() and
 * getOneMaxIndex()+1 to getTwoMaxIndex().
 */
public class CourseFragment extends Fragment implements View.OnFocusChangeListener {

	private ArrayList<CourseEntity> list;

	private ViewGroup grid;

	private int currentId = 0;
	private int requestFocusId = 0;
	private boolean isNoFocus = false;

	/**
	 * @param isMy whether the courses are the user's own; the page shows both alike.
	 */
	public static CourseFragment newInstance(ArrayList<CourseEntity> list, boolean isMy) {
		CourseFragment f = new CourseFragment();
		f.list = list;
		return f;
	}

	public static int getOneMaxIndex() {
		return 2;
	}

	public static int getTwoMaxIndex() {
		return 5;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		grid = (ViewGroup)inflater.inflate(R.layout.fragment_course, container, false);
		for(int i = 0; i < grid.getChildCount(); i++){
			grid.getChildAt(i).setOnFocusChangeListener(this);
		}
		setData(list);
		return grid;
	}

	/**
	 * Takes the page's focus unless setNoFocus(true) was called before this showing.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(isNoFocus){
			isNoFocus = false;
			return;
		}
		grid.getChildAt(Math.min(requestFocusId, list.size() - 1)).requestFocus();
	}

	/**
	 * Drops the view, so that setData leaves the page untouched while it animates away.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		grid = null;
	}

	public void setData(ArrayList<CourseEntity> list) {
		this.list = list;
		if(grid == null){
			return;
		}
		for(int i = 0; i < grid.getChildCount(); i++){
			TextView tv = (TextView)grid.getChildAt(i);
			if(i < list.size()){
				tv.setText(list.get(i).getName());
				tv.setVisibility(View.VISIBLE);
			}else{
				tv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			currentId = grid.indexOfChild(v);
		}
	}

	public int getCurrentId() {
		return currentId;
	}

	public boolean isUP() {
		return currentId <= getOneMaxIndex();
	}

	public boolean isLeft() {
		return currentId == 0 || currentId == getOneMaxIndex() + 1;
	}

	public boolean isRight() {
		return currentId == getOneMaxIndex() || currentId == getTwoMaxIndex() || currentId == list.size() - 1;
	}

	public void setRequestFocusId(int requestFocusId) {
		this.requestFocusId = requestFocusId;
	}

	public void setNoFocus(boolean isNoFocus) {
		this.isNoFocus = isNoFocus;
	}
}
