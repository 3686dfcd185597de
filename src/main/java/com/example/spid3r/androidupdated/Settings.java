package com.example.spid3r.androidupdated;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.shaax.androidUpdated.R;

/**
 * Settings screen, opened from the bottom bar. The app reads no setting yet, so it only shows its
 * title.
 */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
