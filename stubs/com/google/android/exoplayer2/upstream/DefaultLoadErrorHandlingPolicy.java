// Stand-in for the media player library's load error policy: android.media.MediaPlayer handles errors on its own.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {
}
