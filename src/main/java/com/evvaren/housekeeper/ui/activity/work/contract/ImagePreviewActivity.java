/*
 * Shows a full-screen pager with one image per page, starting at a chosen index. initView restyles
 * the shared title bar in black and reads the images list and index from the launching intent's
 * extras. It then hands the list to PreviewImageAdapter, which builds one ImageView per page and
 * has Glide load the page's string into it.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends AbstractActivity{

    ViewPager vpPreview;//组件图片集合
    private PreviewImageAdapter adapter;
    private ArrayList<String> paths;//组件图片集合
    private int index;//当前第index张图片


    @Override
    public void initView() {
        super.initView();
        clTitle.setBackgroundResource(R.color.black);
        tvBaseTitle.setText("");
        // setStatusBarColor exists only from API 21 and setCompoundDrawableTintList only from API
        // 23, so each call has its own version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvBaseBack.setCompoundDrawableTintList(getColorStateList(R.color.white));
        }

        // The intent must carry extras with a string list under "images"; index defaults to 0 when
        // it is absent.
        Bundle bundle = getIntent().getExtras();
        paths = bundle.getStringArrayList("images");
        index = bundle.getInt("index", 0);
        adapter = new PreviewImageAdapter(this, paths);
        vpPreview.setAdapter(adapter);
        vpPreview.setCurrentItem(index);
    }

    @Override
    public void initPresenter() {

    }

    private class PreviewImageAdapter extends PagerAdapter {
        private Context context;
        private List<String> list;

        public PreviewImageAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh ImageView that also serves as the page key returned to the
            // pager. isViewFromObject relies on that identity, and destroyItem removes the view.
            ImageView imageView = new ImageView(context);
            Glide.with(context)
                    .load(list.get(position))
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a change.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }
}
