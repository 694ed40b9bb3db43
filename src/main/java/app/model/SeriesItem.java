package app.model;

/**
 * One series of the series feed. The name it is set with is its title, and its category is the
 * subtitle the row shows.
 */
public class SeriesItem {
    public String id;
    public String name;
    public String subtitle;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No separate title field: the title is the name set through setName.
     */
    public String getTitle() {
        return name;
    }

    /**
     * Stored as subtitle. The category is kept under no other name.
     */
    public void setCategory(String category) {
        this.subtitle = category;
    }
}
