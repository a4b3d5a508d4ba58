/*
 * Binds a list of Badge items to alphabet cards in a RecyclerView that scrolls almost without end,
 * wrapping positions back to the start of the list. Each card shows the item's label in a font
 * loaded once from assets and its image, loaded by Glide from a resource id.
 */
package com.calbeza.babylearn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.model.Badge;

import java.util.List;

public final class AlphabetAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Badge> items;
    private Typeface typeface;

    public AlphabetAdapter(Context context, List<Badge> items) {
        this.context = context;
        this.items = items;
        // Read once here and shared by every bound row.
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/MyPrettyCutie.ttf");
    }

    // Effectively endless list; positions wrap around the items
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.cardviewalphabets, parent, false);
        return new AlphabetHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlphabetHolder viewHolder = (AlphabetHolder) holder;

        // The list must not be empty, since a remainder by zero throws ArithmeticException.
        // Example: with 26 items, position 27 binds item 1 and position 52 binds item 0.
        position %= items.size();
        Badge item = items.get(position);
        viewHolder.nameText.setText(item.label);
        viewHolder.nameText.setTypeface(typeface);

        // Glide loads into the recycled ImageView, replacing the image left from the row it showed
        // before.
        Glide.with(context).load(item.imageResId).into(viewHolder.imageView);

    }

    public final class AlphabetHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameText;

        public AlphabetHolder(View itemView){
            super(itemView);
            nameText = itemView.findViewById(R.id.alphabet_text);
            imageView = itemView.findViewById(R.id.object);

        }
    }
}
