/*
 * Shows a scrolling strip of seventeen vehicle pictures and plays the spoken name of whichever one
 * is in view. onCreate sets up soundIds and items as parallel lists tied together only by their
 * index, attaches the adapter and layout manager to the RecyclerView, and jumps to a start
 * position far from zero. The previous, next and play buttons all begin from the layout manager's
 * first visible position. Play maps that position back into the list with a modulo and swaps in a
 * fresh MediaPlayer, which onDestroy frees.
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

public class VehiclesActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Seventeen pictures kept in step with soundIds; inserting or reordering an entry in only one
     * of the two lists makes play speak the wrong name.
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
        // finish runs after the default back handling, closing the screen so onDestroy releases
        // any player.
        finish();
    }


    // Define the sound IDs for each item
    private int[] soundIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicles);

        // Seventeen raw sounds in the same order as items; the two lengths must match, because
        // play indexes this array with a value taken modulo items.size().
        soundIds = new int[]{R.raw.aeroplane, R.raw.auto, R.raw.cab, R.raw.car, R.raw.motorcycle, R.raw.scooter, R.raw.ship, R.raw.truck,R.raw.bus,R.raw.train,R.raw.helicopter,R.raw.bycycle,R.raw.ambulance,R.raw.fireengine,R.raw.jeep,R.raw.hourcecarr,R.raw.billockcar};


        items = new ArrayList<>();
        items.add(new Level("Aeroplane", R.drawable.plan));
        items.add(new Level("Auto Rickshaw", R.drawable.autoricshaw));
        items.add(new Level("Cab", R.drawable.cab));
        items.add(new Level("Car", R.drawable.car));
        items.add(new Level("Motorcycle", R.drawable.motorcylce));
        items.add(new Level("Scooter", R.drawable.scooter));
        items.add(new Level("Ship", R.drawable.ship));
        items.add(new Level("Truck", R.drawable.truck));
        items.add(new Level("Bus", R.drawable.bus));
        items.add(new Level("Train", R.drawable.train));
        items.add(new Level("Helicopter", R.drawable.helicpter));
        items.add(new Level("Bicycle", R.drawable.bicycle));
        items.add(new Level("Ambulance", R.drawable.ambulance));
        items.add(new Level("Fire Engine", R.drawable.fire));
        items.add(new Level("Jeep", R.drawable.jeep));
        items.add(new Level("Horse Carriage", R.drawable.horce));
        items.add(new Level("Bullock Cart", R.drawable.bullockcart));


        adapter = new ObjectAdapter(this, items);

        recyclerView = findViewById(R.id.recycler_vehicals);
        layoutManager = new CenterZoomLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);






        previousButton = findViewById(R.id.previous_fruits);
        playButton = findViewById(R.id.play_fruits);
        nextButton = findViewById(R.id.next_fruits);

        // This is 1073741823, half the int range, and it is passed to scrollToPosition below.
        // 1073741823 % 17 = 12.
        position = Integer.MAX_VALUE / 2;

// Set OnClickListener for previous button
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field is read again from layoutManager.findFirstVisibleItemPosition() on every
                // click, so its earlier value never carries over.
                position = layoutManager.findFirstVisibleItemPosition();

                // One before the first visible item, so the smooth scroll moves the strip back by
                // a single picture.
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
        // Must follow the start position assignment above; otherwise the strip would open at
        // position zero, the field's initial value.
        recyclerView.scrollToPosition(position);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // Attached after the jump, it snaps each settled scroll to the item nearest the centre.
        snapHelper.attachToRecyclerView(recyclerView);


        // Set OnClickListener for play button
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                position = layoutManager.findFirstVisibleItemPosition();

                // At the start position this gives 1073741823 % 17 = 12, so play picks
                // R.raw.ambulance for "Ambulance", index 12 of items.
                int itemPosition = position % items.size();
                // Freeing the old player first stops a sound still playing before the new one
                // starts.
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
