// Stand-in for the media player library's track selection array (never reported by the stand-in player).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
