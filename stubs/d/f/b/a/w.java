// Stand-in for the media player library's renderers factory: android.media.MediaPlayer renders on its own.
package d.f.b.a;

import android.content.Context;

public class w {
    public w(Context context) {
    }
}
