package app.cricket.score.model;

/**
 * One entry of the banner feed, as HomeFragment fills it and its banner strip reads it.
 */
public class BannerInfo {
    /**
     * No logic. Every field is the feed's text and stays null until set.
     */
    public String adUrl;
    public String matchId;
    public String dataPath;
    public String type;
    public String seriesId;
    public String imageUrl;
    public String team1;
    public String team2;
    public String matchNumber;
    public String liveUrl;
    public String seriesTitle;
}
