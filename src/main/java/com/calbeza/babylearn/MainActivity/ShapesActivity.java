/*
 * Builds six shape Levels, shows them through ObjectAdapter in a RecyclerView scaled by
 * CenterZoomLayoutManager, and opens on an adapter position far from zero. The two buttons do not
 * keep their own count. Each tap reads the first visible item from the layout manager and
 * smooth-scrolls one step back or forward from it. LinearSnapHelper then settles the list on the
 * nearest item. The position field is only scratch space between those reads and scrolls.
 */
package com.calbeza.babylearn.MainActivity;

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

/**
 * Shows shapes in a looping carousel with previous and next buttons.
 */
public class ShapesActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ObjectAdapter adapter;
    private List<Level> shapes;
    private Button previousButton;
    private Button nextButton;
    /**
     * Holds an adapter position, not an index into shapes. It is set once to the start position
     * and then overwritten from the layout manager on every button tap.
     */
    private int position = 0;
    private CenterZoomLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shapes);
        shapes = new ArrayList<>();
        shapes.add(new Level("Circle", R.drawable.circle));
        shapes.add(new Level("Square", R.drawable.square));
        shapes.add(new Level("Triangle", R.drawable.triangle));
        shapes.add(new Level("Rectangle", R.drawable.rectangle));
        shapes.add(new Level("Star", R.drawable.star));
        shapes.add(new Level("Heart", R.drawable.heart));

        adapter = new ObjectAdapter(this, shapes);
        recyclerView = findViewById(R.id.recycler_shapes);
        layoutManager = new CenterZoomLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        previousButton = findViewById(R.id.previous_shapes);
        nextButton = findViewById(R.id.next_shapes);
        // Starts far from 0, like the other carousels. 1073741823 % 6 = 3, which is "Rectangle".
        position = Integer.MAX_VALUE / 2;

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the first visible item keeps the buttons in step after the user swipes
                // by hand or the snap helper moves the list, which a stored counter would miss.
                // Example: with 1073741823 first visible, previous scrolls to 1073741822.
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

        // Jumps without animation, unlike the buttons' smooth scrolls, so the first frame already
        // shows the start item. It comes after setAdapter and setLayoutManager, which the scroll
        // goes through.
        recyclerView.scrollToPosition(position);

        // Snapping the recyclerViewItems
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }
}
