/*
 * Pull-to-refresh state listener that plays a bound sound resource whenever the pull view enters a
 * state that has one. Sounds are bound per state key in a map. Each playback stops and releases
 * the previous MediaPlayer before creating a new one, so at most one player is held at a time.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.evvotro.xzqb.view.PullToRefreshBase.Mode;
import com.evvotro.xzqb.view.PullToRefreshBase.OnStateListener;
import com.evvotro.xzqb.view.PullToRefreshBase.StateKey;

import java.util.HashMap;

public class SoundEffectListener<V extends View> implements OnStateListener<View> {

    private final Context context;
    private final HashMap<StateKey, Integer> soundIds;

    private MediaPlayer mediaPlayer;

    public SoundEffectListener(Context context) {
        this.context = context;
        this.soundIds = new HashMap<StateKey, Integer>();
    }

    @Override
    public void onStateChanged(PullToRefreshBase<View> pullToRefreshBase,
            StateKey state, Mode direction) {
        Integer soundId = this.soundIds.get(state);
        if (null != soundId) {
            playSound(soundId);
        }
    }

    public void bindSound(StateKey event, int soundId) {
        // Binding the same state again replaces its sound id.
        this.soundIds.put(event, soundId);
    }

    public void clearSounds() {
        this.soundIds.clear();
    }

    /**
     * Returns the most recently created player, or null if none was created or the last creation
     * failed.
     */
    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    private void playSound(int soundId) {

        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        // MediaPlayer.create returns null when the resource cannot be played; then nothing starts
        // and the field stays null until the next attempt.
        mediaPlayer = MediaPlayer.create(context, soundId);
        if (null != mediaPlayer) {
            mediaPlayer.start();
        }
    }

}
