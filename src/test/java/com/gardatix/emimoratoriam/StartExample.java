package com.gardatix.emimoratoriam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start on this machine (an example, not a test of behaviour): start.sh runs it beside
 * the server's stand-in. It launches the manifest's launcher activity as a first-time user, shows
 * the splash, taps Start and prints what MainActivity then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No custom-tabs browser here, as on a device without one
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch);
        print(splash);
        splash.findViewById(R.id.start_splash_btn_start).performClick();
        System.out.println("-- tapped Start");
        Activity main = launch(shadowOf(splash).getNextStartedActivity());

        // The feeds arrive from a background thread, their images from Picasso a little later
        RecyclerView rvNews = main.findViewById(R.id.main_rv_news);
        for (int i = 0; i < 100 && !(rvNews.getChildCount() > 0
                && ((ImageView) rvNews.getChildAt(0).findViewById(R.id.newsimage)).getDrawable() != null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print(main);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        } else if (v instanceof ImageView) {
            System.out.println(indent + "ImageView: " + (((ImageView) v).getDrawable() != null ? "image" : "no image"));
        } else if (v instanceof RecyclerView) {
            System.out.println(indent + "list of " + ((RecyclerView) v).getAdapter().getItemCount());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
