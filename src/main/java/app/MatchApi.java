package app;

import com.velsario.livescore.ApplicationClass;

/**
 * The feed's addresses, all built on config entry 0. In the templates "*" stands for the id the
 * caller puts in (match, series, team or page) and "#" for the second one (team name or id).
 */
public class MatchApi {

    /**
     * Declared first because every template below is built from it when the object is created.
     * configValues must already be filled by ApplicationClass.onCreate.
     */
    public String base = ApplicationClass.configValues.get(0);

    public String scorecardUrlTemplate = base + "scorecard/*.json";
    public String matchInfoUrl = base + "matchinfo/*.json";
    public String highlightsUrl = base + "highlights/*.json";
    public String seriesUrl = base + "series.json";
    public String seriesTeamsUrl = base + "series/*/teams.json";
    public String matchesUrl = base + "series/*/matches.json";
    /** The points table is this followed by "*" and the series id. */
    public String baseUrl = base + "pointstable.json?series=";
    public String teamMatchesUrl = base + "team/*/matches.json?name=#";
    public String teamNewsUrl = base + "team/*/news.json";
    public String teamSquadUrl = base + "series/*/squad/#.json";
    public String urlTemplate = base + "news/*.json";

    public String getMatchUrl(String id) {
        return base + "match/" + id + ".json";
    }

    public String getFlagUrl(String id) {
        // Every "*" in entry 1 is replaced by the id.
        return ApplicationClass.configValues.get(1).replace("*", id);
    }

    public String getImageBaseUrl() {
        return base + "img/";
    }

    public String getPlayerImageUrl(String id) {
        // Here "*" is appended, not replaced. Id "7" gives entry 2 followed by "*7".
        return ApplicationClass.configValues.get(2) + "*" + id;
    }

    public String getPlayerUrl(String id) {
        return base + "player/" + id + ".json";
    }
}
