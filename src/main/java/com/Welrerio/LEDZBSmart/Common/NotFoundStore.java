/*
 * Singleton wrapper around SharedPreferences that persists a count and a timestamp under two fixed
 * keys; init must run before getInstance, which returns null until then.
 */
package com.Welrerio.LEDZBSmart.Common;

import android.content.SharedPreferences;

public final class NotFoundStore {

    public static NotFoundStore getInstance()
    {
        return instance;
    }
    private static Object lock = new Object();
    private static NotFoundStore instance = null;
    /**
     * Only the first call stores prefs; later calls return the existing instance and ignore their
     * argument.
     */
    public static NotFoundStore init(SharedPreferences prefs)
    {
        synchronized (lock)
        {
            if (instance == null)
            {
                instance = new NotFoundStore();
                instance.prefs = prefs;
            }
        }
        return instance;
    }
    SharedPreferences prefs;

    public final void setRecentlyNotFound(int num)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RecentlyNotFound", num);
        // commit writes synchronously, so the value is stored when the setter returns.
        editor.commit();
    }

    public final void setLastNotFoundTimeMillis(long millis)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("LastNotFoundTimeMillis", millis);
        editor.commit();
    }

    public final long getLastNotFoundTimeMillis()
    {
        // Returns 0 when nothing has been stored yet.
        return prefs.getLong("LastNotFoundTimeMillis", 0);
    }

    public final int getRecentlyNotFound()
    {
        return prefs.getInt("RecentlyNotFound", 0);
    }
}
