/*
 * Robolectric tests that drive real page activities through their lifecycle and check the shared
 * helpers' effects: the bar background and display options, the About dialog and Up item, the
 * opening counts and the hook log. openFromAnotherScreen builds a page that is not the task root,
 * the case getStyle turns into Up, while plain builds are expected to be the task root.
 */
package com.prirara.tricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app-wide parts of a page: the themed action bar, Up and About, the usage count and the page
 * hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBarAndHooksTest {

	private static Custompage335097 openFromAnotherScreen() {
		ActivityController<Custompage335097> controller = Robolectric.buildActivity(Custompage335097.class);
		// The flag is set on the shadow before setup runs the lifecycle, so any isTaskRoot check
		// during creation already sees false.
		shadowOf(controller.get()).setIsTaskRoot(false);
		return controller.setup().get();
	}

	@Test
	public void paintsTheBarInTheThemeColourWithUpOnlyWhenOpenedFromAnotherScreen() throws Exception {
		Custompage335097 page = Robolectric.buildActivity(Custompage335097.class).setup().get();
		// The bar container is found by the platform's id name, and its private mBackground field
		// is read by reflection to get the drawable the page set.
		View barContainer = page.getWindow().getDecorView().findViewById(
				Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
		Field background = barContainer.getClass().getDeclaredField("mBackground");
		background.setAccessible(true);
		// The page's default theme is expected to resolve to the classic colour resource.
		assertEquals(page.getColor(R.color.classic), ((ColorDrawable) background.get(barContainer)).getColor());

		int homeAndTitle = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE;
		// A plain build gets home and title only; the page opened from another screen also gets
		// Up.
		assertEquals(homeAndTitle, page.getSupportActionBar().getDisplayOptions());
		assertEquals(homeAndTitle | ActionBar.DISPLAY_HOME_AS_UP,
				openFromAnotherScreen().getSupportActionBar().getDisplayOptions());
	}

	@Test
	public void aboutShowsNameAndVersionAndUpFinishesThePage() {
		Custompage335097 page = Robolectric.buildActivity(Custompage335097.class).setup().get();
		// The About item is fired through the options panel as a tap would be, and the call must
		// report it was handled.
		assertTrue(page.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.about, 0));
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("Tricks", shadowOf(about).getTitle().toString());
		// The expected texts come from the app_name and about_version resources filled with the
		// package's versionName.
		assertEquals("Version 1.0", shadowOf(about).getMessage().toString());

		Custompage335097 opened = openFromAnotherScreen();
		// Up must be consumed and leave the page finishing.
		assertTrue(shadowOf(opened).clickMenuItem(android.R.id.home));
		assertTrue(opened.isFinishing());
	}

	@Test
	public void countsOpeningsPerPage() {
		// Two pages of one class and one of another are set up, so the counts must be kept apart
		// by class name: 2 and 1.
		Robolectric.buildActivity(Custompage335097.class).setup();
		Robolectric.buildActivity(Custompage335097.class).setup();
		Robolectric.buildActivity(Custompage335102.class).setup();
		SharedPreferences preferences =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertEquals(2, preferences.getInt(Custompage335097.class.getName(), 0));
		assertEquals(1, preferences.getInt(Custompage335102.class.getName(), 0));
	}

	@Test
	public void opensWithoutAnimationAndLogsEachStep() {
		ActivityController<Custompage335097> controller = Robolectric.buildActivity(Custompage335097.class).setup();
		Custompage335097 page = controller.get();
		// Both pending transition ids must be 0, the values applyTransition passes for NONE.
		assertEquals(0, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
		assertEquals(0, shadowOf(page).getPendingTransitionExitAnimationResourceId());

		// Back is pressed before pause, so its log line must fall between resume and pause.
		page.onBackPressed();
		controller.pause().stop().destroy();
		List<String> steps = new ArrayList<>();
		// Only messages under the LifecycleHooks tag are collected, in the order they were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LifecycleHooks")) {
			steps.add(item.msg);
		}
		// No create line is expected because LifecycleHooks has no create hook; the list fixes
		// both the steps and their order.
		assertEquals(Arrays.asList("Custompage335097: start", "Custompage335097: resume",
				"Custompage335097: back pressed", "Custompage335097: pause", "Custompage335097: stop",
				"Custompage335097: destroy"), steps);
	}
}
