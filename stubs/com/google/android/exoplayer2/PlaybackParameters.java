// Stand-in for the media player library's playback parameters (never reported by the stand-in player).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
