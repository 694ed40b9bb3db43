package app.animation;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's preferences: the player sets preferences and editor from context and reads them. */
public class PlayerPrefs {

    /**
     * Both stay null until the player assigns them. The constructor only keeps the context.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    public PlayerPrefs(Context context) {
        this.context = context;
    }
}
