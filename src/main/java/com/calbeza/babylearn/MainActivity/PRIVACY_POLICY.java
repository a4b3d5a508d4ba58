/*
 * Shows the privacy policy by loading an HTML file bundled in the app's assets into the layout's
 * WebView when the screen is created.
 */
package com.calbeza.babylearn.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.calbeza.babylearn.R;

public class PRIVACY_POLICY extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy__policy);

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/PrivacyPolicy.html");

    }
}
