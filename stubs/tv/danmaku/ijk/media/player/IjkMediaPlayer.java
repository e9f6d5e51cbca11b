// Stand-in for IjkPlayer's IjkMediaPlayer: only the option category the app's player options name.
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private IjkMediaPlayer() {
    }
}
