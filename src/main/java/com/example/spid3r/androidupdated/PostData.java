/*
 * Plain holder for one post's id, image URL, date, title, description and HTML content, filled
 * through setters and read by the list adapter and the detail screen.
 */
package com.example.spid3r.androidupdated;

import java.io.Serializable;

/**
 * Serializable so it can travel as the "PostData" intent extra. content has no getter and is read
 * directly as post.content.
 */
public class PostData implements Serializable {
    /**
     * BookmarkStore stores and compares this id, so it is what identifies a post across screens.
     */
    public int id;
    public String imageUrl;
    public String date;
    public String title;
    public String description;
    /**
     * Raw HTML that PostContent parses for text and images.
     */
    public String content;

    public String getDate() {
        return date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) { this.content = content; }

    public String getDescription() {
        return description;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {

        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
