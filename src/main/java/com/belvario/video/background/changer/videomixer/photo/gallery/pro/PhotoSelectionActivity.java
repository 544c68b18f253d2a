/*
 * Shows the device's images in a three-column grid and returns the tapped image's path to the
 * caller. The paths list backs the grid's adapter: loadImages refills it and then tells the
 * adapter to redraw. onCreate builds the grid, then either loads at once or asks for the read
 * permission first. onRequestPermissionsResult then loads whatever the outcome.
 */
package com.belvario.video.background.changer.videomixer.photo.gallery.pro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images. Choosing one returns RESULT_OK with the extra "imgUrl" holding its
 * file path; back returns RESULT_CANCELED.
 */
public class PhotoSelectionActivity extends Activity {
    /**
     * The adapter's backing list, so clearing or adding here changes what the grid shows once the
     * adapter is notified.
     */
    public final ArrayList<String> paths = new ArrayList<>();
    public GridView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grid = new GridView(this);
        grid.setNumColumns(3);
        // The layout resource is 0 because getView builds each cell itself and never inflates one.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as it is, so every property is set again below.
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The bitmap is decoded on the UI thread each time a cell is bound, including when
                // it scrolls back into view.
                cell.setImageBitmap(c.t.b_2.decodeSampledBitmap(getContext(), Uri.fromFile(new File(getItem(position))), 200, 200));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("imgUrl", paths.get(position)));
                finish();
            }
        });
        setContentView(grid);
        // From API 33 image access has its own permission; older releases use the general storage
        // read permission.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Below API 23 permissions are granted at install, so the images load straight away.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs even when the request was denied, in which case the query's SecurityException
        // leaves the list empty.
        loadImages();
    }

    /** Reads the file paths of the device's images, newest first. */
    public void loadImages() {
        paths.clear();
        // The projection has one column, so the path is read from index 0; try-with-resources
        // closes the cursor and skips closing when it is null.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            // Without the permission the list stays empty.
        }
        ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
    }
}
