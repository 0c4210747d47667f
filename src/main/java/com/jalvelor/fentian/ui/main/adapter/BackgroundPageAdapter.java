/*
 * Pages a ViewPager through a list of image URLs. Each page is a fresh ImageView that is added to
 * the container and filled by GlideImageLoader, with ic_load_none shown if loading fails. The
 * pager removes the view again when it destroys that page.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.image.GlideImageLoader;

import com.jalvelor.fentian.R;

import java.util.List;

public class BackgroundPageAdapter extends PagerAdapter {
    public Context context;
    public List<String> imageUrls;

    public BackgroundPageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // There is one page per URL, so an empty list gives a pager with no pages.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        container.addView(imageView);
        GlideImageLoader.loadWithError(context, imageUrls.get(position),
                R.drawable.ic_load_none, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
