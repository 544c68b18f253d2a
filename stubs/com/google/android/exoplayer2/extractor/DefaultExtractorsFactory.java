// Stand-in for the media player library's extractors factory: android.media.MediaPlayer reads containers on its own.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
