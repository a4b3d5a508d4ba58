/*
 * Shows a quote of the day, today's weekday name and two or three task cards chosen by a weekday
 * passed in the "nday" extra. With a network connection, a Volley request fetches the quote as
 * JSON, shows it and caches body and author in preferences. When offline or on a request error,
 * the cached pair is shown, or a built-in default if nothing has been cached. The weekday sets the
 * card labels; the labels are then read back and matched to attach click listeners, so the texts
 * set and the texts matched must stay identical.
 */
package com.calbeza.babylearn.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calbeza.babylearn.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;

public class daily_learn extends AppCompatActivity {
    private RequestQueue requestQueue;
    String quoteUrl="https://favqs.com/api/qotd" ;
    /**
     * savedQuote and savedAuthor are loaded from preferences before any request, so both the
     * offline branch and the error listener can show them.
     */
    String quoteBody,quoteAuthor,savedQuote,savedAuthor;
    TextView quoteView,authorView;
    TextView dayNameView;
    String weekday;
    TextView task1Text,task2Text,task3Text;
    String task1Label,task2Label,task3Label;
    CardView card1,card2,card3;
    TextView task3Extra;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_learn);

        requestQueue=Volley.newRequestQueue(this);

        quoteView=findViewById(R.id.quotes);
        // A TextView scrolls as a marquee only while selected, when its layout asks for marquee
        // ellipsizing.
        quoteView.setSelected(true);

        authorView=findViewById(R.id.authore);

        // we used SharedPeferences to save the quote's and authore's name and load using that
        SharedPreferences sharedPreferences = getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE);
        // The defaults apply until a fetch has succeeded and cached a quote under these same keys.
        savedQuote = sharedPreferences.getString("quot", "I am a slow walker, but I never walk back.");
        savedAuthor= sharedPreferences.getString("auth", "Abraham Lincoln");


        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting is also true while a connection is still forming, so the request
        // can still fail and reach the error listener.
        final boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();


        if(isConnected)
        {

            // A StringRequest built from only a URL issues a GET, and Volley delivers both
            // listeners on the main thread, so they may touch views directly.
            StringRequest stringRequest = new StringRequest(
                    quoteUrl,

                    // Response listener: parses the quote of the day
                    new Response.Listener<String>() {

                        // Takes the response from the request
                        @Override
                        public void  onResponse(String response) {
                            JSONObject obj=null;
                            try {
                                // The reply must hold a "quote" object with "body" and "author"
                                // strings. A missing key throws JSONException, which is caught, so
                                // neither the views nor the cache change.
                                obj=new JSONObject(response);
                                JSONObject qu =obj.getJSONObject("quote");
                                quoteBody=qu.getString("body");
                                quoteAuthor=qu.getString("author");
                                quoteView.setText(quoteBody);
                                authorView.setText(" -"+quoteAuthor);


                                //we are saving the quote and author name with SharedPreferences to show the quote and authore name if no interner
                                SharedPreferences.Editor editor = getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE).edit();
                                editor.putString("quot", quoteBody);
                                editor.putString("auth", quoteAuthor);
                                // commit writes synchronously, so the new pair is stored before
                                // this listener returns and is read on the next start.
                                editor.commit();

                            }catch(JSONException e ){
                                e.printStackTrace();

                            }
                        }
                        // Error listener: shows the saved quote, as when offline
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void  onErrorResponse(VolleyError error) {
                            // Shows the pair read at startup, since this session caches only on
                            // success.
                            quoteView.setText(savedQuote);
                            authorView.setText(" -"+savedAuthor);
                        }
                    }){
            };
            requestQueue .add(stringRequest);
        }else {
            quoteView.setText(savedQuote);
            authorView.setText(" -"+savedAuthor);
        }

        dayNameView=findViewById(R.id.dayname);
        // "EEEE" gives the full day name in the default locale, taken from the clock and not from
        // the extra.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
        long date = System.currentTimeMillis();
        String dayName= simpledateformat.format(date);
        dayNameView.setText(dayName);
        // The caller must supply this extra; when it is missing, weekday is null and the first
        // comparison below throws.
        weekday= getIntent().getStringExtra("nday");

        task1Text=findViewById(R.id.task1);
        task2Text=findViewById(R.id.task2);
        task3Text=findViewById(R.id.task3);
        task3Extra=findViewById(R.id.ttaskk3);
        card1=findViewById(R.id.ctask1);
        card2=findViewById(R.id.ctask2);
        card3=findViewById(R.id.ctask3);



        // Matches exact, case-sensitive English day names; any other value leaves the layout's
        // labels and attaches no listeners. Only Tuesday and Thursday make the third card and its
        // extra text visible.
        if(weekday.equals("Monday")){
            task1Text.setText("ALPHABETS");
            task2Text.setText("COLOURS");
        }else if(weekday.equals("Tuesday")){
            task3Extra.setVisibility(View.VISIBLE);
            card3.setVisibility(View.VISIBLE);
            task1Text.setText("NUMBERS");
            task2Text.setText("SHAPES");
            task3Text.setText("DRAWING");
        }else if(weekday.equals("Wednesday")){
            task1Text.setText("VEHICLES");
            task2Text.setText("FRUITS");
        }else if(weekday.equals("Thursday")){
            task3Extra.setVisibility(View.VISIBLE);
            card3.setVisibility(View.VISIBLE);
            task1Text.setText("OBJECTS");
            task2Text.setText("ANIMALS");
            task3Text.setText("TRUE OR\nFALSE");
        }else if(weekday.equals("Friday")){
            task1Text.setText("VEGETABLES");
            task2Text.setText("MATHS\nEQUTIONS");
        }else if(weekday.equals("Saturday")){
            task1Text.setText("POEMS");
            task2Text.setText("MATHS\nTIMES TABLE");
        }else if(weekday.equals("Sunday")){
            task1Text.setText("GAME");
            task2Text.setText("VIDEO");
        }

         // Labels are read back from the views, so each block below must test the exact strings
         // set above, newlines included.
         task1Label=task1Text.getText().toString();
         task2Label=task2Text.getText().toString();
         task3Label=task3Text.getText().toString();


        // Monday: alphabets and colors.
        if(task1Label.equals("ALPHABETS")&&task2Label.equals("COLOURS") ) {

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, AlphabetsActivity.class);
                    startActivity(intent);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, ColorsActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Tuesday: numbers, shapes and drawing on the third card.
        if(task1Label.equals("NUMBERS")&&task2Label.equals("SHAPES")&&task3Label.equals("DRAWING")) {

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, numbers.class);
                    startActivity(intent);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, ShapesActivity.class);
                    startActivity(intent);
                }
            });
            card3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, drawing.class);
                    startActivity(intent);
                }
            });

        }

        // Wednesday: vehicles and fruits.
        if(task1Label.equals("VEHICLES")&&task2Label.equals("FRUITS") ) {

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, VehiclesActivity.class);
                    startActivity(intent);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, FruitsActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Thursday: the third card, labelled true or false, opens practice.
        if(task1Label.equals("OBJECTS")&&task2Label.equals("ANIMALS")&&task3Label.equals("TRUE OR\nFALSE")) {

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, ObjectsActivity.class);
                    startActivity(intent);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, AnimalsActivity.class);
                    startActivity(intent);
                }
            });
            card3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, practice.class);
                    startActivity(intent);
                }
            });

        }

        // Friday: vegetables and maths equations; the second label must match the Friday text
        // character for character.
        if(task1Label.equals("VEGETABLES")&&task2Label.equals("MATHS\nEQUTIONS") ) {

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, VegetablesActivity.class);
                    startActivity(intent);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, mathsequation.class);
                    startActivity(intent);
                }
            });
        }

        // Saturday: poems and times tables.
        if(task1Label.equals("POEMS")&&task2Label.equals("MATHS\nTIMES TABLE")) {

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, poem.class);
                    startActivity(intent);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, table.class);
                    startActivity(intent);
                }
            });

        }

        // Sunday: game and video.
        if(task1Label.equals("GAME")&&task2Label.equals("VIDEO") ) {

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, game.class);
                    startActivity(intent);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(daily_learn.this, video.class);
                    startActivity(intent);
                }
            });
        }

    }
}
