package com.calbeza.babylearn.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.calbeza.babylearn.R;

/**
 * Sounds of the balloon game: the pop sound in a SoundPool, played at the media volume, and the
 * background music player that the game sets.
 */
public class SoundEffects {
    public MediaPlayer mediaPlayer;
    public SoundPool soundPool;
    public int popSoundId;
    public boolean loaded;
    public float volume;

    public SoundEffects(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        soundPool = new SoundPool.Builder().setMaxStreams(6).build();
        // loaded turns true only once the pop sound is ready to play.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                loaded = true;
            }
        });
        popSoundId = soundPool.load(context, R.raw.pop, 1);
    }

    /**
     * Pauses the music, so a later start() goes on from where it stopped.
     */
    public void stopMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
}
