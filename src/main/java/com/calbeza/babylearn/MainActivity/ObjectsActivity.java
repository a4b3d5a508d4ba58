/*
 * Shows a scrolling strip of twelve household-object pictures and plays the spoken name of the one
 * in view. onCreate fills two parallel lists, soundIds and items, which are matched by index
 * alone, and binds the list to a RecyclerView. Every button starts from the layout manager's first
 * visible position. Previous and next scroll one step from it, and play takes it modulo the item
 * count to pick a sound. The mediaPlayer field is shared by play and onDestroy, and both release
 * it.
 */
package com.calbeza.babylearn.MainActivity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;
import android.widget.Button;

import com.calbeza.babylearn.Helper.CenterZoomLayoutManager;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.ObjectAdapter;
import com.calbeza.babylearn.model.Level;

import java.util.ArrayList;
import java.util.List;

public class ObjectsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Pictures in the same order as soundIds; play uses one index for both, so an entry added to
     * one list needs its partner at the same place in the other.
     */
    private List<Level> items;
    private ObjectAdapter adapter;
    private CenterZoomLayoutManager layoutManager;

    private Button previousButton;
    private Button playButton;
    private Button nextButton;
    private MediaPlayer mediaPlayer;

    private int position = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finish closes the screen, and the lifecycle then
        // reaches onDestroy, which frees the player.
        finish();
    }


    /**
     * Raw sound resources, one per picture, with twelve entries like items.
     */
    private int[] soundIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objects);

        soundIds = new int[]{R.raw.airconditionr, R.raw.brifcase, R.raw.bucket, R.raw.clock,R.raw.eraser, R.raw.pencil, R.raw.fan,R.raw.book,R.raw.laptop,R.raw.usb,R.raw.sccisor,R.raw.smartphone};

        items = new ArrayList<>();
        items.add(new Level("Air Conditioner", R.drawable.air_conditioner));
        items.add(new Level("Briefcase", R.drawable.brifcase));
        items.add(new Level("Bucket", R.drawable.bucket));
        items.add(new Level("Clock", R.drawable.clcok));
        items.add(new Level("Eraser", R.drawable.eraserr));
        items.add(new Level("Pencil", R.drawable.pencil));
        items.add(new Level("Fan", R.drawable.fan));
        items.add(new Level("Books", R.drawable.books));
        items.add(new Level("Laptop", R.drawable.laptop));
        items.add(new Level("Usb Flash Drive", R.drawable.pendrive));
        items.add(new Level("Scissors", R.drawable.scissors));
        items.add(new Level("SmartPhone", R.drawable.smartphone));


        adapter = new ObjectAdapter(this, items);

        recyclerView = findViewById(R.id.recycler_object);
        layoutManager = new CenterZoomLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);




        previousButton = findViewById(R.id.previous_fruits);
        playButton = findViewById(R.id.play_fruits);
        nextButton = findViewById(R.id.next_fruits);

        // This is 1073741823, half the int range, and it is passed to scrollToPosition below.
        // 1073741823 % 12 = 3.
        position = Integer.MAX_VALUE / 2;

// Set OnClickListener for previous button
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read again from layoutManager.findFirstVisibleItemPosition() on every
                // click, so its earlier value never carries over.
                position = layoutManager.findFirstVisibleItemPosition();
                position--;
                recyclerView.smoothScrollToPosition(position);
            }
        });

// Set OnClickListener for next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                position = layoutManager.findFirstVisibleItemPosition();
                position++;
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // Starts the strip at that far-out position without animation.
        recyclerView.scrollToPosition(position);

        // Once a scroll or fling ends, the helper settles the strip so the item nearest the centre
        // is aligned.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);


        // Set OnClickListener for play button
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                position = layoutManager.findFirstVisibleItemPosition();

                // Positions this far out exceed the list size, so the remainder maps back to a
                // picture: 1073741823 % 12 = 3 picks R.raw.clock, matching "Clock" at index 3 of
                // items.
                int itemPosition = position % items.size();
                // Releasing the old player first stops any sound still playing, so presses never
                // overlap.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[itemPosition]);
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
