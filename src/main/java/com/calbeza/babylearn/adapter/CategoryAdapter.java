/*
 * Lists learning categories as cards, each with a name in a shared asset font, an image loaded by
 * Glide and a button tinted from a cycle of eight colours. Tapping a card or its button starts the
 * activity tied to that row's position, from AlphabetsActivity at position 0 to ColorsActivity at
 * position 8. Both listeners are set again on every bind, so a recycled holder always opens the
 * screen of the row it now shows.
 */
package com.calbeza.babylearn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.MainActivity.AlphabetsActivity;
import com.calbeza.babylearn.MainActivity.AnimalsActivity;
import com.calbeza.babylearn.MainActivity.ColorsActivity;
import com.calbeza.babylearn.MainActivity.FruitsActivity;
import com.calbeza.babylearn.MainActivity.ObjectsActivity;
import com.calbeza.babylearn.MainActivity.ShapesActivity;
import com.calbeza.babylearn.MainActivity.VegetablesActivity;
import com.calbeza.babylearn.MainActivity.VehiclesActivity;
import com.calbeza.babylearn.MainActivity.numbers;
import com.calbeza.babylearn.model.Tag;

import java.util.List;

/**
 * The count is the real list size, so unlike the alphabet and object adapters the positions never
 * wrap.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
        /**
         * Used to resolve colours, load images and start activities, so it must be able to start
         * activities, as an Activity can.
         */
        Context context;
        private List<Tag> items;
        private Typeface typeface;

        public CategoryAdapter(Context context, List<Tag> items) {
            this.context = context;
            this.items = items;
            // Read once per adapter and shared by every row.
            typeface = Typeface.createFromAsset(context.getAssets(),"fonts/MyPrettyCutie.ttf");
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.choose_category_item, parent, false);
            return new CategoryHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final CategoryHolder viewHolder = (CategoryHolder) holder;

            Tag item = items.get(position);
            viewHolder.nameText.setTypeface(typeface);
            viewHolder.nameText.setText(item.name);
            Glide.with(context).load(item.imageResId).into(viewHolder.imageView);

            // The colour depends only on the position, not on the item: position 10 gives 10 % 8 =
            // 2, R.color.amber, and positions 0 and 8 both get R.color.green11.
            int pos = position%8;
            int colorArray[] = {
                    R.color.green11,
                    R.color.lime,
                    R.color.amber,
                    R.color.lightblue,
                    R.color.purple,
                    R.color.indigo,
                    R.color.brown,
                    R.color.cyan
            };
            viewHolder.button.setBackgroundColor(ContextCompat.getColor(context, colorArray[pos]));

            // The position is captured when this row is bound, and the target depends on row
            // order, not on the Tag, so reordering items changes which item opens which screen.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nine cases cover positions 0 to 8; a row at position 9 or later does nothing
                    // when tapped. Each Intent is built from the application context but started
                    // through the adapter's context.
                    switch (position){
                        case 0:
                            context.startActivity(new Intent(context.getApplicationContext(), AlphabetsActivity.class));
                            break;
                        case 1:
                            context.startActivity(new Intent(context.getApplicationContext(), numbers.class));
                            break;
                        case 2:
                            context.startActivity(new Intent(context.getApplicationContext(), VehiclesActivity.class));
                            break;
                        case 3:
                            context.startActivity(new Intent(context.getApplicationContext(), ObjectsActivity.class));
                            break;
                        case 4:
                            context.startActivity(new Intent(context.getApplicationContext(), VegetablesActivity.class));
                            break;
                        case 5:
                            context.startActivity(new Intent(context.getApplicationContext(), AnimalsActivity.class));
                            break;
                        case 6:
                            context.startActivity(new Intent(context.getApplicationContext(), FruitsActivity.class));
                            break;
                        case 7:
                            context.startActivity(new Intent(context.getApplicationContext(), ShapesActivity.class));
                            break;
                        case 8:
                            context.startActivity(new Intent(context.getApplicationContext(), ColorsActivity.class));
                            break;
                    }
                }
            });

            // Repeats the row's switch, because the clickable button takes its own touches and the
            // card's listener would not see them; both lead to the same activity.
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position){
                        case 0:
                            context.startActivity(new Intent(context.getApplicationContext(), AlphabetsActivity.class));
                            break;
                        case 1:
                            context.startActivity(new Intent(context.getApplicationContext(), numbers.class));
                            break;
                        case 2:
                            context.startActivity(new Intent(context.getApplicationContext(), VehiclesActivity.class));
                            break;
                        case 3:
                            context.startActivity(new Intent(context.getApplicationContext(), ObjectsActivity.class));
                            break;
                        case 4:
                            context.startActivity(new Intent(context.getApplicationContext(), VegetablesActivity.class));
                            break;
                        case 5:
                            context.startActivity(new Intent(context.getApplicationContext(), AnimalsActivity.class));
                            break;
                        case 6:
                            context.startActivity(new Intent(context.getApplicationContext(), FruitsActivity.class));
                            break;
                        case 7:
                            context.startActivity(new Intent(context.getApplicationContext(), ShapesActivity.class));
                            break;
                        case 8:
                            context.startActivity(new Intent(context.getApplicationContext(), ColorsActivity.class));
                            break;
                    }
                }
            });
        }
        /**
         * Holds the three views of one choose_category_item row, looked up once when the holder is
         * created.
         */
        public final class CategoryHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView nameText;
            private Button button;

            public CategoryHolder(View itemView){
                super(itemView);
                nameText = itemView.findViewById(R.id.select_text);
                imageView = itemView.findViewById(R.id.select_image);
                button=itemView.findViewById(R.id.select_button);
            }
        }
}
