/*
 * Pager adapter for a promo slider backed by the shared static list
 * Silver_Sketch_CommonUtilities.mainsliderlist. Each page inflates the slider layout and loads its
 * entry's image with Picasso. Tapping a page opens that entry's store listing. The page count is
 * read from the list on every call, so an empty list gives no pages.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import master.viewhelper.Silver_Sketch_CommonUtilities;
import master.viewhelper.Silver_Sketch_MainSliderList;

    class Quadavan_sketch_SliderImageAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;

    public Quadavan_sketch_SliderImageAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Silver_Sketch_CommonUtilities.mainsliderlist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so key and view are the same object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = layoutInflater.inflate(R.layout.silver_sketch_slider_image, container, false);
        ImageView imageView = v.findViewById(R.id.sliderimage);

        Silver_Sketch_MainSliderList slide = Silver_Sketch_CommonUtilities.mainsliderlist.get(position);
        // The position is stored as the view id so the click handler can find its entry; this
        // replaces the sliderimage id on that view.
        imageView.setId(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int id = v.getId();
                    Silver_Sketch_MainSliderList appbean = Silver_Sketch_CommonUtilities.mainsliderlist.get(id);

                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + appbean.getPackageName()));
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
        // Picasso loads asynchronously, so the page can appear before its image.
        Picasso.with(context).load(slide.getImgPath()).into(imageView);

        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast needs the slider layout's root to be a LinearLayout, since that root is the
        // view instantiateItem added.
        container.removeView((LinearLayout) object);
    }
}
