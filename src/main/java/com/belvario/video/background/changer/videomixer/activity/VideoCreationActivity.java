/*
 * onCreate builds the list once. The .mp4 files in the video folder are collected into videos,
 * sorted, and copied into a name list for the adapter. A click plays the matching File in the
 * VideoView. Nothing refreshes the list while the screen stays open.
 */
package com.belvario.video.background.changer.videomixer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** My creations: the exported videos, newest first; choosing one plays it above the list. */
public class VideoCreationActivity extends Activity {

    public List<File> videos = new ArrayList<>();
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creation);
        videoView = (VideoView) findViewById(R.id.creationPlayer);
        File[] files = StorageHelper.getVideoDirectory(this).listFiles();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the empty message shows.
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        Collections.sort(videos, new Comparator<File>() {
            public int compare(File a, File b) {
                // Comparing b before a sorts by last-modified time descending, so the newest
                // export comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // names follows the sorted order of videos, so a click position indexes both lists.
        List<String> names = new ArrayList<>();
        for (File file : videos) {
            names.add(file.getName());
        }
        findViewById(R.id.creationEmpty).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        ListView list = (ListView) findViewById(R.id.creationList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                videoView.setVideoPath(videos.get(position).getAbsolutePath());
                videoView.start();
            }
        });
    }
}
