/*
 * Menu screen whose click handlers each open video_list and pass one category name in the "space"
 * extra. The fields hold those names, and onCreate only inflates the layout.
 */
package com.calbeza.babylearn.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calbeza.babylearn.R;

public class video extends AppCompatActivity {
    /**
     * Category names sent as the extra value. Every handler uses the same "space" key, and only
     * the value differs.
     */
    String songCategory = "Song";
    String spaceCategory = "Space & Technology";
    String learnCategory = "Learn";
    String animalsCategory = "Animals";
    String colorsCategory = "Colors";
    String toyCategory = "Toy";
    String storyCategory = "Story";
    String videogyanCategory = "Videogyan";
    String hindiStoryCategory = "Hindi Story";

    /**
     * Each handler has the public void (View) shape that an android:onClick layout attribute
     * requires, and the view argument is not used.
     */
    public void Videogyan(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", videogyanCategory);
        startActivity(intent);
    }

    public void animals(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", animalsCategory);
        startActivity(intent);
    }

    public void colors(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", colorsCategory);
        startActivity(intent);
    }

    public void hindistory(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", hindiStoryCategory);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_video);
    }

    public void space(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", spaceCategory);
        startActivity(intent);
    }

    public void story(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", storyCategory);
        startActivity(intent);
    }

    public void toy(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", toyCategory);
        startActivity(intent);
    }

    /**
     * Opens the list for the Song category, and vnumbers below opens Learn.
     */
    public void video1(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", songCategory);
        startActivity(intent);
    }

    public void vnumbers(View view) {
        Intent intent = new Intent(this, video_list.class);
        intent.putExtra("space", learnCategory);
        startActivity(intent);
    }
}
