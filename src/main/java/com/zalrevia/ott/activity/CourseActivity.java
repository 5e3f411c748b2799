/*
 * Shows one unit's courses on a remote-driven screen. A background thread fetches and parses the
 * unit, then the main thread splits the first subtitle's course list into pages of six, builds a
 * row of page dots, and keeps three CourseFragment instances for the current, previous and next
 * pages. D-pad left or right at a fragment's edge rotates those three fragments and wraps the page
 * index. When the unit has more than one subtitle, a row of buttons appears; moving focus between
 * them animates a scroll bar, and when the animation ends the pages reload for the chosen
 * subtitle. The fields currentPage, maxPage, currentUnit, isUnitFocus and isNoFocus are shared
 * between key handling and focus callbacks, and custom key handling stays off until isFinish is
 * set.
 */
package com.zalrevia.ott.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lecloud.common.cde.LeCloud;
import com.zalrevia.ott.base.BaseActivity;
import com.zalrevia.ott.entity.CourseEntity;
import com.zalrevia.ott.entity.SubtitleEntity;
import com.zalrevia.ott.entity.UnitEntity;
import com.zalrevia.ott.fragment.CourseFragment;
import com.zalrevia.ott.util.file.UtilNet;
import com.zalrevia.ott.util.log.Logger;
import com.zalrevia.ott.util.self.UtilCount;
import com.zalrevia.ott.util.self.UtilJson;
import com.zalrevia.ott.util.thread.ThreadDownload;
import com.zalrevia.ott.util.thread.UtilSleep;
import com.zalrevia.ott.util.view.UtilToast;
import com.zalrevia.ott.value.UtilgetValue;

import java.util.ArrayList;

/**
 * Acts as the focus listener of every subtitle button, so onFocusChange sees only those buttons.
 */
public class CourseActivity extends BaseActivity implements View.OnFocusChangeListener {

	private ArrayList<Button> btn_list;
	private ArrayList<CourseEntity> data_course;
	
	private CourseFragment show;
	private CourseFragment previous;
	private CourseFragment next;

	/**
	 * Pages of up to six courses each, rebuilt by split() whenever the subtitle changes.
	 */
	private ArrayList<ArrayList<CourseEntity>> page_data_course;
	private ArrayList<ImageView> page_list;

	/**
	 * currentPage stays within 0..maxPage, and maxPage is the page count minus one.
	 */
	private int currentPage = 0;
	private int maxPage = 0;

	/**
	 * A key press within interval (500 ms) of the last handled one is consumed and ignored.
	 */
	private long time = 0L;
	private int interval = 500;

	private Handler handler;
	
	/**
	 * Set only after initC() finishes without an exception; until then keys go to the default
	 * handling.
	 */
	private boolean isFinish = false;
	
	private boolean isMy;

	/**
	 * True while a subtitle button holds focus, so arrow keys return false and the system moves
	 * focus between the buttons.
	 */
	private boolean isUnitFocus = false;

	private int currentUnit = 0;

	/**
	 * Set before a page turn moves focus to a subtitle button; onFocusChange then swallows the
	 * next two callbacks and clears it.
	 */
	private boolean isNoFocus = false;
	private int noFocusCount = 0;
	
	private UnitEntity root_data;
	
	private LinearLayout ll_page;
	private LinearLayout ll_unit;
	private LinearLayout ll_scroll;
	
	/**
	 * ViewInfo of the subtitle button that last lost focus; it is the start point of the next
	 * scroll animation.
	 */
	private ViewInfo vi;
	
	private static final int rightMargin = 5;
	/**
	 * When maxPage exceeds 22 (more than 23 pages), dots get zero width and an equal weight so
	 * they share the row.
	 */
	private static final int allowMax = 22;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.zalrevia.ott.zdxgx.R.layout.activity_course_and_shop);
		LeCloud.init(this);
		
		isUnifyProgressing = true;
		// Created on the main thread, so post() and postDelayed() run their runnables there;
		// handleMessage has no cases.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				}
			}
		};
		
		UtilCount.onEvent(this, "1", "enter_course_page_count");
		initRequest();
	}

	@Override
	protected void onDestroy() {
		LeCloud.destory();
		super.onDestroy();
	}

	@Override
	public void hasConnect() {

	}

	@Override
	public void disConnect() {

	}
	
	
	private void initRequest(){
		Intent intent = getIntent();
		String unitID = intent.getStringExtra("unitID");
		isMy = intent.getBooleanExtra("unit_isMy", false);
		ThreadDownload t = new ThreadDownload(){
			public void run() {
				super.run();
				String url = UtilgetValue.getQuestStr(14, unitID);
				String info = UtilNet.getResponseFromUrlByGET(url, "info-net", 5, 5000);
				// A parse failure logs and ends the thread, so isFinish stays false and the
				// progress bar remains.
				try {
					root_data = UtilJson.parseSmallUnit(info);
				} catch (Exception e) {
					Logger.e("info-json", e);
					return;
				}
				data_course = root_data.getSubtitle().get(0).getList();
				// The views are built on the main thread; if initC() throws, isFinish stays false.
				handler.post(new Runnable(){
					@Override
					public void run() {
						try {
							initC();
							isFinish = true;
						} catch (Exception e) {
							Logger.e("info-courseactivity-init", e);
							isFinish = false;
						}
						
					}
				});
			}
		};
		t.start();
	}
	private void initC(){
		findViewById(com.zalrevia.ott.zdxgx.R.id.pb_course_activity_category).setVisibility(View.GONE);
		ll_page = (LinearLayout)findViewById(com.zalrevia.ott.zdxgx.R.id.ll_page_course);
		// split() must run first, because the dot loop and the fragments read page_data_course,
		// maxPage and currentPage.
		split();

		page_list = new ArrayList<ImageView>();
		float weight = 1.0f / page_data_course.size();

		for(int i = 0; i < page_data_course.size(); i++){
			ImageView iv = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if(maxPage > allowMax){
				params.width = 0;
				params.weight = weight;
			}
			params.rightMargin = rightMargin;
			iv.setLayoutParams(params);
			iv.setFocusable(false);
			if(currentPage == i){
				iv.setImageResource(com.zalrevia.ott.zdxgx.R.drawable.page_icon_y_course);
			}else{
				iv.setImageResource(com.zalrevia.ott.zdxgx.R.drawable.page_icon_n_course);
			}
			page_list.add(iv);
			ll_page.addView(iv);
		}
		// Example with 3 pages and currentPage 0: previous gets page 2 and next gets page 1. With
		// a single page, all three get page 0.
		show = CourseFragment.newInstance(page_data_course.get(currentPage), isMy);	
		previous = CourseFragment.newInstance(page_data_course.get(getPrevious()), isMy);
		next = CourseFragment.newInstance(page_data_course.get(getNextPage()), isMy);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(com.zalrevia.ott.zdxgx.R.id.space_fragement_course, show);
		// The commit goes ahead even if the activity state has already been saved.
		ft.commitAllowingStateLoss();
		ll_unit = (LinearLayout)findViewById(com.zalrevia.ott.zdxgx.R.id.ll_unit_activity_course_and_shop);
		btn_list = new ArrayList<Button>(4);
		// Subtitle buttons and the scroll bar are created only when there is more than one
		// subtitle, so btn_list is otherwise empty.
		if(root_data.getSubtitle().size() > 1){
			for(int i = 0; i < root_data.getSubtitle().size(); i++){
				Button bt = new Button(this);
				bt.setText(root_data.getSubtitle().get(i).getName());
				// Each button gets a distinct id from the clock plus i. The first button's left
				// target and the last button's right target point to themselves, which keeps focus
				// inside the row at its ends.
				bt.setId((int)System.currentTimeMillis() + i);
				bt.setBackgroundColor(Color.TRANSPARENT);
				bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
				bt.setTextColor(getResources().getColor(com.zalrevia.ott.zdxgx.R.color.course_scroll_text_n));

				bt.setFocusable(true);
				bt.setOnFocusChangeListener(this);

				btn_list.add(bt);
				ll_unit.addView(bt);
				if(i == 0){
					bt.setNextFocusLeftId(bt.getId());
				}
				if(i == root_data.getSubtitle().size() - 1){
					bt.setNextFocusRightId(bt.getId());
				}
			}

			//滚动条动画
			findViewById(com.zalrevia.ott.zdxgx.R.id.hsv_scrollBar_activity_course_and_shop).setVisibility(View.VISIBLE);
			ll_scroll = (LinearLayout)findViewById(com.zalrevia.ott.zdxgx.R.id.ll_scroll_unit_activity_course_and_shop);
			ViewTreeObserver viewTreeObserver = ll_scroll.getViewTreeObserver();
			// Button widths are known only after layout. This pre-draw pass stores each button's x
			// offset and width in a ViewInfo tag and sizes the bar to the first button. Example:
			// widths 80 and 100 with a 10 px gap give x values 0 and 90.
			viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				public boolean onPreDraw() {
					int l = 0;
					for(int i = 0; i < btn_list.size(); i++){
						Button v = btn_list.get(i);
						ViewInfo vi = new ViewInfo();
						vi.index = i;
						//获取宽度
						LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)v.getLayoutParams();
						if(i != btn_list.size()-1){
							p.rightMargin = 10;
						}else{
							p.rightMargin = 0;
						}
						
						vi.x = l;
						vi.width = v.getWidth();
						l = v.getWidth() + l + p.rightMargin;
						v.setTag(vi);
						v.setLayoutParams(p);
						if(i == 0){
							FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) ll_scroll.getLayoutParams();
							p1.width = vi.width;
							ll_scroll.setLayoutParams(p1);
						}
					}
					// The listener removes itself, so the measurement runs once.
					ll_scroll.getViewTreeObserver().removeOnPreDrawListener(this);
					Logger.i("info-CourseActivity","viewTreeObserver调用");
					return true;
				}
			});
		}
	}

	/**
	 * Example: 14 courses give pages of 6, 6 and 2, and maxPage is 2. An empty list gives no pages
	 * and a maxPage of -1.
	 */
	private void split(){
		page_data_course = new ArrayList<ArrayList<CourseEntity>>();
		int count = 0;
		ArrayList<CourseEntity> temp = null;
		for(CourseEntity e : data_course){
			if(count == 0){
				temp = new ArrayList<CourseEntity>(6);
				page_data_course.add(temp);
			}
			temp.add(e);
			count++;
			if(6 == count){
				count = 0;
			}
		}
		maxPage = page_data_course.size() - 1;
	}

	/**
	 * Switching subtitle always restarts at page 0.
	 */
	private void changeUnit(int index){
		currentUnit = index;
		data_course = root_data.getSubtitle().get(index).getList();
		currentPage = 0;
		split();
		changeUnitPage();
	}
	/**
	 * Rebuilds the dot row by reusing the ImageViews in page_list, then shows the new first page
	 * with a vertical animation.
	 */
	private void changeUnitPage(){
		float weight = 1.0f / (maxPage + 1);
		ll_page.removeAllViews();
		//去除多余的page
		if((page_list.size() - 1) > maxPage){
			for(int i = 0; i < page_list.size(); i++){
				ImageView iv = page_list.get(i);
				if(i <= maxPage){
					setllPage(weight, i, iv);
				}
			}
		}
		//添加不够的page
		else if((page_list.size() - 1) < maxPage){
			for(int i = 0; i < page_data_course.size(); i++){
				ImageView iv;
				if(i < page_list.size()){
					iv = page_list.get(i);
				}else{
					iv = new ImageView(this);
					page_list.add(iv);
				}
				setllPage(weight, i, iv);
			}
		}
		//page不变,只改变里面的内容
		else{
			for(int i = 0; i < page_data_course.size(); i++){
				ImageView iv = page_list.get(i);
				setllPage(weight, i, iv);
			}
		}
		// Rotates the fragments so that show becomes one that is not attached right now, then
		// refills all three with pages of the new subtitle.
		CourseFragment t = next;
		next = show;
		show = previous;
		previous = t;
		show.setData(page_data_course.get(currentPage));
		previous.setData(page_data_course.get(getPrevious()));
		next.setData(page_data_course.get(getNextPage()));
		show.setNoFocus(true);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(com.zalrevia.ott.zdxgx.R.anim.up_enter,com.zalrevia.ott.zdxgx.R.anim.down_out);
		ft.replace(com.zalrevia.ott.zdxgx.R.id.space_fragement_course, show);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Reuses the dot's existing params. Unlike initC(), it resets width and weight when the page
	 * count drops to allowMax or below.
	 */
	private void setllPage(float weight, int i, ImageView iv){
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)iv.getLayoutParams();
		if(params == null){
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);	
		}
		params.rightMargin = rightMargin;
		if(maxPage > allowMax){
			params.width = 0;
			params.weight = weight;
		}else{
			params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			params.weight = 0;
		}
		iv.setLayoutParams(params);
		iv.setFocusable(false);
		if(currentPage == i){
			iv.setImageResource(com.zalrevia.ott.zdxgx.R.drawable.page_icon_y_course);
		}else{
			iv.setImageResource(com.zalrevia.ott.zdxgx.R.drawable.page_icon_n_course);
		}
		ll_page.addView(iv);
	}

	/**
	 * Swaps show into the container with the given enter and exit animations; callers rotate the
	 * fragments first.
	 */
	private void changeFragment(int in, int out){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(in, out);
		ft.replace(com.zalrevia.ott.zdxgx.R.id.space_fragement_course, show);
		ft.commitAllowingStateLoss();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(!isFinish){
			return super.onKeyDown(keyCode, event);
		}
		// Only ACTION_DOWN events pass the debounce; every other action falls through to return
		// false.
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			long l = System.currentTimeMillis();

			if((l - time) < interval){
				return true;
			}
			time = l;
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				exit_main();
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				if(isUnitFocus){
					return false;
				}
				// At the fragment's top edge, focus jumps to the current subtitle button. The
				// exception is ignored when btn_list is empty because there is only one subtitle.
				if(show.isUP()){
					try {
						btn_list.get(currentUnit).requestFocus();
					} catch (Exception e) {
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if(isUnitFocus){
					return false;
				}
				// On a single page, the key is consumed without turning. Index 0 maps to
				// getOneMaxIndex() and getOneMaxIndex()+1 maps to getTwoMaxIndex(); any other
				// index gives 0.
				if(show.isLeft()){
					if(maxPage == 0){
						return true;
					}
					int r = 0;
					if(show.getCurrentId() == 0){
						r = CourseFragment.getOneMaxIndex();
					}
					if(show.getCurrentId() == CourseFragment.getOneMaxIndex() + 1){
						r = CourseFragment.getTwoMaxIndex();
					}
					// next takes show, show takes previous, and the old next is refilled as the
					// new previous page. Example: with 4 pages on page 0, minusPage() gives 3, and
					// t gets page 2.
					CourseFragment t = next;
					next = show;
					show = previous;
					previous = t;
					page_list.get(currentPage).setImageResource(com.zalrevia.ott.zdxgx.R.drawable.page_icon_n_course);
					minusPage();
					t.setData(page_data_course.get(getPrevious()));
					page_list.get(currentPage).setImageResource(com.zalrevia.ott.zdxgx.R.drawable.page_icon_y_course);
					show.setRequestFocusId(r);

					// Focus is parked on the subtitle button while isNoFocus makes onFocusChange
					// ignore the move. If btn_list is empty, the flag is cleared again.
					try {
						isNoFocus = true;
						btn_list.get(currentUnit).requestFocus();
					} catch (Exception e) {
						isNoFocus = false;
					}
					changeFragment(com.zalrevia.ott.zdxgx.R.anim.left_enter,com.zalrevia.ott.zdxgx.R.anim.right_out);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if(isUnitFocus){
					return false;
				}
				// This mirrors the left case. Example: on page maxPage, addPage() wraps to 0, and
				// t is filled with page 1.
				if(show.isRight()){
					if(maxPage == 0){
						return true;
					}
					int r = 0;
					if(show.getCurrentId() == CourseFragment.getOneMaxIndex()){
						r = 0;
					}
					if(show.getCurrentId() == CourseFragment.getTwoMaxIndex()){
						r = CourseFragment.getOneMaxIndex()+1;
					}
					CourseFragment t = previous;
					previous = show;
					show = next;
					next = t;
					page_list.get(currentPage).setImageResource(com.zalrevia.ott.zdxgx.R.drawable.page_icon_n_course);
					addPage();
					t.setData(page_data_course.get(getNextPage()));
					page_list.get(currentPage).setImageResource(com.zalrevia.ott.zdxgx.R.drawable.page_icon_y_course);
					show.setRequestFocusId(r);
					try {
						isNoFocus = true;
						btn_list.get(currentUnit).requestFocus();
					} catch (Exception e) {
						isNoFocus = false;
					}
					changeFragment(com.zalrevia.ott.zdxgx.R.anim.right_enter,com.zalrevia.ott.zdxgx.R.anim.left_out);
					return true;
				}
				break;
			}
		}
		// Keys not consumed above, including DPAD_DOWN, return false.
		return false;
	}


	/**
	 * Moves currentPage forward and wraps past maxPage to 0.
	 */
	private int addPage(){
		currentPage++;
		if(currentPage > maxPage){
			currentPage = 0;
		}
		return currentPage;
	}

	private int minusPage(){
		currentPage--;
		if(currentPage < 0){
			currentPage = maxPage;
		}
		return currentPage;
	}

	/**
	 * Peeks at the neighbouring index with the same wrap-around but leaves currentPage unchanged.
	 */
	private int getNextPage(){
		int i = currentPage + 1;
		if(i > maxPage){
			i = 0;
		}
		return i;
	}
	private int getPrevious(){
		int i = currentPage - 1;
		if(i < 0){
			i = maxPage;
		}
		return i;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Counts the loss and gain caused by a page turn's focus move and skips both.
		if(isNoFocus){
			noFocusCount++;
			if(noFocusCount == 2){
				isNoFocus = false;
				noFocusCount = 0;
			}
			return;
		}
		ViewInfo t = (ViewInfo)v.getTag();
		Button bt = (Button)v;
		if(hasFocus){
			isUnitFocus = true;
			bt.getPaint().setFakeBoldText(true);
			bt.setTextColor(getResources().getColor(com.zalrevia.ott.zdxgx.R.color.course_scroll_text_y));
			bt.startAnimation(AnimationUtils.loadAnimation(this, com.zalrevia.ott.zdxgx.R.anim.scale_large));
			// vi is null until some button has lost focus, so the first focus gain starts no
			// animation.
			if(vi == null){
				return;
			}
			Logger.i("info-aaaabbbbcccc", vi.toString());
			Logger.i("info-aaaabbbbcccc", t.toString());
			// The same x means focus came back to the button it left, so the subtitle is not
			// changed.
			if(vi.x == t.x){
				return;
			}
			ArrayList<CourseEntity> list = root_data.getSubtitle().get(t.index).getList();
			// An empty subtitle shows a toast and keeps the current pages.
			if(list.size() == 0){
				UtilToast.showToast(this, "分类为空！");
			}
			else{
				new ScrollAnim().execute(vi, t);
			}
		}else{
			isUnitFocus = false;
			bt.getPaint().setFakeBoldText(false);
			bt.setTextColor(getResources().getColor(com.zalrevia.ott.zdxgx.R.color.course_scroll_text_n));
			v.startAnimation(AnimationUtils.loadAnimation(this, com.zalrevia.ott.zdxgx.R.anim.scale_shrink));
			// The losing button's callback runs before the gaining one, so vi holds the previous
			// button when the next gain animates from it.
			vi = t;
		}
	}



	/**
	 * Holds a button's position in the row, its x offset from the row start, and its measured
	 * width.
	 */
	private final class ViewInfo{
		int index;
		int x;
		int width;
		@Override
		public String toString() {
			return "ViewInfo [index=" + index + ", x=" + x + ", width=" + width
					+ "]";
		}
	}

	/**
	 * Slides the bar 5 px per step from p to n while resizing it, then switches the unit. Example:
	 * p x=0, w=80 and n x=90, w=100 give d=90 and 18 steps. l=20 does not divide evenly by 18, so
	 * s rounds up to 2, and sleep is 250/18 = 13 ms.
	 */
	private final class ScrollAnim extends AsyncTask<ViewInfo, Integer, Void>{
		private static final int duration = 250;
		private int currentD;
		private int currentL;
		private int d;
		private int l;
		private ViewInfo p;
		private ViewInfo n;
		@Override
		protected Void doInBackground(ViewInfo ... v) {
			try {
				p = v[0];
				n = v[1];
				//获取距离
				d = n.x - p.x;
				currentD = p.x;
				currentL = p.width;
				int times = 0;//次数
				int s = 0;//速度
				// d is never 0 here, because onFocusChange skips equal x values, so times is at
				// least 1 and the divisions below are defined.
				if(Math.abs(d) % 5 == 0){
					times = Math.abs(d) / 5;
				}
				else{
					times = Math.abs(d) / 5 + 1;
				}
				l = n.width - p.width;
				if(l != 0){
					if(Math.abs(l) % times == 0){
						s = l / times;
					}
					else if(l > 0){
						s = (l / times) + 1;
					}
					else{
						s = (l / times) - 1;
					}
				}
				int sleep = duration / times;

				for(int i = 0; i < times; i++){
					if(d > 0){
						// publishProgress hands each step to onProgressUpdate on the main thread
						// while this thread sleeps between steps.
						publishProgress(5, s);
					}else{
						publishProgress(-5, s);
					}
					UtilSleep.sleep(sleep);
				}
			} catch (Exception e) {
				Logger.w("info-courseActivity-scrollBar", e);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			try {
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)ll_scroll.getLayoutParams();

				int i = values[0];
				int s = values[1];
				if(i > 0){
					// Clamping to n.x stops the last step from overshooting. For example, with
					// d=92 the 19th step would reach 95 but stops at 92.
					lp.leftMargin = Math.min(n.x, currentD += i);
				}else{
					lp.leftMargin = Math.max(n.x, currentD += i);
				}
				if(s != 0){
					if(s > 0){
						// Width grows by s per step but never past n.width. In the example, it
						// reaches 100 after 10 steps and then holds there.
						lp.width = Math.min(n.width, currentL += s);
					}else{
						lp.width = Math.max(n.width, currentL += s);
					}
				}
				ll_scroll.setLayoutParams(lp);
			} catch (Exception e) {
				Logger.w("info-courseActivity-scrollBar", e);
			}
			
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// Runs on the main thread after all steps, even when doInBackground caught an
				// exception, since it still returns null.
				changeUnit(n.index);
			} catch (Exception e) {
				Logger.w("info-courseActivity-scrollBar", e);
			}
			
		}

	}


	/**
	 * 再次点击“返回”键，退出应用
	 */
	private boolean isExit = false;
	/**
	 * A first back press shows a toast and opens a 2-second window. A second press within that
	 * window calls System.exit(0).
	 */
	public void exit_main() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再次点击\"返回\"键，退出应用", Toast.LENGTH_SHORT).show();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			System.exit(0);
		}
	}
}
