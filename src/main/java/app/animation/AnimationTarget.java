package app.animation;

/**
 * What a fade hands to its end listener: the player's InfoHider.HideTarget, which names the player
 * whose info text is hidden when the fade ends.
 */
public interface AnimationTarget {
}
