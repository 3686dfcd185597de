package com.example.spid3r.androidupdated;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shaax.androidUpdated.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import wordpress.WordPressStub;

/**
 * The host's part under Robolectric: brings the WordPress stand-in up around each test, lets the
 * main looper run and lays out the list.
 */
public abstract class Host {
    protected WordPressStub site;

    @Before
    public void startSite() throws Exception {
        site = new WordPressStub();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    /** Runs the main looper until the last progress dialog has closed, that is until the feed answered. */
    static void awaitFeed() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && !dialog.isShowing()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("the feed did not answer within 10 s");
    }

    /** Lets ms of screen time pass a frame at a time, drawing each as a screen would (Robolectric only lays out). */
    static void frames(Activity activity, int ms) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The cards that main_list shows, once measured and laid out as a screen would. */
    static List<View> cards(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.main_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) cards.add(list.getChildAt(i));
        return cards;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
