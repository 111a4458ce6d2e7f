/*
 * Shows each sticker model's drawable in a row of the strip. A tap passes that drawable to the
 * edit activity's addStickerView, which puts a new sticker over the composition. The activity must
 * be the edit activity, because the click handler casts to it.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class Quadavan_sketch_Edit_Adapter extends RecyclerView.Adapter<Quadavan_sketch_Edit_Adapter.ViewHolder> {

    Activity activity;
    LayoutInflater inflater;
    List<Quadavan_sketch_Edit_Model> dataList;

    /**
     * Takes the edit activity type, so the cast in the click handler always holds.
     */
    public Quadavan_sketch_Edit_Adapter(Quadavan_sketch_EditActivity activity, List<Quadavan_sketch_Edit_Model> dataList) {
        this.activity=activity;
        this.dataList=dataList;
        inflater= LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public Quadavan_sketch_Edit_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.silver_sketch_filter_image,parent,false);
        return new Quadavan_sketch_Edit_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

       // Each tap adds another sticker, so tapping the same row twice gives two stickers.
       holder.img.setImageResource(dataList.get(position).getImg());
       holder.img.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {


               ((Quadavan_sketch_EditActivity) activity).addStickerView(dataList.get(position).getImg());

           }
       });
    }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.filterimage);

        }


    }


}
