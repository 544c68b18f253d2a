// Stand-in for the media player library's media source: the address of the video.
package d.f.b.a.d1;

import android.net.Uri;

import d.f.b.a.h1.s;
import d.f.b.a.h1.v;
import d.f.b.a.z0.e_2;

public class c0 {
    public final Uri a;

    public c0(Uri uri, s dataSource, e_2 extractors, v errorPolicy, String cacheKey, int minLoadableRetryCount, Object tag) {
        a = uri;
    }
}
