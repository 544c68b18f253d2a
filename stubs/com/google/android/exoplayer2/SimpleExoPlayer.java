// Stand-in for the media player library's player: hands on to android.media.MediaPlayer, reports buffering, ready and ended.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer extends BasePlayer {
    /** The platform player that plays the source. */
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Context context;
    private boolean playWhenReady;
    private boolean prepared;
    private SurfaceHolder display;

    protected SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
                report(playWhenReady, STATE_READY);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                report(playWhenReady, STATE_ENDED);
            }
        });
    }

    /** Adds a listener once. */
    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    private void report(boolean playWhenReady, int state) {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** Prepares the source; a source that cannot be opened leaves the player idle. */
    public void prepare(ExtractorMediaSource mediaSource) {
        prepared = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, mediaSource.uri);
            mediaPlayer.setDisplay(display);
            mediaPlayer.prepareAsync();
            report(playWhenReady, STATE_BUFFERING);
        } catch (Exception e) {
            // A source that cannot be opened is dropped without any report here, while the library
            // reports a failed load to onPlayerError.
            mediaPlayer.reset();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared && playWhenReady) {
            mediaPlayer.start();
        } else if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** One source, one window. */
    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    /** Seeks to the position, playing on when play-when-ready is set. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
            if (playWhenReady) {
                mediaPlayer.start();
                report(true, STATE_READY);
            }
        }
    }

    /** Stops playback; the source must be prepared again. */
    public void stop(boolean reset) {
        // The reset argument is ignored: the platform player is always reset, so the position and
        // source go either way, unlike the library, which keeps them when reset is false.
        prepared = false;
        mediaPlayer.reset();
    }

    /** Shows the video on the surface (null: none); a released player ignores it. */
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        display = surfaceHolder;
        try {
            mediaPlayer.setDisplay(surfaceHolder);
        } catch (IllegalStateException e) {
            // Released.
        }
    }

    public void release() {
        mediaPlayer.release();
    }
}
