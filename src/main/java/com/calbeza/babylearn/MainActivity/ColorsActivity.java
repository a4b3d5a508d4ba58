/*
 * Shows a snapping carousel of colours drawn by a ColorNumberAdapter, which is given only a
 * context. The colour values come from the R.array.colors resource, and their count is the modulus
 * play uses. Previous and next scroll one item from the layout manager's first visible position.
 * Play maps that position to a colour index and plays the matching sound from audioResIds. A
 * single MediaPlayer is kept between presses and released in onDestroy.
 */
package com.calbeza.babylearn.MainActivity;

import android.content.Intent;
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
import com.calbeza.babylearn.adapter.ColorNumberAdapter;

public class ColorsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ColorNumberAdapter adapter;
    private CenterZoomLayoutManager layoutManager;
    private Button previousButton;
    private Button playButton;
    private Button nextButton;
    private int position = 0;
    private MediaPlayer mediaPlayer;
    private int[] audioResIds;

    /**
     * Click handler taking a View. It opens the learn screen with a new intent and does not finish
     * this one.
     */
    public void back(View view) {
        startActivity( new Intent(this,learn.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors);
        // Play indexes this array by position % colors.length, so R.array.colors must not have
        // more than these 11 entries, and entry i must name colour i.
        audioResIds = new int[]{
                R.raw.red, R.raw.yallow, R.raw.blue, R.raw.orange,
                R.raw.white, R.raw.green, R.raw.browen, R.raw.black,
                R.raw.gray, R.raw.pink, R.raw.purple
        };

        // Read once and captured by the play handler, which uses only its length. The adapter is
        // built from the context alone, so this array is not passed to it here.
        final int[] colors = getApplicationContext().getResources().getIntArray(R.array.colors);
        adapter = new ColorNumberAdapter(getApplicationContext());
        layoutManager = new CenterZoomLayoutManager();
        recyclerView = findViewById(R.id.recycler_colors);
        previousButton = findViewById(R.id.previous_colors);
        playButton = findViewById(R.id.play_colors);
        nextButton = findViewById(R.id.next_colors);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Starts at 1073741823, which is exactly 11 × 97612893. The start therefore reduces to
        // index 0, R.raw.red, when there are 11 colours and that item is first visible.
        position = Integer.MAX_VALUE / 2;

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from layoutManager.findFirstVisibleItemPosition() on every click, so the step
                // starts from what it reports now rather than from the last stored value.
                position = layoutManager.findFirstVisibleItemPosition();
                position--;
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
        // An instant jump to the start position before snapping is attached.
        recyclerView.scrollToPosition(position);

        // Snapping the recyclerViewItems
        new LinearSnapHelper().attachToRecyclerView(recyclerView);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = layoutManager.findFirstVisibleItemPosition();
                // For example, with 11 colours a first visible position of 1073741830 gives index
                // 7, which is R.raw.browen's neighbour R.raw.black.
                int audioIndex = position % colors.length;
                // The old player is released before the next one is created, so presses do not
                // pile up players and a running sound is cut off.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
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
