// Stand-in for the media player library's timeline (never reported by the stand-in player).
package com.google.android.exoplayer2;

public class Timeline {
}
