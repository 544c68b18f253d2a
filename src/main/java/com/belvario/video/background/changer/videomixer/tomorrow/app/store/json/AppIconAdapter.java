/*
 * Loads each icon off the UI thread and sets it on its view if that view still shows the same
 * item. A tap passes a store link built from the package name at the same position in
 * c.t.b_2.appPackages.
 */
package com.belvario.video.background.changer.videomixer.tomorrow.app.store.json;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shows one icon per app; a tap hands the store link of the package at the same index of
 * c.t.b_2.appPackages to the listener.
 */
public class AppIconAdapter extends ArrayAdapter<String> {

    public final int layout;
    public final OnAppClickListener listener;

    public AppIconAdapter(Context context, int layout, ArrayList<String> icons, OnAppClickListener listener) {
        super(context, layout, icons);
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, so the tag, image and click listener are all set again below.
        final ImageView icon = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        final String address = getItem(position);
        icon.setTag(address);
        // Clears a recycled view's old icon so it is not shown while the new one downloads.
        icon.setImageDrawable(null);
        // A new thread on every bind, including when a row scrolls back into view; nothing is
        // cached.
        new Thread(new Runnable() {
            public void run() {
                try (InputStream in = new URL(address).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    icon.post(new Runnable() {
                        public void run() {
                            // Once the view is reused for another item its tag changes, so a late
                            // download for this address is dropped.
                            if (address.equals(icon.getTag())) {
                                icon.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
        icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The icon list and appPackages are indexed by the same position, so they must be
                // in the same order.
                listener.onAppClick("market://details?id=" + c.t.b_2.appPackages.get(position));
            }
        });
        return icon;
    }
}
