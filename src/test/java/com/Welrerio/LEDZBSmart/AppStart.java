package com.Welrerio.LEDZBSmart;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (not a test; `mvn test` does not pick it up): the app starts as Android starts it,
 * from StartActivity, on a phone whose Wi-Fi is on the stand-in box's network; it finds the box, loads the
 * master and opens the device list with the box's slaves. Prints what each screen shows and writes
 * target/device-list.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws IOException {
		BoxPhone.connectWifi();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		System.out.println("== StartActivity\n" + BoxPhone.texts(start.getWindow().getDecorView()));
		// StartActivity finishes once it has started the device list. The 20 s covers finding the
		// box and loading the master.
		BoxPhone.waitFor("the device list to be opened", start::isFinishing, 20000);

		DeviceListActivity list = BoxPhone.startNext(start, DeviceListActivity.class);
		ExpandableListView devices = (ExpandableListView) list.findViewById(R.id_activity_devicelist.lstDevice);
		// More than one row and no Connecting text means the slaves have answered, not just that
		// the list has been laid out.
		BoxPhone.waitFor("the slaves to be listed", () -> devices.getChildCount() > 1
				&& !BoxPhone.texts(devices).contains(list.getString(R.string.txt_Connecting)), 20000);
		View screen = list.getWindow().getDecorView();
		System.out.println("== DeviceListActivity\n" + BoxPhone.texts(screen));

		// The decor view must already be laid out, or its width and height are 0. The NATIVE
		// graphics mode makes the drawing give real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must exist, as it does after a Maven build.
		try (FileOutputStream out = new FileOutputStream("target/device-list.png")) {
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("== wrote target/device-list.png");
	}
}
