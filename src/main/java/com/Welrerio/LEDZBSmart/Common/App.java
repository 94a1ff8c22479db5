/*
 * Application subclass that, on process start, records the device model, OS release, app version
 * and label, installs the crash handler, caches display density and initializes the
 * preference-backed store. Other code reaches it through a static instance that is set only during
 * onCreate.
 */
package com.Welrerio.LEDZBSmart.Common;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

public class App extends Application
{
    public String appLabel = "";
    public String androidVersion = "";
    public String phoneModel = "";
    public String versionName = "";

    /**
     * Placeholder density used until onCreate replaces it with the real display value.
     */
    private static float density = 1.5f;

    /**
     * Scales a size by the cached density, so 10 at density 2.0 gives 20.
     */
    public static float scaleByDensity(float v)
    {
        return v*density;
    }

    static App instance;
    public static App getInstance()
    {
        return instance;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onCreate()
    {
        PackageManager packageManager = null;
        phoneModel = Build.MODEL;
        androidVersion = Build.VERSION.RELEASE;
        // If the package lookup fails, versionName and appLabel keep their empty defaults.
        try {
            packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.Welrerio.LEDZBSmart", 0);
            versionName = packageInfo.versionName;
            appLabel = (String)packageManager.getApplicationLabel(this.getApplicationInfo());
        } catch (PackageManager.NameNotFoundException ex)
        {

        }
        CrashHandler.getInstance().init(this.getApplicationContext());
        instance = this;
        density = getResources().getDisplayMetrics().density;
        NotFoundStore.init(PreferenceManager.getDefaultSharedPreferences(this));
        super.onCreate();
    }
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }
    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }
}
