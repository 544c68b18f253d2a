// Stand-in for the media player library's load control: android.media.MediaPlayer buffers on its own.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
