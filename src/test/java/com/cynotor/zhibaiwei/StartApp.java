/*
 * Runs the app once as a demonstration, not as a check. It starts a MallServer, launches
 * FirstActivity, taps enter_tv, then launches the screen that tap started and prints the visible
 * texts of both screens. Unlike AppTestCase it sets up no token beforehand, so the main screen's
 * own start-up requests run against the server.
 */
package com.cynotor.zhibaiwei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynotor.zhibaiwei.activity.FirstActivity;

import mallsrv.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app in its host, Robolectric, against the mall server stand-in: the launcher
 * screen, then the main screen it leads to, printing the texts each one shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MallServer server = new MallServer().start();
		// Paused so frames advance only when the looper idles, as in AppTestCase.
		ShadowChoreographer.setPaused(true);
		try {
			ActivityController<FirstActivity> launcher = Robolectric.buildActivity(FirstActivity.class).setup();
			Activity first = launcher.get();
			print("Launcher", first);
			first.findViewById(R.id.enter_tv).performClick();
			Intent next = shadowOf(first).getNextStartedActivity();
			// The launcher goes through pause, stop and destroy before the next screen is built.
			launcher.pause().stop().destroy();
			Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			// The condition is always false, so this idles for the full ten seconds while loading
			// finishes.
			AppTestCase.idleUntil(() -> false);
			print("Main screen", main);
		} finally {
			// finally stops the server even when a step throws.
			server.stop();
		}
	}

	private static void print(String title, Activity activity) {
		System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
		collect(activity.getWindow().getDecorView());
	}

	private static void collect(View view) {
		// A view that is invisible or gone is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and other TextView subclasses are printed too; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
