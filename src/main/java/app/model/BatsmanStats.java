package app.model;

/**
 * One batting row of an innings in the scorecard.
 */
public class BatsmanStats {
    public String playerId;
    public String name;
    public String outDescription;
    /**
     * Runs, balls, boundaries and strike rate stay as the feed's text.
     */
    public String runs;
    public String balls;
    public String fours;
    public String sixes;
    public String strikeRate;
}
