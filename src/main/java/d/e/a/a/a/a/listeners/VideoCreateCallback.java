/*
 * Pairs the editor activity with the downloader whose file it waits for; Downloader casts its
 * callback to this class to reach both when a download completes or fails.
 */
package d.e.a.a.a.a.listeners;

import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;
import d.e.a.a.a.a.download.Downloader;

public class VideoCreateCallback implements Downloader.Callback {
    public final Downloader downloader;
    public final Activity_Create_Video activity;

    public VideoCreateCallback(Activity_Create_Video activity,Downloader downloader) {
        this.activity = activity;
        this.downloader = downloader;
    }

}
