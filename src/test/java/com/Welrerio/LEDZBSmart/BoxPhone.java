package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The phone's side of a run against the stand-in controller box that stubs/controller-box/with-box.sh
 * starts in its own network namespace: the phone's Wi-Fi on that network, the main looper run while
 * the app's threads talk to the box, and the box's log of what reached it.
 */
final class BoxPhone {
	static final String PHONE_IP = "10.10.123.2";
	static final String BOX_IP = "10.10.123.254";

	/** Fails at once unless the box's namespace is up, so no packet leaves by another route. */
	static void connectWifi() {
		// Without CONTROLLER_BOX the run is not inside with-box.sh, so it stops before the app
		// opens any socket.
		assertNotNull("run through stubs/controller-box/with-box.sh", System.getenv("CONTROLLER_BOX"));
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		try {
			WifiInfo info = ShadowWifiInfo.newInstance();
			shadowOf(info).setInetAddress(InetAddress.getByName(PHONE_IP));
			// The SSID is in quotes, as WifiInfo reports an SSID that decodes as UTF-8.
			shadowOf(info).setSSID("\"LEDnet-box\"");
			shadowOf(info).setBSSID("ac:cf:23:b0:c0:01");
			shadowOf(wifi).setConnectionInfo(info);
			DhcpInfo dhcp = new DhcpInfo();
			dhcp.ipAddress = littleEndian(PHONE_IP);
			// The box is the gateway, and the /24 netmask puts phone and box on 10.10.123.x.
			dhcp.gateway = littleEndian(BOX_IP);
			dhcp.netmask = littleEndian("255.255.255.0");
			shadowOf(wifi).setDhcpInfo(dhcp);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	private static int littleEndian(String ip) throws IOException {
		byte[] b = InetAddress.getByName(ip).getAddress();
		// The masks keep bytes above 127, such as 254, from turning negative and filling the upper
		// bits.
		return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}

	/** Runs the main looper, in step with real time, until the condition holds; false after the timeout. */
	static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
		// The app's threads talk to the box in real time, so the paused looper is idled in 20 ms
		// steps with a 20 ms sleep between them.
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// The condition is checked after idling, so results the threads posted have already
			// been delivered.
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// False is returned without failing. waitFor turns it into a failure, and callers that
		// only want time to pass ignore it.
		return false;
	}

	static void waitFor(String what, BooleanSupplier condition, long timeoutMs) {
		assertTrue("timed out waiting for " + what, runUntil(condition, timeoutMs));
	}

	/** Starts the activity that the given activity asked for last, as Android would. */
	static <T extends Activity> T startNext(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent, so a second call for the same start gets
		// null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The box's log so far (the file with-box.sh names). */
	static String boxLog() {
		try {
			// The whole file is read again on every call, so callers keep a length mark rather
			// than a copy.
			return new String(Files.readAllBytes(Paths.get(System.getenv("CONTROLLER_BOX_LOG"))));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the box has logged the line since the log had the given length. */
	static void waitForBox(int since, String line, long timeoutMs) {
		// since is a character length taken from an earlier boxLog(). Only text after it counts,
		// so lines left by earlier steps can't satisfy the wait.
		waitFor("box log line '" + line + "'", () -> boxLog().substring(since).contains(line), timeoutMs);
	}

	/** The texts of the visible TextViews under the view, in layout order. */
	static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add nothing, and each text ends with '\n', so results compare with
		// strings like "Kitchen\n1 devices\n".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
