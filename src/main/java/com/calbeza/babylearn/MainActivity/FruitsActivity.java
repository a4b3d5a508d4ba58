/*
 * Shows a snapping carousel of ten fruits, built as Level items and handed to an ObjectAdapter
 * inside a RecyclerView with CenterZoomLayoutManager. Previous and next smooth-scroll one item
 * from the first visible position. Play reduces that position modulo the list size and plays the
 * sound at that index. The fruits list and audioResIds must stay in the same order. One
 * MediaPlayer is held at a time and released on destroy.
 */
package com.calbeza.babylearn.MainActivity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;
import android.widget.Button;

import com.calbeza.babylearn.Helper.CenterZoomLayoutManager;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.ObjectAdapter;
import com.calbeza.babylearn.model.Level;

import java.util.ArrayList;
import java.util.List;

public class FruitsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ObjectAdapter adapter;
    private List<Level> fruits;
    private Button previousButton;
    private Button playButton;
    private Button nextButton;
    private int position = 0;

    private CenterZoomLayoutManager layoutManager;
    private MediaPlayer mediaPlayer;
    private int[] audioResIds;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruits);
        // Entry i is spoken for fruit i, so this array must follow the fruits list order and be no
        // shorter than it.
        audioResIds = new int[]{
                R.raw.grapes, R.raw.banana, R.raw.apple, R.raw.cherry, R.raw.kiwi,
                R.raw.papaya, R.raw.pineapple, R.raw.pomegrant, R.raw.starbery, R.raw.watermalen
        };
        fruits = new ArrayList<>();
        fruits.add(new Level("Grapes",R.drawable.grape));
        fruits.add(new Level("Banana",R.drawable.banana));
        fruits.add(new Level("Apple",R.drawable.apple));
        fruits.add(new Level("Cherry",R.drawable.cherrys));
        fruits.add(new Level("Kiwi",R.drawable.kiwi));
        fruits.add(new Level("Papaya",R.drawable.papaya));
        fruits.add(new Level("Pineapple",R.drawable.pineapple));
        fruits.add(new Level("Pomegranate",R.drawable.pomegranate));
        fruits.add(new Level("Strawberry",R.drawable.strawberrie));
        fruits.add(new Level("Watermelon",R.drawable.watermelon));
        adapter = new ObjectAdapter(this, fruits);
        recyclerView = findViewById(R.id.recycler_fruits);
        layoutManager = new CenterZoomLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        previousButton = findViewById(R.id.previous_fruits);
        playButton = findViewById(R.id.play_fruits);
        nextButton = findViewById(R.id.next_fruits);
        // 1073741823 % 10 = 3, so the carousel opens on Cherry with R.raw.cherry when that item is
        // the first visible one.
        position = Integer.MAX_VALUE / 2;

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from layoutManager.findFirstVisibleItemPosition() on every click, so the step
                // starts from what it reports now rather than from the last stored value.
                position = layoutManager.findFirstVisibleItemPosition();
                position--;
                // Animated, so a fast second click may read a first visible position that is still
                // moving.
                recyclerView.smoothScrollToPosition(position);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = layoutManager.findFirstVisibleItemPosition();
                position++;
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // A jump without animation, before the snap helper is attached.
        recyclerView.scrollToPosition(position);

        // Snapping the recyclerViewItems
        new LinearSnapHelper().attachToRecyclerView(recyclerView);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = layoutManager.findFirstVisibleItemPosition();
                // For example, position 1073741829 gives index 9, which is Watermelon.
                int audioIndex = position % fruits.size();
                // Release first, so at most one player exists and any sound still playing stops.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // Uses the application context; the release in onDestroy is what ends the last
                // player.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[audioIndex]);
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last player made by play is freed with the screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
