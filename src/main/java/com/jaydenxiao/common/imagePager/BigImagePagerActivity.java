/*
 * Shows a list of image URLs or file paths full-screen, one per page, with a position label.
 * startImagePagerActivity packs the list and start position into the intent. onCreate copies them
 * into imgUrls, clamps the position and gives the pager an ImageAdapter, which builds one
 * ImageView per page and loads it with Glide. imgUrls is filled once, before the adapter is set,
 * and both the adapter and showIndicator read it from then on.
 */
package com.jaydenxiao.common.imagePager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of images (URLs or file paths) with a "3/5" count; tapping an image closes it.
 */
public class BigImagePagerActivity extends AppCompatActivity {

    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    private final List<String> imgUrls = new ArrayList<>();

    /** Opens the viewer on the image at position of imgUrls. */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position) {
        Intent intent = new Intent(context, BigImagePagerActivity.class);
        // The list is copied into an ArrayList because this extra needs that type. A null list is
        // sent as empty, so the viewer opens with no pages.
        intent.putStringArrayListExtra(INTENT_IMGURLS,
                imgUrls == null ? new ArrayList<String>() : new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
        // that is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_pager);

        // A missing extra leaves imgUrls empty rather than failing.
        ArrayList<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        if (urls != null) {
            imgUrls.addAll(urls);
        }
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);

        final TextView tvIndicator = findViewById(R.id.tv_image_indicator);
        ViewPager pager = findViewById(R.id.vp_big_image);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(tvIndicator, position);
            }
        });
        if (!imgUrls.isEmpty()) {
            // An out-of-range position is clamped to the list: with 5 images, 7 becomes 4 and -2
            // becomes 0. With no images it stays as sent, since showIndicator then hides the
            // label.
            position = Math.max(0, Math.min(position, imgUrls.size() - 1));
            pager.setCurrentItem(position);
        }
        // Called directly because the pager does not fire onPageSelected when the start page is 0,
        // the page it is already on.
        showIndicator(tvIndicator, position);
    }

    /**
     * The label is the 1-based position over the count: position 2 of 5 images reads "3/5". With
     * one image or none the label is hidden.
     */
    private void showIndicator(TextView tvIndicator, int position) {
        if (imgUrls.size() > 1) {
            tvIndicator.setVisibility(View.VISIBLE);
            tvIndicator.setText((position + 1) + "/" + imgUrls.size());
        } else {
            tvIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Each page's key object is its own ImageView. That is why isViewFromObject compares by
     * identity and destroyItem casts the key back to a View.
     */
    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView);
            // Glide.with the activity ties the load to the activity's lifecycle. The placeholder
            // shows while loading, and the error drawable shows if the path cannot be loaded.
            Glide.with(BigImagePagerActivity.this).load(imgUrls.get(position))
                    .apply(new RequestOptions().fitCenter()
                            .placeholder(R.drawable.ic_img_load_before)
                            .error(R.drawable.ic_img_load_failed))
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
