package com.evvaren.housekeeper.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.bean.BaseItemBean;
import com.jaydenxiao.common.commonutils.CommonAdapter;
import com.jaydenxiao.common.commonutils.CommonViewHolder;

import java.util.List;

/**
 * A list of named items (menu entries, tags), one name a row; the row named like the tag is selected.
 */
public class TagAdapter extends CommonAdapter<BaseItemBean> {

    private String tag;

    public TagAdapter(Context context, List<BaseItemBean> datas) {
        super(context, datas, R.layout.item_tag);
    }

    @Override
    public void convert(CommonViewHolder holder, BaseItemBean item, int position) {
        TextView tvName = holder.getItemView(R.id.tvName);
        tvName.setText(item.getName());
        tvName.setSelected(item.getName().equals(tag));
    }

    /** The name of the current choice (a filter's label). */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
