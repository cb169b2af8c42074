/*
 * Builds the home screen. It binds the views, points the three buttons at the calculator screens
 * and attaches empty news and videos lists to their RecyclerViews, then fetches both JSON feeds. A
 * background thread downloads the feeds and parses them into model rows. Only the UI thread
 * appends those rows to the lists the adapters were built with and notifies the adapters. A feed
 * that fails to load contributes no rows, and the other list is still filled.
 */
package com.gardatix.emimoratoriam.Design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatix.emimoratoriam.Adapter.NewsAdapterPHP;
import com.gardatix.emimoratoriam.Adapter.VideosAdapterPHP;
import com.gardatix.emimoratoriam.Bean.NewsModel;
import com.gardatix.emimoratoriam.Bean.VideosModel;
import com.gardatix.emimoratoriam.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: opens the three calculators and lists the news and videos from the app's server.
 */
public class MainActivity extends AppCompatActivity {

    Button btnThreeMonths, btnSixMonths, btnAnyMonths;
    RecyclerView rvNews, rvVideos;

    // Rows handed to the adapters once the feeds are read
    List<Object> alNews = new ArrayList<>();
    ArrayList<VideosModel> alVideos = new ArrayList<>();
    NewsAdapterPHP newsAdapterPHP;
    VideosAdapterPHP videosAdapterPHP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before the listeners and adapters below, which use the fields it assigns and
        // would otherwise meet null views.
        xmlToJava();

        btnThreeMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ThreeMonthsCalcActivity.class));
            }
        });

        btnSixMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SixMonthsCalcActivity.class));
            }
        });

        btnAnyMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AnyMonthsCalcActivity.class));
            }
        });

        newsAdapterPHP = new NewsAdapterPHP(this, alNews);
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvNews.setAdapter(newsAdapterPHP);

        videosAdapterPHP = new VideosAdapterPHP(this, alVideos);
        rvVideos.setLayoutManager(new LinearLayoutManager(this));
        rvVideos.setAdapter(videosAdapterPHP);

        // Called last, after both adapters exist, because its UI-thread step calls
        // notifyDataSetChanged on them.
        loadNewsAndVideos();
    }

    // Reads both feeds on a background thread and hands their rows to the adapters on the UI
    // thread.
    private void loadNewsAndVideos() {
        final String newsUrl = getString(R.string.news_feed_url);
        final String videosUrl = getString(R.string.videos_feed_url);
        // Both feeds are read one after the other on this single worker thread. Neither list is
        // filled until both requests have finished or failed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<NewsModel> news = new ArrayList<>();
                JSONArray jaNews = readFeed(newsUrl);
                for (int i = 0; i < jaNews.length(); i++) {
                    JSONObject jo = jaNews.optJSONObject(i);
                    // optInt and optString give 0 and an empty string for missing keys, so an item
                    // with absent fields still becomes a row.
                    news.add(new NewsModel(jo.optInt("id"), jo.optString("title"), jo.optString("time"),
                            jo.optString("image"), jo.optString("link")));
                }

                final List<VideosModel> videos = new ArrayList<>();
                JSONArray jaVideos = readFeed(videosUrl);
                for (int i = 0; i < jaVideos.length(); i++) {
                    JSONObject jo = jaVideos.optJSONObject(i);
                    videos.add(new VideosModel(jo.optInt("id"), jo.optString("title"),
                            jo.optString("image"), jo.optString("link")));
                }

                // The adapters' lists are changed only on the UI thread, where the RecyclerViews
                // read them. The worker's lists are handed over in one posted step, so news and
                // videos appear together.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alNews.addAll(news);
                        newsAdapterPHP.notifyDataSetChanged();
                        alVideos.addAll(videos);
                        videosAdapterPHP.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    // Returns the feed's items, or none when the feed can't be read, so its list stays empty.
    private JSONArray readFeed(String feedUrl) {
        try {
            // An HTTP error status such as 404 makes getInputStream throw an IOException. That
            // lands in the outer catch and yields an empty array.
            HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                // Lines are joined with no separator, which is harmless for JSON since line breaks
                // can only be whitespace between tokens.
                for (String line; (line = reader.readLine()) != null; ) {
                    sb.append(line);
                }
                // The body must be a JSON array at top level. An object or an HTML page throws
                // JSONException; for example "<html>Server error</html>" gives no rows.
                return new JSONArray(sb.toString());
            } finally {
                // Runs whether reading succeeds or throws, so the connection is released on every
                // path out of the inner try.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    // Bind All Components
    public void xmlToJava() {
        btnThreeMonths = findViewById(R.id.main_btn_three_months);
        btnSixMonths = findViewById(R.id.main_btn_six_months);
        btnAnyMonths = findViewById(R.id.main_btn_any_months);
        rvNews = findViewById(R.id.main_rv_news);
        rvVideos = findViewById(R.id.main_rv_videos);
    }
}
