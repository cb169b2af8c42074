package com.gardatix.emimoratoriam.Design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;

import com.gardatix.emimoratoriam.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // What this test's server answers, by path; any other path is a 404
    private final Map<String, byte[]> served = new HashMap<>();
    private HttpServer server;

    @Before
    public void serveFeeds() throws Exception {
        // Set on the application shadow before any activity is built, so every Custom Tabs bind
        // made in these tests meets this declaration.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        // The same image bytes back every row's image URL. A row counts as loaded once its
        // ImageView has a drawable.
        served.put("/image.png", Files.readAllBytes(Paths.get("stubs/server/images/news.png")));
        // A fixed port, which the image URLs in the test bodies point at. Creating the server
        // fails if another process already holds the port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            byte[] body = served.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpServer there is no body. A missing path therefore returns
            // an empty 404, which the app treats as an unreadable feed.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(String path, String body) {
        // Replaces any earlier body for the path. The last test relies on this to switch what each
        // feed returns between two activities.
        served.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of a 50 ms real sleep plus 100 ms of looper time, about 5 s in
        // all, and stops as soon as done holds. The final assert fails the test if it never does.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String started(MainActivity main) {
        // Takes the next start request off the shadow's queue, so consecutive calls check
        // successive clicks in order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean hasImage(View row, int id) {
        return ((ImageView) row.findViewById(id)).getDrawable() != null;
    }

    @Test
    public void eachButtonOpensItsCalculator() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.btnThreeMonths.performClick();
        assertEquals(ThreeMonthsCalcActivity.class.getName(), started(main));
        main.btnSixMonths.performClick();
        assertEquals(SixMonthsCalcActivity.class.getName(), started(main));
        main.btnAnyMonths.performClick();
        assertEquals(AnyMonthsCalcActivity.class.getName(), started(main));
    }

    @Test
    public void newsRowsComeFromTheFeedAndOpenOrShareTheirLink() throws Exception {
        serve("/news.json", "[{\"id\": 7, \"title\": \"Moratorium extended\", \"time\": \"22 May 2020\","
                + " \"image\": \"http://127.0.0.1:8765/image.png\", \"link\": \"https://example.com/n7\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the image as well means the row is inspected only after the image download
        // has been delivered.
        waitFor(() -> main.rvNews.getChildCount() == 1 && hasImage(main.rvNews.getChildAt(0), R.id.newsimage));

        View row = main.rvNews.getChildAt(0);
        assertEquals("7", ((TextView) row.findViewById(R.id.news_id)).getText().toString());
        assertEquals("22 May 2020", ((TextView) row.findViewById(R.id.news_time)).getText().toString());
        TextView title = row.findViewById(R.id.news_title);
        assertEquals("Moratorium extended", title.getText().toString());

        title.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://example.com/n7"), open.getData());

        row.findViewById(R.id.news_id_share_news).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("*Moratorium extended* \n*Read More* at https://example.com/n7\nvia *GSTR App*",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoRowsComeFromTheFeedAndOpenTheirLink() throws Exception {
        serve("/videos.json", "[{\"id\": 3, \"title\": \"Moratorium explained\","
                + " \"image\": \"http://127.0.0.1:8765/image.png\", \"link\": \"https://example.com/v3\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.rvVideos.getChildCount() == 1 && hasImage(main.rvVideos.getChildAt(0), R.id.videosimage));

        View row = main.rvVideos.getChildAt(0);
        assertEquals("3", ((TextView) row.findViewById(R.id.videos_id)).getText().toString());
        TextView title = row.findViewById(R.id.videos_title);
        assertEquals("Moratorium explained", title.getText().toString());

        title.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://example.com/v3"), open.getData());
    }

    @Test
    public void eachListBindsOneCustomTabsConnectionWhateverItsRows() throws Exception {
        // Each feed returns the same item twice. With two rows in each list, the expected total is
        // still two bound connections, one per list.
        String item = "{\"id\": 1, \"title\": \"t\", \"time\": \"\", \"image\": \"http://127.0.0.1:8765/image.png\", \"link\": \"https://example.com/1\"}";
        serve("/news.json", "[" + item + "," + item + "]");
        serve("/videos.json", "[" + item + "," + item + "]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.rvNews.getChildCount() == 2 && main.rvVideos.getChildCount() == 2);
        assertEquals(2, shadowOf(main.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void aFeedThatCannotBeReadLeavesItsListEmpty() throws Exception {
        String item = "[{\"id\": 1, \"title\": \"t\", \"time\": \"\", \"image\": \"http://127.0.0.1:8765/image.png\", \"link\": \"https://example.com/1\"}]";
        // Not JSON
        serve("/news.json", "<html>Server error</html>");
        serve("/videos.json", item);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both lists are filled in one UI-thread step. Once videos has its row, news has already
        // had its turn and must stay at 0.
        waitFor(() -> first.videosAdapterPHP.getItemCount() == 1);
        assertEquals(0, first.newsAdapterPHP.getItemCount());

        // Not found
        serve("/news.json", item);
        // The videos path now answers 404, which readFeed turns into an empty array just like the
        // unparsable body.
        served.remove("/videos.json");
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> second.newsAdapterPHP.getItemCount() == 1);
        assertEquals(0, second.videosAdapterPHP.getItemCount());
    }
}
