package app.model;

/**
 * One Live TV category of the category feed; id "ads" marks an ad cell.
 */
public class CategoryItem {
    /**
     * Compared with "ads" to mark an ad cell, so a real category cannot use that id.
     */
    public String id;
    public String name;
    public String live;
    public String imageUrl;

    public void setName(String name) {
        this.name = name;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
