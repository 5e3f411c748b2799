package com.zalrevia.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.zalrevia.ott.activity.CourseActivity;
import com.zalrevia.ott.server.ContentServer;
import com.zalrevia.ott.util.self.UtilJson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

	private static final String PAGE_ONE = "categories: 基础 进阶 专题\npage: 1 of 3\ncourses: [课程 1] 课程 2 课程 3 课程 4 课程 5 课程 6\ntoast: null";

	private static HttpServer server;

	@BeforeClass
	public static void serve() throws Exception {
		server = ContentServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	private static CourseActivity open(String unitID, String... keys) {
		CourseActivity activity = Device.open(unitID, false);
		Device.press(activity, keys);
		return activity;
	}

	@Test
	public void opensTheFirstPageOfTheFirstCategoryAndCountsTheVisit() {
		CourseActivity activity = open("1");
		assertEquals(PAGE_ONE, Device.screen(activity));
		assertEquals(1, activity.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("enter_course_page_count", 0));
		assertEquals("categories:\npage: 1 of 1\ncourses: [课程 1] 课程 2 课程 3 课程 4 课程 5 课程 6\ntoast: null",
				Device.screen(open("2")));
	}

	@Test
	public void pagesFlipAtTheRowEndsAndWrapAround() {
		CourseActivity activity = open("1", "left");
		assertEquals("categories: 基础 进阶 专题\npage: 3 of 3\ncourses: [课程 13]\ntoast: null", Device.screen(activity));
		Device.press(activity, "right");
		assertEquals(PAGE_ONE, Device.screen(activity));
		Device.press(activity, "down", "right", "right", "right");
		assertEquals("categories: 基础 进阶 专题\npage: 2 of 3\ncourses: 课程 7 课程 8 课程 9 [课程 10] 课程 11 课程 12\ntoast: null",
				Device.screen(activity));
		Device.press(activity, "left");
		assertEquals("categories: 基础 进阶 专题\npage: 1 of 3\ncourses: 课程 1 课程 2 课程 3 课程 4 课程 5 [课程 6]\ntoast: null",
				Device.screen(activity));
	}

	@Test
	public void aSinglePageDoesNotFlip() {
		assertEquals("categories:\npage: 1 of 1\ncourses: 课程 1 课程 2 [课程 3] 课程 4 课程 5 课程 6\ntoast: null",
				Device.screen(open("2", "left", "right", "right", "right")));
	}

	@Test
	public void aKeyWithin500msOfTheLastIsIgnored() {
		CourseActivity activity = open("1");
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		Device.run(30);
		assertEquals("categories: 基础 进阶 专题\npage: 3 of 3\ncourses: [课程 13]\ntoast: null", Device.screen(activity));
	}

	@Test
	public void upFromTheTopRowFocusesTheCurrentCategory() {
		CourseActivity activity = open("1", "up", "right", "down", "down", "up");
		assertEquals("categories: 基础 进阶 专题\npage: 1 of 1\ncourses: [课程 14] 课程 15 课程 16 课程 17\ntoast: null",
				Device.screen(activity));
		Device.press(activity, "up");
		assertEquals("categories: 基础 [进阶] 专题\npage: 1 of 1\ncourses: 课程 14 课程 15 课程 16 课程 17\ntoast: null",
				Device.screen(activity));
	}

	@Test
	public void movingAlongTheCategoriesSwitchesTheCourses() {
		CourseActivity activity = open("1", "right", "right", "right", "up", "right");
		assertEquals("categories: 基础 [进阶] 专题\npage: 1 of 1\ncourses: 课程 14 课程 15 课程 16 课程 17\ntoast: null",
				Device.screen(activity));
		Device.press(activity, "right");
		assertEquals("categories: 基础 进阶 [专题]\npage: 1 of 1\ncourses: 课程 14 课程 15 课程 16 课程 17\ntoast: 分类为空！",
				Device.screen(activity));
		Device.press(activity, "left", "left");
		assertEquals("categories: [基础] 进阶 专题\npage: 1 of 3\ncourses: 课程 1 课程 2 课程 3 课程 4 课程 5 课程 6\ntoast: 分类为空！",
				Device.screen(activity));
	}

	@Test
	public void backOnceAsksForASecondPress() {
		CourseActivity activity = open("1", "back");
		assertFalse(activity.isFinishing());
		assertEquals("再次点击\"返回\"键，退出应用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedLoadIsLoggedAndStaysOnTheSpinnerWhereBackFinishes() {
		CourseActivity activity = open("404");
		assertEquals("loading\ncategories:\npage: of 0\ncourses:\ntoast: null", Device.screen(activity));
		assertFalse(ShadowLog.getLogsForTag("info-json").isEmpty());
		Device.press(activity, "back");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aBodyThatIsNotAUnitIsRefused() {
		for(String body : new String[]{null, "not json", "{\"subtitle\":[{\"name\":\"a\"}]}"}){
			try {
				UtilJson.parseSmallUnit(body);
				fail(body);
			} catch (Exception expected) {
			}
		}
	}
}
