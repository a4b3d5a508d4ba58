/*
 * Shows a scrolling strip of fourteen vegetable pictures with previous, next and play buttons, and
 * speaks the name of the picture in view. onCreate builds soundIds and items as parallel lists
 * joined only by index, hands items to the adapter, and scrolls to a start position far from zero.
 * Each button reads the first visible position from the layout manager. Previous and next move one
 * step from it, and play reduces it modulo fourteen to choose a sound. One MediaPlayer field is
 * shared by play and onDestroy.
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

public class VegetablesActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Same order as soundIds; item i and soundIds[i] must name the same vegetable, because play
     * looks both up with one index.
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
        // finish after the default back handling closes the screen, and the lifecycle then reaches
        // onDestroy, which frees the player.
        finish();
    }


    /**
     * Filled in onCreate with fourteen raw sounds, one for each picture.
     */
    private int[] soundIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vegetables);

        // Define the sound resources for each item
        soundIds = new int[]{R.raw.tomato, R.raw.potato, R.raw.onion, R.raw.chili, R.raw.cabage, R.raw.cucumber, R.raw.brinjal, R.raw.carrot, R.raw.lemon, R.raw.cauliflower, R.raw.corn, R.raw.garlic, R.raw.pease, R.raw.bhindi};


        items = new ArrayList<>();
        items.add(new Level("Tomatoes", R.drawable.tomato));
        items.add(new Level("Potatoes", R.drawable.potatoes));
        items.add(new Level("Onions", R.drawable.onion));
        items.add(new Level("Chili", R.drawable.chili));
        items.add(new Level("Cabbage", R.drawable.cabbage));
        items.add(new Level("Cucumbers", R.drawable.cucumber));
        items.add(new Level("Brinjal", R.drawable.brinjal));
        items.add(new Level("Carrot", R.drawable.carrot));
        items.add(new Level("Lemon", R.drawable.lemon));
        items.add(new Level("Cauliflower", R.drawable.cauli));
        items.add(new Level("Corn", R.drawable.corn));
        items.add(new Level("Garlic", R.drawable.garlic));
        items.add(new Level("Peas", R.drawable.peas));
        items.add(new Level("Lady's Fingers", R.drawable.ladyfinger));



        // Create the adapter
        adapter = new ObjectAdapter(this, items);

        recyclerView = findViewById(R.id.recycler_vegetable);
        layoutManager = new CenterZoomLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        previousButton = findViewById(R.id.previous_fruits);
        playButton = findViewById(R.id.play_fruits);
        nextButton = findViewById(R.id.next_fruits);

        // This is 1073741823, half the int range, and it is passed to scrollToPosition below.
        // 1073741823 % 14 = 7.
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

                // One past the first visible item; the smooth scroll brings it in and the snap
                // helper then aligns it.
                position++;
                recyclerView.smoothScrollToPosition(position);
            }
        });
        recyclerView.scrollToPosition(position);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // From here on, every settled scroll snaps the item closest to the centre into place.
        snapHelper.attachToRecyclerView(recyclerView);


        // Set OnClickListener for play button
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                position = layoutManager.findFirstVisibleItemPosition();
                // The position is far above fourteen, so the remainder gives the list index:
                // 1073741823 % 14 = 7 selects R.raw.carrot and "Carrot".
                int itemPosition = position % items.size();
                // The previous player is released first, cutting off a sound still playing.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // MediaPlayer.create returns a player already prepared, so start can follow
                // directly.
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
