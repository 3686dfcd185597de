/*
 * Shows a list of posts fetched as JSON with Volley, switching between the home feed, category
 * feeds picked in the navigation drawer, and the bookmarked posts fetched by id. A feed change
 * queues a request and then calls setupRecyclerView, which swaps in a new posts list and adapter.
 * The response callback later fills whatever list the fields hold at that point and refreshes the
 * adapter. Each JSON post becomes a PostData through helpers that shorten the title, cut a
 * description, strip the image query and express the date as days ago. Volley failures show in an
 * error panel, an empty bookmark store in its own panel, and the drawer header shows the first
 * Google account's address.
 */
package com.example.spid3r.androidupdated;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import com.shaax.androidUpdated.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.GET_ACCOUNTS;

/**
 * Registered in onCreate as the drawer's own item listener, so drawer clicks arrive in
 * onNavigationItemSelected below.
 */
public class MainActivity extends AppCompatActivity
implements NavigationView.OnNavigationItemSelectedListener{
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    private DividerItemDecoration itemDecoration;
    /**
     * The list the current adapter shows. Fetch callbacks add to whatever list this field holds
     * when the response arrives, so it must be the one setupRecyclerView created last. It stays
     * null until the first setupRecyclerView call.
     */
    private List<PostData> posts;
    /**
     * Feed URL chosen by loadPosts; an option the switch there does not recognise leaves the
     * previous value in place.
     */
    public String postUrl;


    NavigationView navigationView;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    /**
     * Counts home selections. The first comes from onCreate before setupRecyclerView has ever run,
     * while recyclerView is still null and setBookmarkEmptyState could not use it, so the panels
     * are reset only from the second selection on.
     */
    public int homeTapCount=0;
    /**
     * Returning true marks the tapped item as selected; false, for an id not handled here, leaves
     * the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_bookMark:
                    hideNoDataError();
                    // The store is counted before any request, so an empty store shows the empty
                    // panel without a network call.
                    BookmarkStore bookmarkStore = new BookmarkStore(MainActivity.this);
                    if(bookmarkStore.getCount() > 0 ){
                        setBookmarkEmptyState(false);
                        // loadBookmarks clears the old list and queues the request, then
                        // setupRecyclerView installs a new list. The response fills that new list,
                        // because Volley delivers on the main thread only after this handler
                        // returns.
                        loadBookmarks();
                        setupRecyclerView();
                    }else{
                        setBookmarkEmptyState(true);
                    }
                    return true;
                case R.id.navigation_home:
                    homeTapCount++;
                    if(homeTapCount > 1){
                        hideNoDataError();
                        setBookmarkEmptyState(false);
                    }
                    // Same order as the bookmark branch: the request is queued before
                    // setupRecyclerView replaces posts and adapter, and the callback reads those
                    // fields only on delivery.
                    loadPosts("mainPost");
                    setupRecyclerView();
                    return true;
                case R.id.navigation_menu:
                    hideNoDataError();
                    setBookmarkEmptyState(false);
                    // drawerLayout is set by setupDrawer, which onCreate runs before wiring the
                    // bottom navigation.
                    drawerLayout.openDrawer(Gravity.LEFT);
                    return true;
                case R.id.navigation_settings:
                    Intent i = new Intent(MainActivity.this, Settings.class);
                    startActivity(i);
                    return true;

            }
            return false;
        }
    };


    /* Drops every word that contains the HTML entity &#8211; or &#8217;
     */
    private String removeEntityWords(String title){
        // Every kept word gets a trailing space, so "Best Phones &#8211; Now" becomes "Best Phones
        // Now ". An empty title becomes a single space.
        String newTitle ="";
        // Splitting on a single space turns doubled spaces into empty words, which are kept and
        // show up as extra spaces.
        String[] words = title.split(" ");
        for (int i = 0 ;i < words.length;i++){
            if(!(words[i].contains("&#8211;"))) {
                if(!(words[i].contains("&#8217;"))) {
                    newTitle += words[i] + " ";
                }
            }
        }
        return newTitle;
    }

    /**
     * Picks the feed URL for option, shows a spinner titled after the option, and queues a GET
     * whose JSON array of posts is appended to posts. Callers then run setupRecyclerView, so the
     * results go into a fresh list.
     */
    private void loadPosts(String option) {
        switch (option){
            case "mainPost" :
                postUrl = getResources().getString(R.string.mainPostURL);
                break;
            case "game":
                postUrl = getResources().getString(R.string.gamePostURL);
                break;
            case "apps" :
                postUrl = getResources().getString(R.string.appsPostURL);
                break;
            case "b100" :
                postUrl = getResources().getString(R.string.b100);
                break;
            case "b150" :
                postUrl = getResources().getString(R.string.b150);
                break;
            case "b200" :
                postUrl = getResources().getString(R.string.b200);
                break;
            case "b250" :
                postUrl = getResources().getString(R.string.b250);
                break;
            case "b300" :
                postUrl = getResources().getString(R.string.b300);
                break;
            case "b400" :
                postUrl = getResources().getString(R.string.b400);
                break;

            case "budget" :
                postUrl = getResources().getString(R.string.budgetPostURL);
                break;
        }
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String title;
        // The six price-band options share one message. Any other option except mainPost gets its
        // first letter capitalised, so "apps" shows "Loading Apps Posts..." and "budget" shows
        // "Loading Budget Posts...".
        if(option.equals("b100") || option.equals("b150") || option.equals("b200") || option.equals("b250") || option.equals("b300") || option.equals("b400")){
            title= "Loading Below Series Posts...";
        }else if(option.equals("mainPost")){
            title="Wait fetching Posts...";
        }else{
            // Changing option here only affects the message; the URL was already chosen above.
            option = option.toUpperCase().charAt(0) +  option.substring(1, option.length());
            title="Loading "+option+" Posts...";
        }
            progressDialog.setMessage(title);
            progressDialog.show();
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(postUrl,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // Each array element is one post object. A post missing a field raises
                            // JSONException and is skipped, while the loop goes on with the rest.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    progressDialog.setProgress(i);
                                    JSONObject post = response.getJSONObject(i);
                                    PostData postModal = new PostData();
                                    postModal.setId(post.getInt("id"));
                                    postModal.setImageUrl(cleanImageUrl(post.getString("jetpack_featured_media_url")));
                                    postModal.setDate(formatPostDate(post.getString("date")));
                                    JSONObject title = post.getJSONObject("title");
                                    // Title and description both come from title.rendered. The
                                    // title keeps up to four words and the description up to 60
                                    // characters, and words carrying the two entities are then
                                    // dropped from each.
                                    postModal.setTitle(removeEntityWords(shortenTitle(title.getString("rendered"))));
                                    postModal.setDescription(removeEntityWords(truncateDescription(title.getString("rendered"))));
                                    JSONObject body = post.getJSONObject("content");
                                    // The body is stored as the rendered HTML, unchanged.
                                    postModal.setContent(body.getString("rendered"));
                                    posts.add(postModal);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();

                                }
                            }
                            // The adapter is notified once, after every post has been added.
                            adapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // In Volley, NoConnectionError is a subclass of NetworkError, so it is
                    // excluded here to reach its own branch below.
                    if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                        showError("NetworkError");
                    } else if (error instanceof ServerError) {
                        showError("ServerError");
                    } else if (error instanceof AuthFailureError) {
                        showError("AuthFailureError");
                    } else if (error instanceof ParseError) {
                        showError("ParseError");
                    } else if (error instanceof NoConnectionError) {
                        showError("NoConnectionError");
                    } else if (error instanceof TimeoutError) {
                        showError("TimeoutError");
                    } else {
                        showError("Unknown");
                    }
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }

            });

        // Volley.newRequestQueue builds a new queue for this request. The request runs in the
        // background, and the listeners above run later on the main thread.
        Volley.newRequestQueue(this).add(jsonArrayRequest);
    }

    /**
     * A title of length 0 or 1 gives " No Description", and one under 60 characters is kept whole.
     * A 75-character title gives its first 60 characters followed by "..... ".
     */
    private String truncateDescription(String postTitle){
        String description;
        int titleLength = postTitle.length();
        if(titleLength <= 1){
            description = " No Description";
        }else if(titleLength < 60){
            description = postTitle;
        }else {
            description = postTitle.substring(0,60) + "..... ";
        }

        return description;
    }

    // Strips the query part from the image URL, or falls back to a default image
    private String cleanImageUrl(String imgUrl){
        String modifyImageUrl ="";

        imgUrl = imgUrl.trim();
        if(!(imgUrl.isEmpty())){
            // split takes a regex, so the question mark is escaped. "img/a.jpg?w=300" gives
            // "img/a.jpg", and a URL with no '?' comes back whole as the only element.
            String[] words = imgUrl.split("\\?");
            if(words.length != 0) {
                modifyImageUrl = words[0];

            }else{
                // Reached when the string is only '?' characters, since split then drops every
                // empty piece and returns an empty array.
                modifyImageUrl = imgUrl;
            }
        }else{
            // Used when the JSON gives a blank image URL, so every post still has an image to
            // load.
            modifyImageUrl = "https://cdn.shortpixel.ai/client/to_webp,q_glossy,ret_img/https://www.site.example/wp-content/uploads/2019/06/logo_white.png";
        }
        return modifyImageUrl;
    }

    /*
     *     This method takes long string and extract only required 4 words into title
     *     and return the final optimized title
     */
    private String shortenTitle(String title){
        String modifyTitle = "";
        String[] words = title.split(" ");
        // A title of fewer than four space-separated words is kept whole. Otherwise the fourth word
        // is kept unless it is a filler word or a lone parenthesis, so "How to Install the App"
        // gives "How to Install".
        if(words.length < 4){
            modifyTitle = title;
        }else if(!words[3].equals("to") && !words[3].equals("is") && !words[3].equals("a") && !words[3].equals("the") && !words[3].equals("(") && !words[3].equals(")") && !words[3].equals("and")){
            modifyTitle = words[0]+" "+words[1]+" "+words[2] +" "+ words[3];
        }else{
            modifyTitle = words[0]+" "+words[1]+" "+words[2];
        }
        return modifyTitle;
    }

    // Turns the post date into "Today" or "N Day(s) Ago"
    private String formatPostDate(String date){
        String modifyDate, currentDate, todaydate;
        // The date must contain a 'T'. A value shaped like yyyy-MM-ddThh:mm:ss is cut to its
        // yyyy-MM-dd part, so the time of day plays no part in the count.
        int lastIndex = date.indexOf("T");
        modifyDate = date.substring(0, lastIndex);
        // The pattern is parsed in the device's time zone, giving local midnight of the post's
        // day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        try{
            Date tempDate = formatter.parse(modifyDate);
            // Both dates go through the same "yyyy/dd/MM" pattern, so the day-month order cancels
            // out. Each parses back to local midnight, and their difference is whole days, give or
            // take a daylight saving hour.
            modifyDate = new SimpleDateFormat("yyyy/dd/MM").format(tempDate);


        }catch (ParseException e){
            e.printStackTrace();
            modifyDate = null;
        }
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        todaydate = new SimpleDateFormat("yyyy/dd/MM").format(now);
        String datePosted="";
        long noOfDays=0;

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy/dd/MM");
        try {
            Date Date2 = myFormat.parse(todaydate);
            Date date1 = myFormat.parse(modifyDate);
            long diff = Date2.getTime() - date1.getTime();
            // A day is 86,400,000 ms, so a post three days old gives 259,200,000 ms and "3 Days
            // Ago"; rounding absorbs a daylight saving hour. If parsing here throws ParseException,
            // noOfDays stays 0 and the result is "Today".
            noOfDays = Math.round(diff / (1000.0 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The count picks the label: 0 gives "Today", 1 gives "1 Day Ago" and 5 gives "5 Days
        // Ago".
        if(noOfDays==0){
            datePosted= "Today";
        }else if(noOfDays == 1){
            datePosted = String.valueOf(noOfDays)+" Day Ago";
        }else{
            datePosted = String.valueOf(noOfDays)+" Days Ago";
        }

        return datePosted;
    }

    /**
     * The toggle opens and closes the drawer from the action bar's home button and animates its
     * icon. Adding it as a drawer listener keeps the icon in step with swipes, and syncState sets
     * it to the drawer's current state.
     */
    private void setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Maps an error key from loadPosts to a message and reveals the error panel. A key not listed
     * keeps the text the view already had but still shows the panel, and hideNoDataError is what
     * hides it again.
     */
    public void showError(String errorType){
        RelativeLayout Layout =findViewById(R.id.noDataError);
        TextView errorMessage = findViewById(R.id.noDataErrorText);
        switch (errorType){
            case "NetworkError":
                errorMessage.setText("It looks like there is some network issue. Check your connection!.");
                break;
            case "ServerError":
                errorMessage.setText("I looked Very Hard but not able to find our server. Please come back later");
                break;
            case "AuthFailureError":
                errorMessage.setText("Sorry but because of some issue I am unable to authenticate your device");
                break;
            case "ParseError":
                errorMessage.setText("I got all your data but something broke me. Please come back later");
                break;
            case "NoConnectionError":
                errorMessage.setText("I am unable to connect to network, Please come back later ");
                break;
            case "TimeoutError":
                errorMessage.setText("I tried but Connection Timed out , Check your connection!");
                break;
            case "Unknown":
                errorMessage.setText("I am Unable to identify Error try again later ");
                break;
        }
        Layout.setVisibility(View.VISIBLE);

    }

    /**
     * Switches between the list and the empty-bookmarks panel. It needs recyclerView to have been
     * set by setupRecyclerView. INVISIBLE keeps each view's space in the layout instead of
     * removing it.
     */
    public void  setBookmarkEmptyState(boolean isEmpty){
        RelativeLayout Layout =findViewById(R.id.noBookMarkError);
        if(isEmpty){
            recyclerView.setVisibility(View.INVISIBLE);
            Layout.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            Layout.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Drawer items map to feed options that loadPosts recognises. An item with no mapping leaves
     * option empty, so only setupRecyclerView runs, which replaces the shown list with an empty
     * one.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        String option="";
        int id = item.getItemId();

        if (id == R.id.nav_apps) {
            option = "apps";
        } else if (id == R.id.nav_games) {
            option = "game";
        } else if (id == R.id.nav_b100) {
            option = "b100";
        } else if (id == R.id.nav_b150) {
            option = "b150";
        } else if (id == R.id.nav_b200) {
            option = "b200";
        }else if (id == R.id.nav_b250) {
            option = "b250";
        }else if (id == R.id.nav_b300) {
            option = "b300";
        }else if (id == R.id.nav_b400) {
            option = "b400";
        } else if (id == R.id.nav_budget) {
            option = "budget";
        }
        if(option.length() > 0){
            loadPosts(option);
            setupRecyclerView();
        }else{
            setupRecyclerView();
        }

        // The drawer closes for every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks for GET_ACCOUNTS only when it is not granted and no rationale is due. The request
     * returns at once, so loadAccountEmail runs straight away in every case, and runs again from
     * onRequestPermissionsResult if the user grants access.
     */
    public void requestAccountPermission(){
        // This code must match the case 123 in onRequestPermissionsResult.
        final int REQUEST_ACC = 123;
        int permissionCheck = ContextCompat.checkSelfPermission(this, GET_ACCOUNTS);

        if(permissionCheck != PackageManager.PERMISSION_GRANTED && !ActivityCompat
                .shouldShowRequestPermissionRationale(this, GET_ACCOUNTS)){
            ActivityCompat.requestPermissions(this,
                    new String[] {GET_ACCOUNTS},
                    REQUEST_ACC);

        }

        loadAccountEmail();

    }

    /**
     * Reads accounts of type "com.google" and takes the first one's name. If the name contains
     * '@', it becomes the header email and the part before '@' becomes the user name, so
     * "name@domain" shows "name". With no accounts, or a name without '@', the header is left
     * unchanged.
     */
    public void loadAccountEmail(){
        TextView userNameHeader,userEmailHeader;
        userNameHeader = findViewById(R.id.appUserName);
        userEmailHeader = findViewById(R.id.appUserEmail);
        AccountManager accountManager = AccountManager.get(this);
        Account[] accountArray = accountManager.getAccountsByType("com.google");
        List<String> emailList = new LinkedList<>();
        for(Account account : accountArray){
            emailList.add(account.name);
        }

        Log.v("EMAILS  => ",""+emailList);
        if(!(emailList.isEmpty()) && emailList.get(0) != null){
            String mainEmail = emailList.get(0);
            String[] words = mainEmail.split("@");
            if(words.length > 1){
                userEmailHeader.setText(mainEmail);
                userNameHeader.setText(words[0]);
            }
        }
    }

    /**
     * Creates a new posts list and adapter on each call and attaches them. Whatever was shown is
     * replaced by an empty list until a queued request's callback fills the new one. It also sets
     * recyclerView, which setBookmarkEmptyState relies on.
     */
    public void setupRecyclerView(){
        recyclerView = findViewById(R.id.main_list);
        posts = new ArrayList<>();
        adapter = new PostAdapter(getApplicationContext(), posts);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        // Tells RecyclerView that changes to its content do not change its own size, so it can
        // skip measuring itself again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Back closes an open drawer first; only with the drawer shut does it leave the activity as
     * usual.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        // Must come before setupDrawer, whose toggle attaches to this action bar.
        setSupportActionBar(toolbar);

        setupDrawer();
        navigationView = findViewById(R.id.nav_view);
        // A null tint list shows the drawer icons in their own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        BottomNavigationView bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(bottomNavListener);
        // Selecting home here runs the home branch of bottomNavListener, which loads the main feed
        // and creates the list for the first time.
        bottomNav.setSelectedItemId(R.id.navigation_home);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The account request is tied to building the options menu, so the header email is filled
        // each time the menu is built.
        requestAccountPermission();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings action is consumed here with no effect; Settings opens from the bottom
            // navigation instead.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled here. A grant reloads the header, while a refusal or an
        // empty result shows a warning snackbar.
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadAccountEmail();
                } else {
                    SnackbarHelper snackbar = new SnackbarHelper();
                    snackbar.show(navigationView, "warning", "Now We can not access your email id");
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fetches only the bookmarked posts by id and appends them to posts, as loadPosts does.
     * posts.clear() needs posts already created by setupRecyclerView, and the caller runs
     * setupRecyclerView again afterwards, so the response fills the new list.
     */
    public void loadBookmarks(){
        posts.clear();
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String title ="Loading BookMarks....";
        progressDialog.setMessage(title);
        progressDialog.show();

        BookmarkStore bookmarkStore = new BookmarkStore(this);
        ArrayList<Integer> bookmarks = bookmarkStore.getBookmarks();
        Log.v("BookMark List ::","LIST SIZE "+bookmarks.size());
        String IncludeString = "";
        // Builds one include[] parameter per id and appends them to the search URL, trailing '&'
        // included. Ids 5 and 9 give "include[]=5&include[]=9&".
        for(int i = 0; i< bookmarks.size();i++){
             IncludeString +="include[]="+bookmarks.get(i)+"&";
        }
        String searchUrl = getResources().getString(R.string.postSearchIdURL)+IncludeString;
        Log.v("SEARCH URL -->", searchUrl);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(searchUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                progressDialog.setProgress(i);
                                JSONObject post = response.getJSONObject(i);
                                Log.i("ID'S",""+post.getInt("id"));
                                PostData postModal = new PostData();
                                postModal.setId(post.getInt("id"));
                                postModal.setImageUrl(cleanImageUrl(post.getString("jetpack_featured_media_url")));
                                postModal.setDate(formatPostDate(post.getString("date")));
                                JSONObject title = post.getJSONObject("title");
                                postModal.setTitle(removeEntityWords(shortenTitle(title.getString("rendered"))));
                                postModal.setDescription(removeEntityWords(truncateDescription(title.getString("rendered"))));
                                JSONObject body = post.getJSONObject("content");
                                postModal.setContent(body.getString("rendered"));
                                posts.add(postModal);
                            } catch (JSONException e) {
                                e.printStackTrace();

                                progressDialog.dismiss();

                            }
                        }
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            // Unlike loadPosts, a failure here is only logged and the spinner closed; no error
            // panel is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }

        });
        Volley.newRequestQueue(this).add(jsonArrayRequest);
    }

    /**
     * Hides the panel that showError reveals. The bottom navigation calls it before showing
     * bookmarks or the drawer, and before home from the second selection on.
     */
    public  void hideNoDataError(){
        RelativeLayout layout = findViewById(R.id.noDataError);
        layout.setVisibility(View.INVISIBLE);
    }


}
