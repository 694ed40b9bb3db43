package app.model;

/**
 * One bowling row of an innings in the scorecard.
 */
public class BowlerStats {
    public String playerId;
    public String name;
    /**
     * All columns stay as the feed's text. No figures are computed here.
     */
    public String overs;
    public String maidens;
    public String runs;
    public String wickets;
    public String economy;
}
