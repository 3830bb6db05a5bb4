/*
 * Pages through image strings in a ViewPager. notifyDataSetChanged(String[]) stores the array and
 * refreshes the pager, and getCount reports its length. instantiateItem inflates a page, starts
 * its image load and adds the page to the container. The page view itself is the key that
 * destroyItem removes and isViewFromObject matches by identity.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.util.Tool;

public class ServerDetailsImageAdapter extends PagerAdapter {
    private Context context;
    private String[] images = new String[0];

    public ServerDetailsImageAdapter(Context context){
        this.context = context;
    }

    public void notifyDataSetChanged(String[] strings){
        this.images = strings;
        // A null array becomes empty so getCount can read its length; an empty array gives zero
        // pages.
        if (images == null){
            images = new String[0];
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because PagerAdapter expects the adapter itself to add the
        // page to the container, as done below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_server_details_image, container, false);
        ImageView imageView = view.findViewById(R.id.iv_image);
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, images[position], R.mipmap.icon_default, R.mipmap.icon_default, imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
