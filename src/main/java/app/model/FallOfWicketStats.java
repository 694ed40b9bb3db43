package app.model;

/**
 * One fall-of-wicket row of an innings in the scorecard.
 */
public class FallOfWicketStats {
    /**
     * Every column stays as the feed's text. Nothing here parses them.
     */
    public String batsmanId;
    public String runs;
    public String wicketNumber;
    public String overNumber;
}
