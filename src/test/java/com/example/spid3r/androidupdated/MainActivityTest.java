/*
 * Drives MainActivity under Robolectric against the WordPressStub server that Host starts before
 * each test and stops after it, covering the home feed, the error view, the drawer's category
 * feeds, the bookmarks tab, back handling, the account header and the settings tab. Each test
 * builds a fresh activity with start(). Before reading cards it calls Host.awaitFeed(), because
 * the feed answers on its own time. It reads cards through Host.cards(), which lays the list out
 * at 480 by 8000 so that each card becomes a child. Drawer checks first run Host.frames(), so the
 * open or close animation has settled.
 */
package com.example.spid3r.androidupdated;

import static android.Manifest.permission.GET_ACCOUNTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shaax.androidUpdated.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wordpress.WordPressStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Host {
    /**
     * setup() takes the activity through create, start and resume, so the home load has already
     * opened its progress dialog when this returns.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the item's own view inside the bottom bar, R.id.navigation, so the selection goes
     * through the bar rather than through a direct call on the activity.
     */
    private static void tap(MainActivity activity, int itemId) {
        activity.findViewById(R.id.navigation).findViewById(itemId).performClick();
    }

    /**
     * Titles in list order, each with the trailing space the cards show, as the expected lists
     * below spell out.
     */
    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (View card : Host.cards(activity)) titles.add(Host.text(card, R.id.main_title));
        return titles;
    }

    /**
     * Fails if no dialog was shown yet or if the latest one is not a ProgressDialog.
     */
    private static String progressMessage() {
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void startsWithToolbarDrawerAndBottomBarOnHome() {
        MainActivity activity = start();
        assertNotNull(activity.getSupportActionBar());
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertEquals(R.id.navigation_home, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        // Read before any awaitFeed, so this is the message the home load opens with.
        assertEquals("Wait fetching Posts...", progressMessage());
    }

    /**
     * Dates come from each post's daysAgo counted back from today, which keeps the labels steady:
     * 0 shows Today, 1 shows 1 Day Ago, 3 shows 3 Days Ago.
     */
    @Test
    public void homeFeedShowsEachPostAsTheCodeShortensIt() throws Exception {
        MainActivity activity = start();
        Host.awaitFeed();
        List<String> shown = new ArrayList<>();
        for (View card : Host.cards(activity)) {
            shown.add(Host.text(card, R.id.main_title) + "|" + Host.text(card, R.id.main_date) + "|" + Host.text(card, R.id.desc));
        }
        // Titles keep only their leading words plus a space. Short descriptions just gain a space,
        // while the third is cut to its first 60 characters, ending at "A Long We", and followed
        // by ".....".
        assertEquals(Arrays.asList(
                "Best Budget Phones |Today|Best Budget Phones December Picks ",
                "How to Install |1 Day Ago|How to Install the Game Launcher ",
                "Top Five Racing Games |3 Days Ago|Top Five Racing Games That Everyone Should Play On A Long We..... ",
                "Why Your Battery |7 Days Ago|Why Your Battery Drains Fast ",
                "Which Earbuds Are Worth |12 Days Ago|Which Earbuds Are Worth Buying ",
                "Phone Deals |20 Days Ago|Phone Deals "), shown);
    }

    @Test
    public void failedLoadShowsNoConnectionErrorUntilNextHomeTap() throws Exception {
        // Stopping the server before the activity exists frees the port, so the first home load
        // cannot connect.
        site.stop();
        MainActivity activity = start();
        Host.awaitFeed();
        View error = activity.findViewById(R.id.noDataError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("I am unable to connect to network, Please come back later ", Host.text(error, R.id.noDataErrorText));

        // A new server binds the same fixed port before the tap, and Host's @After stops this one.
        site = new WordPressStub();
        tap(activity, R.id.navigation_home);
        // Checked before awaitFeed: the tap hides the error at once, before the new load answers.
        assertEquals(View.INVISIBLE, error.getVisibility());
        Host.awaitFeed();
        // 6 is the number of posts the home feed shows when the site is up.
        assertEquals(6, titles(activity).size());
    }

    @Test
    public void drawerFeedsListTheirCategoryAndCloseTheDrawer() throws Exception {
        MainActivity activity = start();
        Host.awaitFeed();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);

        tap(activity, R.id.navigation_menu);
        // isDrawerOpen turns true only after the opening animation has settled, so 500 ms of
        // frames run first.
        Host.frames(activity, 500);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Runs the drawer item's action through its menu, which is how the selection reaches the
        // activity without a touch.
        nav.getMenu().performIdentifierAction(R.id.nav_games, 0);
        assertEquals("Loading Game Posts...", progressMessage());
        Host.awaitFeed();
        // The drawer closes with an animation too, and these frames let it finish before
        // isDrawerOpen is read.
        Host.frames(activity, 500);
        assertEquals(Arrays.asList("How to Install ", "Top Five Racing Games "), titles(activity));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The drawer is already shut, so this item runs without reopening it.
        nav.getMenu().performIdentifierAction(R.id.nav_b250, 0);
        assertEquals("Loading Below Series Posts...", progressMessage());
        Host.awaitFeed();
        assertEquals(Arrays.asList("Which Earbuds Are Worth "), titles(activity));
    }

    @Test
    public void bookmarksTabShowsEmptyViewOrExactlyTheStoredPosts() throws Exception {
        MainActivity activity = start();
        Host.awaitFeed();
        tap(activity, R.id.navigation_bookMark);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noBookMarkError).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.main_list).getVisibility());

        // A BookmarkStore built on the activity writes where the bookmarks tab reads, as the later
        // titles check shows. Ids 105 and 103 come back in feed order, Top Five Racing Games
        // first, not in the order they were added.
        BookmarkStore store = new BookmarkStore(activity);
        store.addBookmark(105);
        store.addBookmark(103);
        // Going home and back makes the bookmarks tab load again now that ids are stored. The
        // first awaitFeed waits for the home load and the second for the bookmarks load.
        tap(activity, R.id.navigation_home);
        Host.awaitFeed();
        tap(activity, R.id.navigation_bookMark);
        Host.awaitFeed();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.noBookMarkError).getVisibility());
        assertEquals(Arrays.asList("Top Five Racing Games ", "Which Earbuds Are Worth "), titles(activity));
    }

    @Test
    public void menuTabOpensDrawerAndBackClosesItThenLeaves() throws Exception {
        MainActivity activity = start();
        Host.awaitFeed();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        tap(activity, R.id.navigation_menu);
        Host.frames(activity, 500);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the open drawer and keeps the activity. The second, with the
        // drawer shut, finishes it.
        activity.onBackPressed();
        Host.frames(activity, 500);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountHeaderFilledFromFirstGoogleAccountOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("jo@host.example", "com.google"));
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jo", Host.text(activity.findViewById(R.id.nav_view), R.id.appUserName));
        assertEquals("jo@host.example", Host.text(activity.findViewById(R.id.nav_view), R.id.appUserEmail));
    }

    @Test
    public void refusedAccountPermissionShowsWarning() {
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        // With no grant, the activity asks for GET_ACCOUNTS at start. The refusal is then handed
        // back by hand.
        assertEquals(GET_ACCOUNTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(123, new String[] {GET_ACCOUNTS}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertTrue(snackbar.getText().toString().endsWith("Now We can not access your email id"));
        // Settings in the toolbar menu counts as handled, so the call answers true.
        assertTrue(activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings)));
    }

    @Test
    public void settingsTabOpensSettingsScreen() {
        MainActivity activity = start();
        tap(activity, R.id.navigation_settings);
        // The tab only records an intent, and Robolectric does not launch it, so Settings is built
        // from that intent below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        Settings settings = Robolectric.buildActivity(Settings.class, started).setup().get();
        ViewGroup content = settings.findViewById(android.R.id.content);
        assertEquals("Settings", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
