/*
 * Builds an AlertDialog with an indeterminate spinner, since no download progress is passed in,
 * and a Cancel button that acts on the Downloader the host assigned.
 */
package com.belvario.video.background.changer.videomixer.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.belvario.video.background.changer.videomixer.R;

import d.e.a.a.a.a.download.Downloader;

/**
 * The "Downloading" dialog shown while the editor fetches a template. Cancel stops every download,
 * dismisses the dialog and closes the editor.
 */
public class DownloadFragment extends DialogFragment {
    /**
     * The host must set this before the dialog can be cancelled, because Cancel calls it without a
     * null check.
     */
    public Downloader downloader;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.editdownloading)
                .setView(progressBar)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloader.cancelAll();
                        dismiss();
                        // The host activity finishes as well, so the user goes back to the screen
                        // before the editor.
                        getActivity().finish();
                    }
                })
                .create();
    }
}
