package com.example.spid3r.androidupdated;

import android.view.View;

import com.shaax.androidUpdated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wordpress.WordPressStub;

/**
 * Starts the app as its host would (README: mvn -q test -Dtest=Launch): the WordPress stand-in,
 * then MainActivity under Robolectric, and prints what the main screen shows once the feed answered.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        WordPressStub site = new WordPressStub();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Host.awaitFeed();
            View error = activity.findViewById(R.id.noDataError);
            if (error.getVisibility() == View.VISIBLE) {
                System.out.println("Error: " + Host.text(error, R.id.noDataErrorText));
            }
            for (View card : Host.cards(activity)) {
                System.out.println(Host.text(card, R.id.main_title) + " | " + Host.text(card, R.id.main_date)
                        + " | " + Host.text(card, R.id.desc));
            }
        } finally {
            site.stop();
        }
    }
}
