/*
 * Lazy singleton that keeps one current MediaPlayer plus a map of players already preparing for
 * urls expected next. prepare starts async preparation, and its listener marks a player ready in
 * mPrepared, starting it only if it is the current player by then. Whichever of play or the
 * listener runs second is the one that starts playback.
 */
package com.common.core.audio;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Plays one page's audio at a time. Urls preloaded ahead start without waiting when played.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer::";
    private static AudioPlayer sInstance;

    /**
     * LinkedHashMap keeps preloads in insertion order; a player leaves it when it is played or on
     * stop.
     */
    private final Map<String, MediaPlayer> mPreloaded = new LinkedHashMap<>();
    private final Set<MediaPlayer> mPrepared = new HashSet<>();
    private MediaPlayer mPlayer;
    private String mUrl;

    public static synchronized AudioPlayer getInstance() {
        if (sInstance == null) {
            sInstance = new AudioPlayer();
        }
        return sInstance;
    }

    /**
     * Stops what plays and starts url, at once when it was preloaded and is ready, else when it
     * is prepared.
     */
    public void play(String url) {
        // The old player is released, not paused, so replaying the same url prepares it again
        // unless it was preloaded.
        stopCurrent();
        MediaPlayer player = mPreloaded.remove(url);
        mPlayer = player != null ? player : prepare(url);
        mUrl = url;
        // Example: after preload(a) has finished preparing, play(a) finds a in mPrepared and
        // starts it here; if play(a) comes before that, the listener starts it later.
        if (mPlayer != null && mPrepared.contains(mPlayer)) {
            mPlayer.start();
        }
    }

    /**
     * Prepares url ahead.
     */
    public void preload(String url) {
        // The url already playing and urls already preloaded are skipped, so no second player is
        // made for them.
        if (url == null || url.equals(mUrl) || mPreloaded.containsKey(url)) {
            return;
        }
        MediaPlayer player = prepare(url);
        if (player == null) {
            return;
        }
        mPreloaded.put(url, player);
    }

    /**
     * Stops what plays and releases the preloaded players.
     */
    public void stop() {
        stopCurrent();
        for (MediaPlayer player : mPreloaded.values()) {
            release(player);
        }
        mPreloaded.clear();
    }

    private MediaPlayer prepare(String url) {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mPrepared.add(mp);
            // A preloaded player is not current when it becomes ready, so it only joins mPrepared
            // and waits for play.
            if (mp == mPlayer) {
                mp.start();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
            return player;
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "prepare " + url + ": " + e.getMessage());
            player.release();
            return null;
        }
    }

    private void stopCurrent() {
        if (mPlayer != null) {
            release(mPlayer);
            mPlayer = null;
            // mUrl is cleared as well, so the same url can be preloaded again.
            mUrl = null;
        }
    }

    private void release(MediaPlayer player) {
        mPrepared.remove(player);
        player.release();
    }
}
