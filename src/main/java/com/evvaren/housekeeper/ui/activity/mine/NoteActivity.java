/*
 * Menu screen with two report types, each of which opens the same web handler screen.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity;

public class NoteActivity extends AbstractActivity{
    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("记问题");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The card id chooses the "type" label passed to WebHandlerActivity; an id that matches
     * neither card still starts it, with an empty bundle.
     */
    public void click(View view) {
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.cvReport) {
            bundle.putString("type","报事报修");
        } else if (id == R.id.cvAreaReport) {
            bundle.putString("type","公区工单");
        }
        startActivity(WebHandlerActivity.class,bundle);
    }
}
