/*
 * A plain value holding a title, a file path and a length in milliseconds, as read from
 * MediaStore.
 */
package com.belvario.video.background.changer.videomixer.music.data.model;

/**
 * One music track: a device song in the music list, and the saved section handed to the editor.
 */
public class AudioTrackInfo {
    public String title;
    public String path;
    public int durationMs;

    public AudioTrackInfo(String title, String path, int durationMs) {
        this.title = title;
        this.path = path;
        this.durationMs = durationMs;
    }

    @Override
    public String toString() {
        // ArrayAdapter displays toString, so the music list shows the title.
        return title;
    }
}
