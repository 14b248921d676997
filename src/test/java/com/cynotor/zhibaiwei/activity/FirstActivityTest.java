/*
 * Checks the splash screen's two start paths. On a first launch the screen shows its image and
 * waits until enter_tv is clicked. Once the userInfo flag isFirst is false, the screen goes
 * straight to MainActivity and finishes.
 */
package com.cynotor.zhibaiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
	@Before
	public void pauseFrames() {
		// the splash animation runs for ever
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void firstLaunchShowsTheSplashAndEnterOpensTheMainScreen() {
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertNotNull(((ImageView) activity.findViewById(R.id.first_image)).getDrawable());
		// No activity has been started yet, so the main screen only opens after the click.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.enter_tv).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterLaunchOpensTheMainScreenAtOnce() {
		// commit writes the flag synchronously, so it is already stored when setup creates the
		// activity and reads it.
		TApplication.instance.getSharedPreferences(PrefKeys.userInfo, Context.MODE_PRIVATE).edit()
				.putBoolean("isFirst", false).commit();
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
