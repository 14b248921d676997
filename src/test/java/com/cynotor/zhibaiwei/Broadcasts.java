package com.cynotor.zhibaiwei;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Runs a call and idles the main looper until the app broadcasts the given action. */
public class Broadcasts {
	public static Intent await(String action, Runnable call) {
		final Intent[] received = new Intent[1];
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received[0] = intent;
			}
		};
		TApplication.instance.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
		call.run();
		idleUntil(() -> received[0] != null);
		TApplication.instance.unregisterReceiver(receiver);
		assertNotNull("no broadcast " + action, received[0]);
		return received[0];
	}

	/**
	 * Runs the main looper in 10 ms steps of its clock while background work answers, for at most
	 * ten seconds; with frames paused, an endless animation advances only with those steps.
	 */
	public static void idleUntil(java.util.function.BooleanSupplier done) {
		ShadowChoreographer.setPaused(true);
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
