/*
 * Single-method callback; implementers receive the pack string of the tapped icon.
 */
package com.belvario.video.background.changer.videomixer.tomorrow.app.store.json;

/** Told which store link to open when an app icon is tapped. */
public interface OnAppClickListener {
    void onAppClick(String pack);
}
