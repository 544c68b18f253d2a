// Stand-in for the media player library's renderers factory: android.media.MediaPlayer renders on its own.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
