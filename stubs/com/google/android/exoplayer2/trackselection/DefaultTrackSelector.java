// Stand-in for the media player library's track selector: android.media.MediaPlayer picks tracks on its own.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
