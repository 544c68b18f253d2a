// Stand-in for the media player library's playback exception.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
