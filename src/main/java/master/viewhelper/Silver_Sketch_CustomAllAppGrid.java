/*
 * Adapter that shows the shared arrAppList as cards with a title, a Picasso-loaded image and a
 * rating derived from each app's code. Tapping a card opens that app's store page. The item count
 * and each binding read the static list directly, so they reflect its contents at the moment
 * RecyclerView asks.
 */
package master.viewhelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quadavan.sketch.photoframe.paintart.R;
import com.squareup.picasso.Picasso;

public class Silver_Sketch_CustomAllAppGrid extends RecyclerView.Adapter<Silver_Sketch_CustomAllAppGrid.ViewHolder> {

    private Context mContext;

    public Silver_Sketch_CustomAllAppGrid(Context context) {
        mContext = context;
    }

    @NonNull
    public Silver_Sketch_CustomAllAppGrid.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.silver_sketch_app_item, parent, false));
    }

    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Silver_Sketch_AppList app = Silver_Sketch_CommonUtilities.arrAppList.get(position);
        // The position is stored as the card's view ID so that the click listener can read it
        // back. For example, the card at position 3 gets ID 3 and opens arrAppList.get(3).
        viewHolder.card_view.setId(position);
        viewHolder.card_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any failure is swallowed, including the lack of a handler for market: URIs, so
                // the tap then does nothing.
                try{
                    int id=v.getId();
                    Silver_Sketch_AppList list = Silver_Sketch_CommonUtilities.arrAppList.get(id);

                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id="+list.getPackageName()));
                    mContext.startActivity(intent);

                }catch(Exception e){ e.getStackTrace();}

            }
        });
        try{
            int rate=app.getCode();
            // The rating comes from the code, and the divisible-by-4 test runs first. Code 8 gives
            // 4.5, code 20 also gives 4.5, code 10 gives 4 and code 7 gives 5.
            if (rate % 4 == 0) {
                viewHolder.ratingBar.setRating(Float.parseFloat("4.5"));
            }
            else if (rate % 10 == 0) {
                viewHolder.ratingBar.setRating(Float.parseFloat("4"));
            } else
            {
                viewHolder.ratingBar.setRating(Float.parseFloat("5"));
            }
        }catch (Exception e){ e.getStackTrace();}

        viewHolder.textView.setText(app.getTitle());
        // Picasso loads the image asynchronously into the recycled ImageView.
        Picasso.with(mContext).load(app.getImgPath()).into(viewHolder.imageView);

    }



    /**
     * The count comes from the shared static list, so an empty list shows no cards.
     */
    public int getItemCount() {
        return Silver_Sketch_CommonUtilities.arrAppList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public CardView card_view;
        public RatingBar ratingBar;


        /**
         * Looks up the four child views once per inflated item, so binding does not repeat
         * findViewById.
         */
        public ViewHolder(View view) {

            super(view);
            textView = view.findViewById(R.id.txt_title);
            imageView = view.findViewById(R.id.iv);
            card_view = view.findViewById(R.id.card_view);
            ratingBar = view.findViewById(R.id.ratingBar);

        }
    }
}
