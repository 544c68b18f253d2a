// Stand-in for the media player library's track selector: android.media.MediaPlayer picks tracks on its own.
package d.f.b.a.f1;

public class d_2 {
}
