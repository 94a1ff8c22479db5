package smb.android.util;

import android.graphics.Color;

public final class ColorUtil {

	/**
	 * Scales the red, green and blue of a colour by factor (0..1); the result is opaque.
	 */
	public static int applyBrightness(int color, float factor) {
		// The input's alpha is dropped. The casts truncate, so 255 at 0.5 gives 127.
		return Color.rgb((int) (Color.red(color) * factor), (int) (Color.green(color) * factor),
				(int) (Color.blue(color) * factor));
	}
}
