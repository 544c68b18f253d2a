// Stand-in for the media player library's data source factory: android.media.MediaPlayer opens the address itself.
package d.f.b.a.h1;

import android.content.Context;

public class s {
    public s(Context context, String userAgent) {
    }
}
