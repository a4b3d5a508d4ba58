/*
 * A menu with two cards that open the maths-equation screen and the times-table screen.
 */
package com.calbeza.babylearn.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.calbeza.babylearn.R;

public class book extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book);



        final CardView mathsequation=findViewById(R.id.mathsqeuation);
        mathsequation.setOnClickListener(new View.OnClickListener() {
            //defining a click method for maths equation
            @Override
            public void onClick(View v) {

                // Each card starts its screen on top of this one, so Back returns to this menu.
                Intent intent=new Intent(book.this,mathsequation.class);
                startActivity(intent);
            }



        });

        final CardView tables=findViewById(R.id.tables);
        tables.setOnClickListener(new View.OnClickListener() {
            //defining a click method for tables
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(book.this,table.class);
                startActivity(intent);
            }



        });


    }
}
