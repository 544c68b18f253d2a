// Stand-in for the media player library's media source: the address of the video.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class ExtractorMediaSource {
    public final Uri a;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSource, DefaultExtractorsFactory extractors, DefaultLoadErrorHandlingPolicy errorPolicy, String cacheKey, int minLoadableRetryCount, Object tag) {
        a = uri;
    }
}
