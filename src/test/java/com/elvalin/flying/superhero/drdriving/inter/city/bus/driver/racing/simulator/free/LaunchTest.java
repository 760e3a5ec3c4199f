/*
 * Resolves the app's launch intent the way a launcher would, then loads the activity class it
 * names and runs it through Robolectric's create-to-resume lifecycle. It then checks that
 * activity's class, title and theme, and that the Play services version in the manifest meta-data
 * matches the app's integer resource.
 */
package com.elvalin.flying.superhero.drdriving.inter.city.bus.driver.racing.simulator.free;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: does what a launcher does, in Robolectric as the Android host. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStartsThePlayerActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // If the manifest declares no MAIN/LAUNCHER activity this is null, so the next line throws
        // and the test errors instead of failing an assert.
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // Passing launch makes getIntent return it; setup runs create, start, postCreate, resume
        // and visible in order.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("com.unity3d.player.UnityPlayerActivity", activity.getClass().getName());
        assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(R.style.UnityThemeSelector, activity.getThemeResId());
        // The meta-data value must equal the integer resource, so a stale number in the manifest
        // fails here.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getInt("com.google.android.gms.version"));
    }
}
