/*
 * Checks StartSplashActivity's first-launch flow. Tapping Start opens MainActivity, finishes the
 * splash and leaves getBooleanFromSP true, so a later launch skips the splash. The privacy-policy
 * label sends a view intent.
 */
package com.gardatix.emimoratoriam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.gardatix.emimoratoriam.Design.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartSplashActivityTest {

    @Test
    public void firstLaunchStartOpensMainAndLaterLaunchesSkipTheSplash() {
        StartSplashActivity splash = Robolectric.buildActivity(StartSplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Nothing is started until Start is tapped.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        splash.btnStart.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(StartSplashActivity.getBooleanFromSP(RuntimeEnvironment.getApplication()));

        // Both launches share the same application, so the stored flag is still set here and this
        // splash closes at once.
        StartSplashActivity again = Robolectric.buildActivity(StartSplashActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyLinkStartsAViewIntent() {
        StartSplashActivity splash = Robolectric.buildActivity(StartSplashActivity.class).setup().get();
        splash.tvPrivacyPolicy.performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data must equal the parsed address exactly, not just name the same host.
        assertEquals(Uri.parse("http://privacy.example/all_app_privacy_policy.html"), intent.getData());
    }
}
