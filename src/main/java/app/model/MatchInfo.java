package app.model;

/**
 * One match row: the live matches on the home screen, a series' schedule and a team's matches.
 * Each parser fills the fields its screen reads; the live feed sets the short names directly and
 * the schedule parsers set the names through setTeam1Name/setTeam2Name, so getTeam1Name() and
 * getTeam2Name() give the name either way.
 */
public class MatchInfo {
    public String matchId;
    public String seriesId;
    public String seriesName;
    public String dataPath;
    public String startTime;
    public String matchNumber;
    public String matchDesc;
    public String type;
    public String matchType;
    public String matchState;
    public String state;
    public String status;
    public String team1Id;
    public String team1ShortName;
    public String team1Name;
    public String team1FlagId;
    public String team2Id;
    public String team2ShortName;
    public String team2Name;
    public String team2FlagId;
    public String batTeamId;
    public String bowlTeamId;
    public String score1;
    public String score2;
    public String team1Score;
    public String team2Score;

    public String getStartTime() {
        return startTime;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public String getTeam2FlagId() {
        return team2FlagId;
    }

    /** The name shown for team 1: the short name. */
    public String getTeam1Name() {
        // Returns team1ShortName, not team1Name. A parser that sets only team1Name directly leaves
        // this null.
        return team1ShortName;
    }

    public void setTeam1Name(String name) {
        team1Name = name;
        // Writes both fields so the getter works for schedule rows. A later direct write of
        // team1ShortName changes the shown name.
        team1ShortName = name;
    }

    /** The name shown for team 2: the short name. */
    public String getTeam2Name() {
        // Returns team2ShortName. Set it directly or through setTeam2Name, or this is null.
        return team2ShortName;
    }

    public void setTeam2Name(String name) {
        team2Name = name;
        team2ShortName = name;
    }
}
