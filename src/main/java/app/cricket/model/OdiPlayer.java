package app.cricket.model;

/**
 * One row of an ODI ranking: a player (batting, bowling, all-rounder) or a team.
 */
public class OdiPlayer {
    /**
     * Every column is the feed's text as is. Nothing here parses numbers.
     */
    public String id;
    public String name;
    public String country;
    public String trend;
    public String rating;
    public String points;
    public String matches;
}
