package com.example.spid3r.androidupdated;

import android.view.View;

import com.shaax.androidUpdated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would (README: mvn -q test -Dtest=Launch): the WordPress stand-in,
 * then MainActivity under Robolectric, and prints what the main screen shows once the feed answered.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends Host {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitFeed();
        View error = activity.findViewById(R.id.noDataError);
        if (error.getVisibility() == View.VISIBLE) {
            System.out.println("Error: " + text(error, R.id.noDataErrorText));
        }
        for (View card : cards(activity)) {
            System.out.println(text(card, R.id.main_title) + " | " + text(card, R.id.main_date) + " | " + text(card, R.id.desc));
        }
    }
}
