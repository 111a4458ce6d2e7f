/*
 * Binds each file name in the shared list to a row that decodes and shows that image. Tapping the
 * image opens a detail screen with its full path; the delete button deletes it after a Yes in a
 * confirmation dialog. A deletion removes the file from disk, then the name from the list, then
 * notifies the RecyclerView, in that order, because the list index is what locates the file. The
 * list object is the one the caller passed in, so the caller sees the removals too.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

class Quadavan_sketch_CreationAdapter extends RecyclerView.Adapter<Quadavan_sketch_CreationAdapter.ViewHolder> {
    Activity activity;
    LayoutInflater inflater;
    public ArrayList<String> imageFiles;
    /**
     * Builds the same folder as the activity's path; it is used for the path sent to the detail
     * screen.
     */
    File imageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Skretch Photo Frame/");
    /**
     * Holds only the most recently decoded bitmap; each bind overwrites it.
     */
    Bitmap bitmap;
    String absolutePath;
    public Quadavan_sketch_CreationAdapter(Quadavan_sketch_CreationActivity activity, ArrayList<String> imageFiles, String absolutePath) {
        this.activity=activity;
        this.imageFiles=imageFiles;
        this.absolutePath= absolutePath;
        inflater= LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public Quadavan_sketch_CreationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.silver_sketch_creation_item,parent,false);
        return new Quadavan_sketch_CreationAdapter.ViewHolder(view);
    }

    /**
     * pos must be a valid index into imageFiles; the file name at pos is read before the entry is
     * removed.
     */
    public void removeItem(final int pos) {

        String path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Skretch Photo Frame/";
        File file = new File(path+imageFiles.get(pos));
        // A missing file is skipped, but its entry is still removed from the list.
        if (file.exists()) {
            boolean deleted = file.delete();
            Log.e("del", "delete----"+deleted);
        }




        imageFiles.remove(pos);

        notifyItemRemoved(pos);
        // Rebinds rows from pos onward, so the click listeners, which capture position at bind
        // time, pick up the shifted positions.
        notifyItemRangeChanged(pos, imageFiles.size());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Decodes the full file on every bind; BitmapFactory.decodeFile returns null for an
        // unreadable file, which leaves the image empty.
        bitmap = BitmapFactory.decodeFile(absolutePath + "/" + imageFiles.get(position));
        holder.creationimage.setImageBitmap(bitmap);
        holder.creationimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.itemView.getContext(), Quadavan_sketch_MyCreationActivity.class);
                // position is the value captured at bind time, which is why removeItem rebinds the
                // later rows.
                intent.putExtra("path", imageDir.getAbsolutePath() + "/" + imageFiles.get(position) );
                holder.itemView.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageFiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // Each row keeps its own views, so a rebind sets the picture and click of its own row.
        ImageView creationimage, deletecreation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            creationimage=itemView.findViewById(R.id.creationimage);
            deletecreation=itemView.findViewById(R.id.deletecreation);


            // The listener is set once per holder, and getAdapterPosition at click time gives the
            // row's current index rather than its bind-time one.
            deletecreation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Are you sure to exit?");
                    // The dialog can't be cancelled, so it closes only through Yes or No.
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeItem(getAdapterPosition());
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Log.e("no", "No select");
                        }
                    });
                    //Creating dialog box
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });


        }
    }

}
