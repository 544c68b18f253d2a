// Stand-in for the media player library's extractors factory: android.media.MediaPlayer reads containers on its own.
package d.f.b.a.z0;

public class e_2 {
}
