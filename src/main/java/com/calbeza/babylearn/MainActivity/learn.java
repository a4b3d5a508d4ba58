/*
 * Builds nine Tag rows, each a title with a drawable, and shows them as a plain vertical list
 * through CategoryAdapter. The order of the add calls is the contract with that adapter.
 * Inserting, removing or reordering one entry shifts which screen every later row opens.
 */
package com.calbeza.babylearn.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.CategoryAdapter;
import com.calbeza.babylearn.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the nine learning categories. CategoryAdapter opens a screen by row position, so the rows
 * are added in the order of its switch.
 */
public class learn extends AppCompatActivity {
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private List<Tag> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        // Position 0 is Alphabets and position 8 is Colors. A new category must go at the index
        // CategoryAdapter's switch gives it.
        categories = new ArrayList<>();
        categories.add(new Tag("Alphabets", R.drawable.apple));
        categories.add(new Tag("Numbers", R.drawable.clcok));
        categories.add(new Tag("Vehicles", R.drawable.car));
        categories.add(new Tag("Objects", R.drawable.umbrella));
        categories.add(new Tag("Vegetables", R.drawable.carrot));
        categories.add(new Tag("Animals", R.drawable.lion));
        categories.add(new Tag("Fruits", R.drawable.banana));
        categories.add(new Tag("Shapes", R.drawable.circle));
        categories.add(new Tag("Colors", R.drawable.kite));

        adapter = new CategoryAdapter(this, categories);
        recyclerView = findViewById(R.id.recycler_learn);
        // A plain LinearLayoutManager is used here, not the carousels' CenterZoomLayoutManager, so
        // rows keep their full size.
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(adapter);
    }
}
