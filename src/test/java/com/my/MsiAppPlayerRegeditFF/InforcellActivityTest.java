/*
 * Checks InforcellActivity's readout under Robolectric: battery temperature fed through a sticky
 * battery broadcast, screen size, model, Android version, and total and available memory compared
 * with the host's /proc/meminfo. Temperature changes are awaited by sleeping in real time and then
 * idling the main looper, because the screen's timer runs on another thread. The test also checks
 * that no battery-change receiver is registered while the screen runs, and that destroying the
 * screen stops further updates.
 */
package com.my.MsiAppPlayerRegeditFF;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InforcellActivityTest {

	private static String text(InforcellActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void battery(int tenths) {
		// The value is in tenths of a degree, so 312 should read 31.2 °c; the broadcast is sticky,
		// so the last one sent stays readable even by a screen created afterwards.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
	}

	// The screen's timer ticks on its own thread each second and posts to the main looper.
	private static void waitFor(InforcellActivity activity, String temperature) throws InterruptedException {
		// Gives up after 50 rounds of 100 ms, about 5 s, and then asserts, so a mismatch fails
		// showing both values.
		for (int i = 0; i < 50 && !text(activity, R.id.battery_temperature).equals(temperature); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(temperature, text(activity, R.id.battery_temperature));
	}

	private static long gigabytes(List<String> meminfo, String field) {
		for (String line : meminfo) {
			if (line.startsWith(field + ":")) {
				// Host meminfo values are in kB, so keeping only the digits and dividing by
				// 1048576 gives whole GB: 16384000 kB gives 15.
				return Long.parseLong(line.replaceAll("[^0-9]", "")) / 1048576;
			}
		}
		throw new AssertionError(field);
	}

	private static long batteryReceivers() {
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(wrapper -> wrapper.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)).count();
	}

	@Test
	public void showsDeviceInfoAndRefreshesEachSecond() throws Exception {
		battery(312);
		ActivityController<InforcellActivity> screen = Robolectric.buildActivity(InforcellActivity.class).setup();
		InforcellActivity activity = screen.get();
		waitFor(activity, "31.2 °c");
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.heightPixels + " x " + metrics.widthPixels, text(activity, R.id.screen_size_show));
		assertEquals(Build.MANUFACTURER + " " + Build.MODEL, text(activity, R.id.modelo));
		assertEquals(Build.VERSION.RELEASE, text(activity, R.id.show_android_version));

		List<String> meminfo = Files.readAllLines(Paths.get("/proc/meminfo"));
		// A difference of up to one GB either way is accepted.
		assertEquals(gigabytes(meminfo, "MemTotal"), Long.parseLong(text(activity, R.id.total).replace(" GB", "")), 1);
		assertEquals(gigabytes(meminfo, "MemAvailable"), Long.parseLong(text(activity, R.id.livre).replace(" GB", "")), 1);

		battery(250);
		waitFor(activity, "25.0 °c");
		assertEquals(0, batteryReceivers());

		// Once the screen is closed, its timer no longer updates it.
		screen.destroy();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		battery(200);
		// 1.5 s spans more than one one-second tick, so a timer still running would have shown
		// 20.0 °c.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("25.0 °c", text(activity, R.id.battery_temperature));
	}
}
