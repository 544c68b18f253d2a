/*
 * Shows the home layout and sends Start to MainActivity; no state is kept, so each tap opens a new
 * MainActivity on top of this screen.
 */
package com.belvario.video.background.changer.videomixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvario.video.background.changer.videomixer.activity.MainActivity;

/**
 * The home screen: Start opens the template browser.
 */
public class Tomorrow_activty_minscren extends Activity {

    /** Hidden strings are not decoded: the text comes back as it was given. */
    public static String decrypt(String text) {
        return text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished here, so Back from MainActivity returns to it.
                startActivity(new Intent(Tomorrow_activty_minscren.this, MainActivity.class));
            }
        });
    }
}
