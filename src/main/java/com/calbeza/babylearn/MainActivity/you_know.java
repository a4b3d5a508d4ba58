/*
 * Shows one easy multiple-choice trivia question and its correct answer, taken from the Open
 * Trivia Database in a category fixed by the current weekday. onCreate binds the views, formats
 * today's weekday name, maps it to a category id, shows a spinner and calls loadQuestion.
 * loadQuestion sends a Volley request. Its callback reveals the cards, dismisses whichever dialog
 * progressDialog holds at that moment and writes the question, answer and category into their
 * views. The btnhome button shows a fresh spinner and calls loadQuestion again, so each tap
 * fetches another question from the same category.
 */
package com.calbeza.babylearn.MainActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calbeza.babylearn.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class you_know extends AppCompatActivity {

    /**
     * These cards and titleView are made visible by the response callback in loadQuestion.
     */
    CardView nextCard,categoryCard,dayCard,questionCard,answerCard;
    TextView titleView,questionView,answerView,categoryView,dayView;
    Button homeButton;
    ProgressDialog progressDialog;
    /**
     * categoryId is set once in onCreate and read by every loadQuestion call.
     */
    String question,correctAnswer,category,categoryId,day;
    private RequestQueue requestQueue;
    Handler handler = new Handler();


    /**
     * Relies on categoryId, requestQueue and progressDialog already being set, so onCreate assigns
     * them before its first call.
     */
    private void loadQuestion() {

        // amount=2 asks for two questions, and difficulty=easy with type=multiple limits them to
        // easy multiple-choice ones; only correct_answer is shown, not the other choices.
        String parameters = "amount=2&category="+categoryId+"&difficulty=easy&type=multiple";
        String url = "https://opentdb.com/api.php?"+parameters;
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The cards become visible before parsing, so they show even when the
                            // body fails to parse and the views keep their previous text.
                            categoryCard.setVisibility(View.VISIBLE);
                            dayCard.setVisibility(View.VISIBLE);
                            questionCard.setVisibility(View.VISIBLE);
                            answerCard.setVisibility(View.VISIBLE);
                            titleView.setVisibility(View.VISIBLE);
                            nextCard.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();

                            JSONObject json = new JSONObject(response);

                            // getJSONArray throws JSONException when results is absent; the catch
                            // only logs it.
                            JSONArray jsonArray = json.getJSONArray("results");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i - i);
                                // question, correctAnswer and category are fields overwritten on
                                // each pass; the views show what the last pass wrote.
                                question = object.getString("question");
                                questionView.setText(question);
                                correctAnswer = object.getString("correct_answer");
                                answerView.setText(correctAnswer);
                                category = object.getString("category");
                                categoryView.setText(category);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request closes the loading dialog too, so the screen is not stuck.
                        progressDialog.dismiss();
                    }
        }
        ) {
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_know);

        questionView=findViewById(R.id.txt_know);
        answerView=findViewById(R.id.txt_ans);
        categoryView=findViewById(R.id.txt_type);
        dayView=findViewById(R.id.txt_day);
        titleView=findViewById(R.id.titleknow);
        categoryCard = findViewById(R.id.cardcatagory);
        dayCard = findViewById(R.id.cardday);
        questionCard = findViewById(R.id.cardqution);
        answerCard = findViewById(R.id.cardanswer);
        nextCard = findViewById(R.id.cardnext);

        // Milliseconds since the epoch; SimpleDateFormat.format accepts it as a Number and applies
        // the device's default time zone.
        long date = System.currentTimeMillis();
        // "EEEE" gives the full weekday name, in English so that the names below match in any
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String dayOfTheWeek = sdf.format(date);
        dayView.setText(dayOfTheWeek);
        day = dayView.getText().toString();
        // Each weekday has one fixed category id, so every question fetched on the same local day
        // comes from one category. Example: on a Tuesday categoryId is 17 and the query carries
        // category=17.
        if(day.equals("Monday")){
             categoryId= "27";}
             else if (day.equals("Tuesday")){
                 categoryId = "17";}
                 else if(day.equals("Wednesday")){
                      categoryId="22";}
                      else if (day.equals("Thursday")){
                          categoryId="21";}
                          else if(day.equals("Friday")){
                               categoryId="25";}
                               else if (day.equals("Saturday")){
                                   categoryId="9";}
                                   else if (day.equals("Sunday")){
                                       categoryId="30";}

        requestQueue = Volley.newRequestQueue(this);

        // Not cancellable, so the screen stays blocked until a callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        homeButton = findViewById(R.id.btnhome);
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the field with a new dialog, which the callbacks of the request
                    // started next dismiss through that field.
                    progressDialog = new ProgressDialog(you_know.this);
                    progressDialog.setMessage("Loading..");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    loadQuestion();
                }
            });

        // Runs last, once the queue and the dialog both exist.
        loadQuestion();
    }
}
