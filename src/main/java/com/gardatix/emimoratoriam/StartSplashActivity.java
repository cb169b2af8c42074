/*
 * Shows a start screen until its button is tapped once. That tap stores a flag in shared
 * preferences and moves on to MainActivity, and on later launches onCreate finds the flag and goes
 * straight to MainActivity. A link on the screen opens the privacy policy page in whatever app
 * handles web URLs.
 */
package com.gardatix.emimoratoriam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatix.emimoratoriam.Design.MainActivity;

public class StartSplashActivity extends AppCompatActivity {
    Button btnStart;
    TextView tvPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_splash);
        btnStart = findViewById(R.id.start_splash_btn_start);
        tvPrivacyPolicy = findViewById(R.id.login_tv_privacy_policy);

        // The flag is read through the application context, which reaches the same preferences
        // file as saveBooleanInSP.
        boolean b = getBooleanFromSP(getApplicationContext());
        if (b) {
            startActivity(new Intent(StartSplashActivity.this, MainActivity.class));
            // finish closes this screen so Back from MainActivity does not return here, although
            // the listeners below are still set first.
            finish();
        }

        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an http URI leaves the choice of handling app to the system.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse("http://privacy.example/all_app_privacy_policy.html");
                intent.setData(u);
                startActivity(intent);
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before MainActivity starts, so the next launch skips this
                // screen.
                saveBooleanInSP(getApplicationContext(), true);
                Intent intent = new Intent(StartSplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Stores the flag in the "PROJECTNAME" preferences file in private mode. commit() writes
     * synchronously, so the flag is saved before MainActivity starts.
     */
    public static void saveBooleanInSP(Context c, boolean isLogged) {
        SharedPreferences pref = c.getSharedPreferences("PROJECTNAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("ISLOGGEDIN", isLogged);
        editor.commit();
    }

    /**
     * Returns false when the key was never written, which is the first-launch case.
     */
    public static boolean getBooleanFromSP(Context c) {
        SharedPreferences pref = c.getSharedPreferences("PROJECTNAME", Context.MODE_PRIVATE);
        return pref.getBoolean("ISLOGGEDIN", false);
    }
}
