package com.belvario.video.background.changer.videomixer.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.belvario.video.background.changer.videomixer.R;

import d.e.a.a.a.a.download.Downloader;

/**
 * The "Downloading" dialog shown while the editor fetches a template. Cancel stops every download,
 * dismisses the dialog and closes the editor.
 */
public class DownloadFragment extends c.m.b.l {
    public Downloader downloader;

    @Override
    public Dialog q0() {
        ProgressBar progressBar = new ProgressBar(a0);
        progressBar.setIndeterminate(true);
        return new AlertDialog.Builder(a0)
                .setTitle(R.string.editdownloading)
                .setView(progressBar)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloader.cancelAll();
                        t0(false, false);
                        a0.finish();
                    }
                })
                .create();
    }
}
