package com.jaydenxiao.common.base.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.R;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos (paths or URLs), at most a given number, followed by an "add" cell while
 * there is room. Tapping a photo opens it full screen, its corner button removes it, and the add
 * cell asks the listener for more.
 * <p>
 * {@link #getData()} is the grid's own list: the photos and, while there is room, an empty string
 * for the add cell at the end; so the photos are {@code getData().subList(0, getPhotoCount())}.
 */
public class NinePicturesAdapter extends BaseAdapter {

    /** Told when the add cell is tapped. */
    public interface OnClickAddListener {
        /** selectImageMax is how many photos can still be added. */
        void onClickAdd(int selectImageMax);
    }

    /** Marks the add cell in the data list. */
    private static final String ADD = "";

    private final Context mContext;
    private final int mMaxSize;
    private final OnClickAddListener mOnClickAddListener;
    private final List<String> mData = new ArrayList<>();

    public NinePicturesAdapter(Context context, int maxSize, OnClickAddListener onClickAddListener) {
        this.mContext = context;
        this.mMaxSize = maxSize;
        this.mOnClickAddListener = onClickAddListener;
        mData.add(ADD);
    }

    /** The grid's list: the photos, then the add cell's empty string while there is room. */
    public List<String> getData() {
        return mData;
    }

    /** Replaces the photos (null or empty clears them); beyond the maximum they are dropped. */
    public void setData(List<String> photos) {
        mData.clear();
        if (photos != null) {
            for (String photo : photos) {
                if (photo != null && !ADD.equals(photo) && mData.size() < mMaxSize) {
                    mData.add(photo);
                }
            }
        }
        updateAddCell();
        notifyDataSetChanged();
    }

    /** A copy of the photos, without the add cell. */
    public List<String> getPhotos() {
        return new ArrayList<>(mData.subList(0, getPhotoCount()));
    }

    public int getPhotoCount() {
        int count = mData.size();
        return count > 0 && ADD.equals(mData.get(count - 1)) ? count - 1 : count;
    }

    /** Adds the photos after the others while there is room. */
    public void addAll(List<String> photos) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        List<String> all = getPhotos();
        all.addAll(photos);
        setData(all);
    }

    /** Puts the photo at index among the photos (0 = first) if there is room. */
    public void addAt(int index, String photo) {
        if (photo == null || getPhotoCount() >= mMaxSize) {
            return;
        }
        List<String> all = getPhotos();
        all.add(Math.max(0, Math.min(index, all.size())), photo);
        setData(all);
    }

    /** Removes the photo at index among the photos. */
    public void remove(int index) {
        List<String> all = getPhotos();
        if (index < 0 || index >= all.size()) {
            return;
        }
        all.remove(index);
        setData(all);
    }

    private void updateAddCell() {
        mData.remove(ADD);
        if (mData.size() < mMaxSize) {
            mData.add(ADD);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext != null ? mContext : parent.getContext())
                    .inflate(R.layout.item_nine_pictures, parent, false);
        }
        ImageView ivPicture = convertView.findViewById(R.id.iv_nine_picture);
        TextView tvAdd = convertView.findViewById(R.id.tv_nine_add);
        TextView tvDelete = convertView.findViewById(R.id.tv_nine_delete);

        if (position >= getPhotoCount()) {
            ivPicture.setVisibility(View.GONE);
            ivPicture.setImageDrawable(null);
            tvDelete.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(v -> {
                if (mOnClickAddListener != null) {
                    mOnClickAddListener.onClickAdd(mMaxSize - getPhotoCount());
                }
            });
        } else {
            tvAdd.setVisibility(View.GONE);
            ivPicture.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            Glide.with(ivPicture).load(mData.get(position))
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.drawable.ic_img_load_before)
                            .error(R.drawable.ic_img_load_failed))
                    .into(ivPicture);
            convertView.setOnClickListener(v ->
                    BigImagePagerActivity.startImagePagerActivity(v.getContext(), getPhotos(), position));
            tvDelete.setOnClickListener(v -> remove(position));
        }
        return convertView;
    }
}
