/*
 * Shows a list of recent videos from one YouTube channel and opens a player for the video that is
 * tapped. onCreate reads a label from the launching intent, maps it to a channel id, shows a
 * blocking spinner and sends one YouTube Data API search request through Volley. The response
 * callback turns each video item into a VideoPost and appends it to the videos list. It then
 * attaches a new YoutubePostAdapter with this activity as its listener. onItemClick indexes the
 * same videos list by the tapped position and passes that video's id to the player activity under
 * the extra Video_id.
 */
package com.calbeza.babylearn.MainActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.YoutubePostAdapter;
import com.calbeza.babylearn.model.VideoPost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class video_list extends AppCompatActivity implements YoutubePostAdapter.OnItemClickListener {

    /**
     * Rows shown by the adapter; the adapter is given this same list, so a tapped position indexes
     * straight into it.
     */
    ArrayList<VideoPost> videos;
    YoutubePostAdapter adapter;
    RecyclerView recyclerView;
    private RequestQueue requestQueue;
    ProgressDialog progressDialog;
    TextView typeView;
    CardView goButton;
    /**
     * channelId is picked once in onCreate; the other four are overwritten item by item while the
     * response is parsed.
     */
    String videoId,thumbnailUrl,title,liveStatus,channelId;

    /**
     * startActivity only queues the launch and returns, so the spinner is shown and dismissed
     * within this one call. The position must lie within videos.
     */
    @Override
    public void onItemClick(int position) {
        progressDialog = new ProgressDialog(video_list.this);
        progressDialog.setMessage("Loading..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        Intent intent = new Intent(video_list.this,player.class);
        intent.putExtra("Video_id",videos.get(position).videoId);
        startActivity(intent);
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        typeView = findViewById(R.id.type);
        goButton = findViewById(R.id.go_button);

        Intent intent = getIntent();
        // The label is shown and then read back from typeView.
        String textType = intent.getStringExtra("space");
        typeView.setText(textType);
        // TextView stores a null text as an empty one, so a missing extra reads back as an empty
        // string and the equals checks below do not throw.
        String label = typeView.getText().toString();

        recyclerView = findViewById(R.id.mList_videos);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        videos = new ArrayList<>();

        requestQueue = Volley.newRequestQueue(this);

        // Matching uses exact, case-sensitive String.equals; a label matching none leaves
        // channelId null, and the concatenation below writes it as the word null.
        if (label.equals("Song")){
            channelId = "UC7Pq3Ko42YpkCB_Q4E981jw";
        }
        else if (label.equals("Space & Technology")){
                channelId = "UCsXVk37bltHxD1rDPwtNM8Q";}
        else if (label.equals("Learn")){
            channelId = "UCbt63GNsB5wet6NO3dmhssA";}
        else if (label.equals("Animals")){
            channelId = "UC_ghLCBI7Si-GzClJ7xJqrQ";}
        else if (label.equals("Colors")){
            channelId = "UC2RNg_QGZriSGQo6enPLpeQ";}
        else if (label.equals("Toy")){
            channelId = "UCkvWlsTswUtMVrEzlu-1sVg";}
        else if (label.equals("Story")){
            channelId = "UC5EUXLdSG4-zmOging0ILZQ";}
        else if (label.equals("Videogyan")){
            channelId = "UCCc1DMB-AcOssKJ7KweLXBg";}
        else if (label.equals("Hindi Story")){
            channelId = "UCZNr3-bxFbzfLzbiJ_rJ5zw";}

        // The spinner cannot be cancelled, so the screen stays blocked until one of the two
        // callbacks below dismisses it.
        progressDialog = new ProgressDialog(video_list.this);
        progressDialog.setMessage("Loading..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        // order=date asks for newest first and maxResults=50 caps this single page; no page token
        // is sent, so at most 50 items arrive. The key comes from the google_api_key string
        // resource.
        String parameters = "order=date&part=snippet&channelId="+channelId+"&maxResults=50&key=" + getResources().getString(R.string.google_api_key);
        String url = "https://www.googleapis.com/youtube/v3/search?"+parameters;


        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, so they can update views directly.
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any answer closes the loading dialog, also one without a video.
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);

                            // A reply without items skips the loop but still attaches an adapter,
                            // over an empty list.
                            if (json.has("items")) {
                                JSONArray items = json.getJSONArray("items");

                                // videoId, title, liveStatus and thumbnailUrl are fields, not
                                // locals, so only an item of kind youtube#video adds a row: a
                                // channel or playlist would repeat the previous video or add nulls.
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    // Example: an item whose id is {kind: youtube#video, videoId:
                                    // abc} adds VideoPost(high thumbnail url, abc, title,
                                    // liveBroadcastContent) from its snippet.
                                    if (item.has("id")) {
                                        JSONObject id = item.getJSONObject("id");

                                        if (id.has("videoId")) {
                                            videoId = id.getString("videoId");
                                        }

                                        if (id.has("kind") && id.getString("kind").equals("youtube#video")) {
                                            // getJSONObject and getString throw JSONException when
                                            // a key is missing; the catch below then skips
                                            // attaching the adapter, though rows added before the
                                            // failure stay in videos.
                                            JSONObject snippet = item.getJSONObject("snippet");
                                            title = snippet.getString("title");
                                            String description = snippet.getString("description");
                                            String publishedAt = snippet.getString("publishedAt");
                                            liveStatus = snippet.getString("liveBroadcastContent");
                                            thumbnailUrl = snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url");
                                            // Already closed above, so this does nothing more.
                                            progressDialog.dismiss();
                                            videos.add(new VideoPost(thumbnailUrl,videoId, title,liveStatus));
                                        }
                                    }
                                }
                            }
                            //Load adapter with fetched data
                            adapter = new YoutubePostAdapter(video_list.this, videos);
                            recyclerView.setAdapter(adapter);
                            // Makes this activity the adapter's listener, so its onItemClick is
                            // the one that opens the player.
                            adapter.listener = video_list.this;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request closes the loading dialog too, leaving the list empty.
                        progressDialog.dismiss();
                    }
        }
        ) {
        };
        // Nothing is sent until the request is queued; the list stays empty until its callback
        // runs.
        requestQueue.add(stringRequest);
    }

}
