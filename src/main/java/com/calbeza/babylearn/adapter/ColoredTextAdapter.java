/*
 * Shows a list of Word objects as text cards whose backgrounds cycle through eight fixed colors.
 * The caller's list is held by reference and sets the item count. onCreateViewHolder inflates the
 * recycler3 layout, and onBindViewHolder sets the word text and picks a background by position.
 */
package com.calbeza.babylearn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.model.Word;

import java.util.List;

public final class ColoredTextAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Word> items;

    public ColoredTextAdapter(Context context, List<Word> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler3,parent,false);
        return new TextHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextHolder myHolder = (TextHolder)holder;
        // Same eight colors as the sentence cards. The position is divided by this length, so
        // items 0 and 8 share the first color.
        String color[] = {"#ff9800","#008000","#03a9f4","#FFC107","#448AFF","#009688","#0000ff","#FF5722"};

        Word word = items.get(position);

        myHolder.itemText.setText(word.text);
        // Position 9 picks index 1.
        int alter = position % color.length;
        myHolder.itemContainer.setBackgroundColor(Color.parseColor(color[alter]));
    }

    public static final class TextHolder extends RecyclerView.ViewHolder {
        TextView itemText;
        LinearLayout itemContainer;
        public TextHolder(View itemView) {
            super(itemView);

            // The recycler3 layout reuses the txtQuote and quoteContainer ids, so this holder
            // looks up the same ids as the quote card.
            itemText = itemView.findViewById(R.id.txtQuote);
            itemContainer = itemView.findViewById(R.id.quoteContainer);
        }
    }
}
