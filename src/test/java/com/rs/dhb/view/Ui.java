/*
 * Helpers that move Robolectric's main looper forward: idle runs what falls due in 50 ms, click
 * taps a view and then idles, and await idles and sleeps until a condition set from another thread
 * holds.
 */
package com.rs.dhb.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the main looper the way a user's taps and the network's answers would. */
final class Ui {

	/** Runs what is due on the main looper, frames and ButterKnife's click re-enabling included. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	static void click(View view) {
		// performClick gives true only when a click listener ran, so tapping a view with no
		// listener fails the test.
		assertTrue(view.performClick());
		idle();
	}

	/** Idles until the condition holds, for answers that come from another thread. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds with 20 ms of real sleep each, about four seconds, before the final
		// assertion fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
