/*
 * Lets the user pick a company and then one of its communities from a two-level picker, saves the
 * choice, and opens building selection. initPresenter looks up the user manager, initData shows
 * the saved community name on the label, and getCompany loads the companies. It then calls
 * getCommunity, which sends one community request per company and builds the picker once every
 * reply is in. options1Items and options2Items are shared by index: entry i of options2Items holds
 * the communities of company i, which is what the picker and the selection callback rely on.
 */
package com.telmetor.common.select;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telmetor.base.XActivity;
import com.telmetor.data.CacheUtil;
import com.telmetor.utils.SharedPreUtils;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.bean.Community;
import com.evvaren.housekeeper.bean.Company;
import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.ui.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCommunityActivity extends XActivity {

    TextView tvLocation;
    private UserManager manager;
    private SharedPreUtils SpUtils;
    private List<Company> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<Community>> options2Items = new ArrayList<>();
    boolean isFirst;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SelectCommunityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading is asynchronous, so on the first resume both lists are still empty and the
        // picker is opened from getCommunity instead; on later resumes, such as returning here, it
        // reopens while isFirst is true.
        if (options1Items.size() > 0 && options2Items.size() > 0) {
            if (isFirst) {
                showPickerView();
            }
        }
    }
    @Override
    public void initPresenter() {
        // The manager is looked up by a string key and cast, so that key must be registered as a
        // UserManager.
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        initData();
        getCompany();
    }

    public void initData() {
        isFirst = true;
        tvLocation = findViewById(R.id.tv_location);
        SpUtils = SharedPreUtils.Companion.getInstance(this);
        // An empty default means nothing was saved yet, which shows the placeholder prompt.
        String location_str = SpUtils.get("key_community_name", "");
        if (TextUtils.isEmpty(location_str)) {
            tvLocation.setText("请选择项目");
        } else {
            tvLocation.setText(location_str);
        }

        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before both lists are filled do nothing, so the picker never opens on
                // partial data.
                if (options1Items.size() > 0 && options2Items.size() > 0) {
                    showPickerView();
                }
            }
        });
    }

    private int num = 0;


    /**
     * 获取公司
     */
    private void getCompany() {
        // Without a network nothing is loaded, so later label taps stay inert.
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtil.showShort("请连接网络");
            return;
        }

        manager.getCompany(new ResultCallBack<List<Company>>() {
            @Override
            public void success(List<Company> companyList) {
                // An empty company list stops here and no community requests or picker follow.
                if (companyList.size() > 0) {
                    options1Items.addAll(companyList);
                    getCommunity(companyList);
                }
            }

            @Override
            public void error(String erroMsg) {
                ToastUtil.showShort(erroMsg);
            }
        });
    }

    /**
     * 获取小区
     *
     * @param comList 公司列表
     */
    private void getCommunity(final List<Company> comList) {
        // Results are keyed by company index because replies can arrive in any order.
        final ArrayMap array = new ArrayMap<>();
        for (int i = 0; i < comList.size(); i++) {
            // The loop index is copied so each callback stores its list under its own company's
            // position.
            final int finalI = i;
            manager.findAllCommunity(comList.get(i).getId(), new ResultCallBack<List<Community>>() {
                @Override
                public void success(List<Community> com) {
                    num++;
                    array.put(finalI, com);
                    // num counts every reply; a failed community request is counted here with an
                    // empty list, so num still reaches comList.size() and the picker is built and
                    // shown. num is a field and is never reset, so calling getCommunity a second
                    // time would overshoot the total.
                    if (num == comList.size()) {//数据请求完毕
                        // For example, with three companies whose replies arrive for indexes 2, 0,
                        // 1, num hits 3 on the last one, keys sort to 0, 1, 2 and options2Items
                        // lines up with options1Items.
                        Object[] keys = array.keySet().toArray();
                        Arrays.sort(keys);//ArrayMap自动排序了，以防万一继续排序
                        for (Object object : keys) {
                            List<Community> comList = (List<Community>) array.get(object);
                            // Each stored list must be an ArrayList for this cast; the error path
                            // passes one.
                            options2Items.add((ArrayList<Community>) comList);
                            LogUtils.logi("object=" + object);
                        }
                        SPUtils.getSharedStringData(getApplicationContext(), "communityName");

                        if (options1Items.size() > 0 && options2Items.size() > 0) {
                            showPickerView();
                        }

                    }
                }

                @Override
                public void error(String erroMsg) {
                    ToastUtil.showShort(erroMsg);
                    success(new ArrayList<Community>());
                }
            });
        }

    }

    /*pickerview*/

    private void showPickerView() {// 弹出选择器

        // option1 indexes the company and option2 the community within that company's list.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items.size() > 0) {
                    options1Items.get(option1).getPickerViewText();
                }
                String communityName = "";
                //如果是小区
                if (options2Items.size() > 0 && options2Items.get(option1).size() > 0)
                    communityName = options2Items.get(option1).get(option2).getPickerViewText();
                // A company whose community list is empty, for example after a failed request,
                // leaves communityName empty and only shows the prompt.
                if (TextUtils.isEmpty(communityName)) {
                    ToastUtil.showShort("请选择项目");
                } else {
                    Community community = options2Items.get(option1).get(option2);
                    Company company = options1Items.get(option1);
                    // The same five keys are written both to shared preferences and to CacheUtil,
                    // so both stores hold the same selection.
                    SpUtils.put("key_company_id", "" + company.getId());
                    SpUtils.put("key_company_name", "" + company.getCompanyName());
                    SpUtils.put("key_community_id", community.getId() + "");
                    SpUtils.put("key_community_name", community.getCommunityName() + "");
                    // key_key_name stores the community's picker text, passed through checkValue.
                    SpUtils.put("key_key_name", FormatUtil.checkValue(communityName));
                    CacheUtil.INSTANCE.sString("key_company_id", "" + company.getId());
                    CacheUtil.INSTANCE.sString("key_company_name", "" + company.getCompanyName());
                    CacheUtil.INSTANCE.sString("key_community_id", community.getId() + "");
                    CacheUtil.INSTANCE.sString("key_community_name", community.getCommunityName() + "");
                    CacheUtil.INSTANCE.sString("key_key_name", FormatUtil.checkValue(communityName));
                    tvLocation.setText(FormatUtil.checkValue(communityName));
                    // Building selection opens only after the selection is stored.
                    SelectBuildingActy.Companion.newInstance(SelectCommunityActivity.this);
                    SpUtils.get("first", false);

                }
            }
        })
                .setTitleText("请选择小区")
                .setTextColorCenter(ContextCompat.getColor(this, com.evvaren.housekeeper.R.color.text_color_blue))
                .setDividerColor(ContextCompat.getColor(this, com.evvaren.housekeeper.R.color.text_color_blue))
                .setTextColorCenter(ContextCompat.getColor(this, com.evvaren.housekeeper.R.color.text_color_blue))
                .setContentTextSize(20)
                .build();

        // setPicker pairs the two lists by index, so both must have one entry per company, which
        // holds once every reply has been counted.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    @Override
    public int getLayoutId() {
        return com.evvaren.housekeeper.R.layout.activity_select_community2;
    }
}
