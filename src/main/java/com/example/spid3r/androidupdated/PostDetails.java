/*
 * Shows one post received as the "PostData" extra: its title in the toolbar and a heading, an
 * image slider built from the images in its HTML, and a text view assembled from the paragraphs,
 * headings and lists that PostContent extracts. Two floating buttons toggle the bookmark through
 * BookmarkStore. Whichever button does not apply is shrunk to scale 0, and each successful click
 * swaps the two with a scale animation and confirms with a coloured snackbar. Bookmark state is
 * read once on creation, and after that the boolean each add or remove call returns drives the
 * buttons.
 */
package com.example.spid3r.androidupdated;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.shaax.androidUpdated.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostDetails extends AppCompatActivity {

    /**
     * Adds one Picasso-loaded ImageView as a slide. The 4000 ms interval and the slide animations
     * are applied to the flipper again on each call.
     */
    public void addImageSlide(String url, ViewFlipper slider, Boolean isSingleImage) {
        ImageView image = new ImageView(this);
        RequestCreator request = Picasso.with(this).load(url);
        request.placeholder(R.drawable.loading);
        request.fit();
        request.error(R.drawable.ic_launcher_background);
        request.into(image);
        slider.addView(image);
        slider.setFlipInterval(4000);
        // isSingleImage true means a single slide. Auto-start stays off so that lone image is never
        // flipped.
        if (!isSingleImage) {
            slider.setAutoStart(true);
        }
        slider.setInAnimation(this, android.R.anim.slide_in_left);
        slider.setOutAnimation(this, android.R.anim.slide_out_right);
    }

    public void addImageSlides(Map<String, String> images, ViewFlipper slider, String defaultImageUrl) {
        // auto-flip only when there is more than one image
        Boolean isSingleImage = true;
        // For example, one image gives isSingleImage true and no auto-flip, while three give false
        // and turn auto-start on.
        if (images.size() > 1) isSingleImage = false;
        // An HTML body with no images falls back to the post's own image URL, so the slider still
        // gets one slide.
        if (images.isEmpty()) {
            addImageSlide(defaultImageUrl, slider, isSingleImage);
        } else for (String name : images.keySet()) {
            addImageSlide(images.get(name), slider, isSingleImage);
        }
    }

    public void addContent(JSONObject contentJSON, LinearLayout container) {
        TextView contentView = new TextView(this);
        try {
            JSONArray p = contentJSON.getJSONArray("p");
            JSONArray h2 = contentJSON.getJSONArray("h2");
            String content = "";
            for (int i = 0; i < p.length(); i++) {
                // Paragraphs containing "#" are dropped. Those mentioning specifications or the
                // other listed phrase are bolded, and each kept paragraph ends with a line break.
                if (!p.getString(i).contains("#")) {
                    if (p.getString(i).contains("specifications") || p.getString(i).contains("Specifications") || p.getString(i).contains("Jordan Blake")) {
                        content += "<b>" + p.getString(i) + "</b>";
                    } else content += p.getString(i);
                    content += "<br / >";
                }
            }

            // The i-th h2 is paired with list "ul-i" and rendered as its title. A heading without
            // that list is skipped, and so is any list numbered at or past the heading count.
            for (int i = 0; i < h2.length(); i++) {
                if (contentJSON.has("ul-" + i)) {
                    JSONArray u = contentJSON.getJSONArray("ul-" + i);
                    content += "<ul type=\" square \"> " + "<h6>" + h2.getString(i) + "</h6>";
                    for (int j = 0; j < u.length(); j++) {
                        // Blank items are skipped. "Highlights", "Highlights:" and
                        // "specifications" are drawn green and bold, and all other items in dark
                        // grey.
                        if (u.getString(j) != null && !u.getString(j).equals(" ") && !u.getString(j).equals("")) {
                            if (!u.getString(j).equals("Highlights:") && !u.getString(j).equals("Highlights") && !u.getString(j).equals("specifications")) {
                                content += "<li style=\" color:#212121; \">  " + u.getString(j) + "</li>";
                            } else
                                content += "<li style=\" color:#1ed268; \">  <b>" + u.getString(j) + "</b> </li>";

                        }
                    }
                    content += "</ul>";
                }
            }
            // FROM_HTML_OPTION_USE_CSS_COLORS needs API 24 (N), so on older versions the view is
            // still added, but with no text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentView.setText(Html.fromHtml(content, Html.FROM_HTML_OPTION_USE_CSS_COLORS));
            }
            contentView.setTextSize(18);
            container.addView(contentView);

        } catch (Exception ex) {
            // A missing "p" or "h2" key, as happens when getContentJson failed early, throws
            // before addView, so no content view is added at all.
            Log.e("Error while parsing ", "" + ex);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        // The extra is required and must be a PostData, which is how PostAdapter supplies it.
        PostData post = (PostData) getIntent().getSerializableExtra("PostData");
        Log.v("POST - ID : ", "::::: " + post.getId());
        BookmarkStore bookmarks = new BookmarkStore(this);

        FloatingActionButton saveBookmark = findViewById(R.id.saveBookmark);
        FloatingActionButton removeBookmark = findViewById(R.id.removeBookmark);
        final int postId = post.getId();

        SnackbarHelper snackbarHelper = new SnackbarHelper();

        // A bookmarked post shows the remove button at full size and the save button visible but
        // scaled to 0. Otherwise it is the reverse, and remove is also invisible.
        if (bookmarks.getBookmarks().contains(post.getId())) {
            removeBookmark.setVisibility(View.VISIBLE);
            removeBookmark.setScaleX(1);
            removeBookmark.setScaleY(1);
            saveBookmark.setVisibility(View.VISIBLE);
            saveBookmark.setScaleX(0);
            saveBookmark.setScaleY(0);
        } else {
            saveBookmark.setVisibility(View.VISIBLE);
            saveBookmark.setScaleX(1);
            saveBookmark.setScaleY(1);
            removeBookmark.setVisibility(View.INVISIBLE);
            removeBookmark.setScaleX(0);
            removeBookmark.setScaleY(0);
        }

        saveBookmark.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                // addBookmark returns false when the id is already stored, which leaves the
                // buttons unchanged and shows a warning.
                if (bookmarks.addBookmark(postId)) {
                    snackbarHelper.show(view, "success", "Bookmark Added ");
                    removeBookmark.setVisibility(View.VISIBLE);
                    saveBookmark.animate().scaleX(0).scaleY(0).setDuration(400);
                    // Remove is made visible first so that its growth from scale 0 to 1 over 500
                    // ms can be seen.
                    removeBookmark.animate().scaleX(1).scaleY(1).setDuration(500);
                    saveBookmark.setVisibility(View.INVISIBLE);

                } else {
                    snackbarHelper.show(view, "warning", "Its Already a BookMark ");
                }
            }
        });
        removeBookmark.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                // Mirrors the save handler: false means the id was not stored, so only a warning
                // is shown.
                if (bookmarks.removeBookmark(postId)) {
                    snackbarHelper.show(view, "danger", "Bookmark Removed ");
                    saveBookmark.setVisibility(View.VISIBLE);
                    removeBookmark.animate().scaleX(0).scaleY(0).setDuration(400);
                    saveBookmark.animate().scaleX(1).scaleY(1).setDuration(500);
                    removeBookmark.setVisibility(View.INVISIBLE);
                } else {
                    snackbarHelper.show(view, "warning", "BookMark Does Not Exits");
                }

            }
        });
        Toolbar myToolbar = findViewById(R.id.postDetailsToolbar);
        myToolbar.setTitle(post.getTitle());
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The listener is set on the whole toolbar, so a tap anywhere on it, not only on the back
        // arrow, finishes the activity.
        myToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView titleText = findViewById(R.id.postDetailsTitle);
        ViewFlipper slider = findViewById(R.id.imageSlider);
        LinearLayout contentContainer = findViewById(R.id.postContentContainer);
        // postId is not kept by PostContent. getImages and getContentJson each call Jsoup.parse on
        // the content separately.
        PostContent content = new PostContent(post.getId(), post.content);

        titleText.setText(post.getTitle());
        addImageSlides(content.getImages(), slider, post.getImageUrl());
        addContent(content.getContentJson(), contentContainer);

    }
}
