// Stand-in for the media player library's load error policy: android.media.MediaPlayer handles errors on its own.
package d.f.b.a.h1;

public class v {
}
