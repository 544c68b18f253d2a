// Stand-in for the media player library's Player interface: its event listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    /** Player events, each doing nothing by default; the stand-in player reports only e(playWhenReady, state). */
    interface EventListener {
        default void C(boolean isLoading) {
        }

        default void E(PlaybackParameters parameters) {
        }

        default void c() {
        }

        default void g(boolean shuffle) {
        }

        default void i(int repeatMode) {
        }

        default void m(Timeline timeline, Object manifest, int reason) {
        }

        default void n(int reason) {
        }

        default void q(ExoPlaybackException error) {
        }

        default void z(TrackGroupArray groups, TrackSelectionArray selections) {
        }

        void e(boolean playWhenReady, int state);
    }
}
