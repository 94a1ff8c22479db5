/*
 * Formats a Date as text with the default locale's medium date style and short time style,
 * building a new formatter on each call.
 */
package smb.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
	private static Calendar calendar = Calendar.getInstance();

	public final static String formatDateTime(Date date) {

		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.SHORT).format(date);
	}
}
