// Stand-in for the media player library's load control: android.media.MediaPlayer buffers on its own.
package d.f.b.a;

public class u {
}
