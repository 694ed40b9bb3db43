/*
 * A plain holder for one story. The feed parser writes each field through its setter, and the
 * adapter reads the title, description, publication time and image URL through getters. The id,
 * thumbnail URL and author have setters only and are not read here.
 */
package app.cricket.score.model;

/**
 * One story of the news feed, as NewsFragment fills it and NewsAdapter shows it.
 */
public class NewsItem {
    public int id;
    public String title;
    public String description;
    public String imageUrl;
    public String thumbSizeImageUrl;
    /**
     * The adapter shows this string as it is stored; no date parsing happens here.
     */
    public String publishedOn;
    public String author;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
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

    public void setThumbSizeImageUrl(String thumbSizeImageUrl) {
        this.thumbSizeImageUrl = thumbSizeImageUrl;
    }

    public String getPublishedOn() {
        return publishedOn;
    }

    public void setPublishedOn(String publishedOn) {
        this.publishedOn = publishedOn;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
