/*
 * Builds ten Word rows, each holding one whole times table as a single multi-line string, and
 * shows them through ColoredTextAdapter.
 */
package com.calbeza.babylearn.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.ColoredTextAdapter;
import com.calbeza.babylearn.model.Word;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the times tables of 1 to 10, one table per row, computed here.
 */
public class table extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ColoredTextAdapter adapter;
    private List<Word> tables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        tables = new ArrayList<>();
        for (int n = 1; n <= 10; n++) {
            StringBuilder rows = new StringBuilder();
            for (int i = 1; i <= 10; i++) {
                // The newline goes before every line except the first, so no table ends in a blank
                // line.
                if (i > 1) rows.append("\n");
                // Example: for n = 3 the row runs from "3 x 1 = 3" to "3 x 10 = 30".
                rows.append(n).append(" x ").append(i).append(" = ").append(n * i);
            }
            tables.add(new Word(rows.toString()));
        }

        adapter = new ColoredTextAdapter(this, tables);
        recyclerView = findViewById(R.id.recycler_table);
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(adapter);
    }
}
