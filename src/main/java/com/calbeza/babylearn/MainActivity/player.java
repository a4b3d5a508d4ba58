package com.calbeza.babylearn.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.calbeza.babylearn.R;

/**
 * Plays the video whose id comes in the "Video_id" extra, on the YouTube embed page.
 */
public class player extends AppCompatActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        webView = findViewById(R.id.player_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("Video_id"));
    }

    @Override
    public void onDestroy() {
        // Stops the sound, which would otherwise go on after the screen is left.
        webView.destroy();
        super.onDestroy();
    }
}
