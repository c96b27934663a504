package com.evvaren.housekeeper.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.bean.BaseItemBean;
import com.jaydenxiao.common.commonutils.CommonAdapter;
import com.jaydenxiao.common.commonutils.CommonViewHolder;

import java.util.List;

/**
 * A list of named items (menu entries, tags), one name a row.
 */
public class TagAdapter extends CommonAdapter<BaseItemBean> {

    public TagAdapter(Context context, List<BaseItemBean> datas) {
        super(context, datas, R.layout.item_tag);
    }

    @Override
    public void convert(CommonViewHolder holder, BaseItemBean item, int position) {
        TextView tvName = holder.getItemView(R.id.tvName);
        tvName.setText(item.getName());
    }
}
