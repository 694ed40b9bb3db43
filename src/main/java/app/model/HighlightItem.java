package app.model;

/**
 * One ball of the highlights list: its ball number, the commentary (HTML) and the event type
 * (wicket, four, six, fifty, hundred or empty).
 */
public class HighlightItem {
    public String ballNumber;
    public String commentary;
    /**
     * An empty value marks a ball with none of the listed events.
     */
    public String eventType;
}
