// Stand-in for the media player library's base player: seeking in the current window.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {
    @Override
    public final void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }
}
