// Stand-in for the media player library's player: hands on to android.media.MediaPlayer, reports 2 buffering, 3 ready, 4 ended.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public class SimpleExoPlayer {
    public final MediaPlayer a = new MediaPlayer();
    /** The player core with its listeners. */
    public final BasePlayer c = new BasePlayer();
    private final Context context;
    private boolean playWhenReady;
    private boolean prepared;
    private SurfaceHolder display;

    public SimpleExoPlayer(Context context) {
        this.context = context;
        a.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
                c.report(playWhenReady, 3);
            }
        });
        a.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                c.report(playWhenReady, 4);
            }
        });
    }

    /** Prepares the source; a source that cannot be opened leaves the player idle. */
    public void H(ExtractorMediaSource source) {
        prepared = false;
        a.reset();
        try {
            a.setDataSource(context, source.a);
            a.setDisplay(display);
            a.prepareAsync();
            c.report(playWhenReady, 2);
        } catch (Exception e) {
            a.reset();
        }
    }

    /** Sets play-when-ready. */
    public void d(boolean play) {
        playWhenReady = play;
        if (prepared && play) {
            a.start();
        } else if (prepared && a.isPlaying()) {
            a.pause();
        }
    }

    /** Checks the calling thread: nothing to check here. */
    public void R() {
    }

    /** The current window index: one source, one window. */
    public int z() {
        return 0;
    }

    /** Seeks to the position, playing on when play-when-ready is set. */
    public void i(int window, long positionMs) {
        if (prepared) {
            a.seekTo((int) positionMs);
            if (playWhenReady) {
                a.start();
                c.report(true, 3);
            }
        }
    }

    /** Stops playback; the source must be prepared again. */
    public void P(boolean reset) {
        prepared = false;
        a.reset();
    }

    /** Shows the video on the surface (null: none); a released player ignores it. */
    public void show(SurfaceHolder holder) {
        display = holder;
        try {
            a.setDisplay(holder);
        } catch (IllegalStateException e) {
            // Released.
        }
    }

    /** Releases the player. */
    public void I() {
        a.release();
    }
}
