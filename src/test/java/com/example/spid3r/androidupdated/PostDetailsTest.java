/*
 * Opens PostDetails the way a user would: it taps a card in MainActivity's home feed and builds
 * the screen from the intent that tap started. Then it checks the title, image slider, content,
 * back-by-toolbar, the bookmark buttons and their snackbars, and the bookmark strip on list cards.
 * Position 0 is the first home post and position 1 the second, whose id is 102.
 */
package com.example.spid3r.androidupdated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.shaax.androidUpdated.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest extends Host {
    /** Starts the app, waits for the home feed and taps the card at position; returns the screen it opens. */
    private static PostDetails open(int position) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.awaitFeed();
        Host.cards(main).get(position).performClick();
        // The click records the intent on the application without starting anything, so the screen
        // is built here from that intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PostDetails.class, started).setup().get();
    }

    private static String snackbar(PostDetails screen) {
        // 600 ms of frames let the snackbar from the last click show before its text view is
        // looked up.
        Host.frames(screen, 600);
        return ((TextView) screen.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void openedPostShowsTitleSlidesAndContent() throws Exception {
        PostDetails screen = open(0);
        Toolbar toolbar = screen.findViewById(R.id.postDetailsToolbar);
        assertEquals("Best Budget Phones ", toolbar.getTitle().toString());
        assertEquals("Best Budget Phones ", ((TextView) screen.findViewById(R.id.postDetailsTitle)).getText().toString());
        // Post 0 has two slides, one per image found for it.
        assertEquals(2, ((ViewFlipper) screen.findViewById(R.id.imageSlider)).getChildCount());
        String content = ((TextView) ((LinearLayout) screen.findViewById(R.id.postContentContainer)).getChildAt(0)).getText().toString();
        assertTrue(content, content.contains("Five phones that give the most for the money this month."));
        assertTrue(content, content.contains("Phone A specifications") && content.contains("6.5 inch screen") && content.contains("Fast charging"));
        // The content keeps the intro line and the specification list but drops the "#budget" tag.
        assertFalse(content, content.contains("#budget"));
        // A click on the toolbar itself finishes the screen.
        toolbar.performClick();
        assertTrue(screen.isFinishing());

        // A post with no <img> in its content shows its own image as the only slide.
        assertEquals(1, ((ViewFlipper) open(1).findViewById(R.id.imageSlider)).getChildCount());
    }

    @Test
    public void saveAndRemoveBookmarkSwapButtonsAndWarnWhenNothingToDo() throws Exception {
        PostDetails screen = open(1);
        View save = screen.findViewById(R.id.saveBookmark);
        View remove = screen.findViewById(R.id.removeBookmark);
        BookmarkStore store = new BookmarkStore(screen);

        save.performClick();
        // 102 is the id of the post at position 1, and a single save stores exactly that id.
        assertEquals(Arrays.asList(102), store.getBookmarks());
        assertTrue(snackbar(screen).endsWith("Bookmark Added "));
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertEquals(View.INVISIBLE, save.getVisibility());
        // The frames run inside snackbar() have let the button swap finish at full scale.
        assertEquals(1f, remove.getScaleX(), 0f);

        // A second save stores nothing new, so the list keeps one entry, and the user gets a
        // warning instead.
        save.performClick();
        assertEquals(Arrays.asList(102), store.getBookmarks());
        assertTrue(snackbar(screen).endsWith("Its Already a BookMark "));

        remove.performClick();
        assertEquals(Arrays.asList(), store.getBookmarks());
        assertTrue(snackbar(screen).endsWith("Bookmark Removed "));
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(View.INVISIBLE, remove.getVisibility());
        assertEquals(1f, save.getScaleX(), 0f);

        // With nothing stored, removing only warns.
        remove.performClick();
        assertTrue(snackbar(screen).endsWith("BookMark Does Not Exits"));

        // A type the helper doesn't list, on its first call, still shows the message.
        new SnackbarHelper().show(save, "note", "Saved for later");
        assertTrue(snackbar(screen).endsWith("Saved for later"));
    }

    @Test
    public void bookmarkedPostCardCarriesTheStrip() throws Exception {
        // Stored before the activity starts, so the first home load already marks post 102.
        new BookmarkStore(RuntimeEnvironment.getApplication()).addBookmark(102);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.awaitFeed();
        List<View> cards = Host.cards(main);
        // The bookmarked card at position 1 gets an opaque 0xFF424242 strip, while an unmarked
        // card has no background at all.
        assertEquals(0xFF424242, ((ColorDrawable) cards.get(1).findViewById(R.id.topColour).getBackground()).getColor());
        assertNull(cards.get(0).findViewById(R.id.topColour).getBackground());

        // A row that showed the bookmarked post, recycled for another, loses the strip.
        RecyclerView list = main.findViewById(R.id.main_list);
        // A fresh holder of view type 0, bound first to position 1 and then to position 0, plays
        // out recycling without any scrolling.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        list.getAdapter().bindViewHolder(row, 0);
        assertNull(row.itemView.findViewById(R.id.topColour).getBackground());
    }
}
