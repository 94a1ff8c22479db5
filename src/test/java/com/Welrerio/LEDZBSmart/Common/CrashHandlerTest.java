/*
 * Checks that the app's crash handler, which App.onCreate installs, writes a report file and then
 * passes the exception on to the handler that was the default before it. The test sets a capturing
 * lambda as the default and runs onCreate again, so the chain points at that lambda. It then feeds
 * one exception straight to the default handler.
 */
package com.Welrerio.LEDZBSmart.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	private Thread.UncaughtExceptionHandler before;

	@After
	public void restoreHandler() {
		// Puts back the handler read at the start of the test, so the capturing lambda set below
		// does not stay in place for later tests.
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@Test
	public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
		// App.onCreate, run as the test's application started, installed the crash handler.
		before = Thread.getDefaultUncaughtExceptionHandler();
		// This holds because the application, and with it onCreate, ran before the test body.
		assertSame(CrashHandler.getInstance(), before);
		Throwable[] handedOn = new Throwable[1];
		// The handler installed before the app's: App.onCreate chains to it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		((App) RuntimeEnvironment.getApplication()).onCreate();

		RuntimeException crash = new RuntimeException("boom", new IllegalStateException("inner"));
		// Calls the handler directly on the current thread rather than throwing, so the test keeps
		// running after the crash is handled.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

		assertSame(crash, handedOn[0]);
		// One uncaught exception must leave exactly one report in the MagicUFO directory of
		// external storage.
		File[] logs = new File(Environment.getExternalStorageDirectory(), "MagicUFO").listFiles();
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()));
		// The stack-frame check matches because this method's name begins with uncaughtException;
		// the cause must appear with its own message.
		assertTrue(log, log.contains("versionName=1.0") && log.contains("phoneMODEL=" + Build.MODEL)
				&& log.contains("androidOSVer=" + Build.VERSION.RELEASE) && log.contains("EXEPTION=boom")
				&& log.contains("java.lang.RuntimeException: boom") && log.contains("CrashHandlerTest.uncaughtException")
				&& log.contains("Caused by: java.lang.IllegalStateException: inner"));
	}
}
