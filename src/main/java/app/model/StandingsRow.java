package app.model;

/**
 * One team's line of a points table; every column as the feed's text.
 */
public class StandingsRow {
    public String teamName;
    public String played;
    public String won;
    public String lost;
    public String noResult;
    public String points;
    /**
     * Text, so sign and decimals stay as the feed sends them.
     */
    public String netRunRate;
}
