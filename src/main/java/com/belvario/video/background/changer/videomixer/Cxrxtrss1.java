/*
 * Shows a grid of app icons listed in a remote JSON file and opens the link of a tapped entry.
 * onCreate builds the screen and, when the network is available, starts LoadAdsTask. The task
 * fills the static lists c.t.b_2.appIcons and c.t.b_2.appPackages off the main thread, then sets
 * up AppIconAdapter on the UI thread with this activity as the click listener. Each tap arrives at
 * onAppClick as a string, which is opened as a URI.
 */
package com.belvario.video.background.changer.videomixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;
import com.belvario.video.background.changer.videomixer.tomorrow.app.store.json.AppIconAdapter;
import com.belvario.video.background.changer.videomixer.tomorrow.app.store.json.JsonFetcher;
import com.belvario.video.background.changer.videomixer.tomorrow.app.store.json.OnAppClickListener;
import com.belvario.video.background.changer.videomixer.tomorrow.app.store.json.Scrollview_tomorrow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Cxrxtrss1 extends Activity implements OnAppClickListener {

    /**
     * The cancel button only closes this screen, while the back button relaunches
     * Tomorrow_activty_minscren.
     */
    public ImageView cancelButton,backButton;

     public AppIconAdapter adapter;


     public Scrollview_tomorrow gridView;


    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listads);


        cancelButton = (ImageView) findViewById(R.id.cancle);
        backButton = (ImageView) findViewById(R.id.returnimgs);
        backButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("InlinedApi")
            public void onClick(View view) {
                Intent intent = new Intent(Cxrxtrss1.this, Tomorrow_activty_minscren.class);
                // setFlags replaces any existing flags; CLEAR_TOP is then added so that, if the
                // target already exists in the task, the activities above it are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing keeps this screen off the back stack once the other screen is
                // launched.
                finish();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                finish();
            }
        });


        try {
            // The list loads only when GlobalAppData.isNetworkAvailable returns true. Exceptions are swallowed, so
            // the screen stays empty.
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {

                // The empty array is passed because doInBackground ignores its arguments.
                new LoadAdsTask().execute(new String[0]);

            }
        } catch (Exception e) {

        }


    }


    /**
     * Fills the static lists c.t.b_2.appIcons and c.t.b_2.appPackages in parallel, so index i in both comes from
     * the same JSON entry.
     */
    public class LoadAdsTask extends AsyncTask<String, String, String> {

        JSONArray applications = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... arg0) {
            org.json.JSONObject json = null;

            try {


                JsonFetcher jsonFetcher = new JsonFetcher();

                // The base URL is built at run time from the constant by decrypt, and the file
                // name is appended to it.
                String url = Tomorrow_activty_minscren.decrypt("xlP10SR7eLUbn/XaGqzgBp5W6YYY4yXEpdEy64dbriFeRE+42by7BaTjAzwMYCKF");

                json = jsonFetcher.fetchJson(url + "backads.json");

                // The lists are recreated on every run, so a null response leaves them empty
                // instead of holding a previous run's entries.
                c.t.b_2.appIcons = new ArrayList<>();
                c.t.b_2.appPackages = new ArrayList<>();

                if (json != null) {

                    applications = json.getJSONArray("Applications");

                    // Every entry needs both "Icon" and "Package" strings; a missing key throws
                    // JSONException, which ends the loop with the entries added so far kept.
                    for (int i = 0; i < applications.length(); ++i) {

                        org.json.JSONObject object = applications.getJSONObject(i);

                        c.t.b_2.appIcons.add(object.getString("Icon"));
                        c.t.b_2.appPackages.add(object.getString("Package"));

                    }

                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

            // The result is not used; onPostExecute reads the static lists instead.
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            try {


                // onPostExecute runs on the UI thread, which is why the view lookup and adapter
                // setup happen here rather than in doInBackground.
                gridView = (Scrollview_tomorrow) findViewById(R.id.grid_viewjson);

                // Only the icon list goes to the adapter; the package list matches it index for
                // index.
                adapter = new AppIconAdapter(Cxrxtrss1.this, R.layout.ads_l1, c.t.b_2.appIcons, Cxrxtrss1.this);

                gridView.setAdapter(adapter);

            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onAppClick(String pack) {
        try {
            // ACTION_VIEW sends the parsed URI to whatever app handles it, and
            // ActivityNotFoundException means no app does.
            Uri uri = Uri.parse(pack);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(Cxrxtrss1.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }


    }
}
