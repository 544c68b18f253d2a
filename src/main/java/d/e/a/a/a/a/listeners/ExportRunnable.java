/*
 * Plays the downloaded file from the downloader's temp path in the editor activity, then dismisses
 * the download dialog. An IllegalStateException is caught and shown as a toast; if playVideo
 * throws, the dismiss is skipped.
 */
package d.e.a.a.a.a.listeners;

import android.widget.Toast;

import java.io.File;

public class ExportRunnable implements Runnable {

    public final VideoCreateCallback binding;

    public ExportRunnable(VideoCreateCallback binding) {
        this.binding = binding;
    }

    public void run() {
        try {
            binding.activity.playVideo(new File(binding.downloader.getTempPath()).getAbsolutePath());
            binding.activity.downloadFragment.dismiss();
        } catch (IllegalStateException e) {
            Toast.makeText(binding.activity, "something went wrong", Toast.LENGTH_LONG).show();
        }
    }

}
