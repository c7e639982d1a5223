/*
 * Checks the launch path end to end under Robolectric. The manifest's launcher activity must start
 * under the splash theme. Creating that activity from its declared class name must yield
 * MainActivity carrying the app theme. The test also checks the application's label and icon.
 */
package com.brilevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherStartsMainActivityUnderSplashThenAppTheme() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager packageManager = context.getPackageManager();
    Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
    // Reads the theme as declared for the component, before any code runs, so it shows the launch
    // theme rather than the runtime one.
    ActivityInfo info = packageManager.getActivityInfo(launch.getComponent(), 0);
    assertEquals(R.style.Theme_App_SplashScreen, info.getThemeResource());

    // Loads the class named in the package info instead of hard-coding MainActivity, so a manifest
    // pointing elsewhere fails at the class assertion.
    Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, launch).create().get();
    assertEquals(MainActivity.class, activity.getClass());
    // Index 0 of the returned array is colorPrimary and index 1 is windowBackground, matching the
    // getResourceId calls below.
    TypedArray theme = activity.getTheme().obtainStyledAttributes(
        new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
    assertEquals(R.color.colorPrimary, theme.getResourceId(0, 0));
    // The window background must no longer be the splash colour, which shows onCreate's setTheme
    // replaced the splash theme.
    assertNotEquals(R.color.splashscreen_background, theme.getResourceId(1, 0));

    ApplicationInfo app = context.getApplicationInfo();
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
  }
}
