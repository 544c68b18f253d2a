// Stand-in for the media player library's track group array (never reported by the stand-in player).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
