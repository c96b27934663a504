/*
 * Shows a searchable, filterable list of equipment records for the community and company kept in
 * shared preferences, next to a column of categories with item counts. The search text, level and
 * status filters live in fields; getData reads them to fetch the equipment list, and
 * getCategoryData reads them to rebuild the category column, while a chosen category narrows only
 * getData. Level and status are picked from half-width popups under the header bars, and either
 * choice resets the category, refreshes the list and reloads the categories. Pull-to-refresh
 * drives list reloads by resetting paging before each fetch, and tapping a row opens
 * EquipmentFileActivity with that record.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.jaydenxiao.common.commonutils.CommonAdapter;
import com.jaydenxiao.common.commonutils.CommonViewHolder;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.BaseItemBean;
import com.evvaren.housekeeper.bean.EquipmentCategory;
import com.evvaren.housekeeper.bean.EquipmentCategoryGroup;
import com.evvaren.housekeeper.bean.EquipmentDetails;
import com.evvaren.housekeeper.bean.EquipmentLevel;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.adapter.TagAdapter;
import com.evvaren.housekeeper.util.ViewUtils;
import com.evvaren.housekeeper.widget.CustomPopWindow;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentFileListActivity extends AbstractActivity {

    EditText etSearch;
    ImageView imgClear;
    RelativeLayout rlSearch;
    TextView tvLevel;
    Guideline gl;
    TextView tvStatus;
    ListView lv;
    ListView lvCategory;
    SmartRefreshLayout srl;
    LinearLayout llTop1;
    LinearLayout llTop2;

    /**
     * Backing list shared with adapter: getData fills it and the row click reads it by position,
     * so it must match what the ListView shows.
     */
    private List<EquipmentDetails> equipmentDetails = new ArrayList<>();
    private CommonAdapter<EquipmentDetails> adapter;
    /**
     * Current search text; when it is null or empty, no numberOrName filter is sent.
     */
    private String content;
    /**
     * index is the page currently loaded, starting at 1, and when it is 1 a successful getData
     * replaces the list instead of appending. totalPage is set to 1 on each refresh and is
     * compared with index before another page is loaded.
     */
    private long totalPage;
    private long index = 1;
    /**
     * Position drawn as selected in the category column; it resets to 0, the prepended
     * all-categories entry, whenever level or status changes.
     */
    private int selectItem = 0;

    private CustomPopWindow listPopWindow;
    /**
     * Header text captured when a filter bar is tapped, then handed to the popup's TagAdapter
     * through setTag.
     */
    private String tag;
    private List<BaseItemBean> equipmentLevels = new ArrayList<>();
    private List<EquipmentCategory> equipmentCategories = new ArrayList<>();
    /**
     * A levelId of 0 or an empty categoryId leaves that filter out of the requests.
     */
    private long levelId;
    private String categoryId;
    private CommonAdapter<EquipmentCategory> equipmentCategoryAdapter;
    /**
     * 0 means all statuses; 1 to 4 are the codes behind the row icons and are sent as the status
     * filter.
     */
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_file_list;
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText(R.string.equipment_file);
        // When the box becomes empty, whether by typing or by the clear icon, the text filter is
        // dropped and both lists reload; non-empty text only shows the clear icon, and searching
        // waits for the search button.
        etSearch.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence text, int start, int before, int count) {
                if (TextUtils.isEmpty(text)) {
                    imgClear.setVisibility(View.GONE);
                    content = "";
                    getData();
                    getCategoryData();
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // initData must come before getCategoryData, because getCategoryData notifies
        // equipmentCategoryAdapter, which initData creates. The level list only feeds the level
        // popup, so its request can start first.
        getLevelData();
        initData();
        getCategoryData();
    }

    private void initData() {
        adapter = new CommonAdapter<EquipmentDetails>(this, equipmentDetails, R.layout.item_equipment_file) {
            @Override
            public void convert(CommonViewHolder holder, EquipmentDetails obj, int pos) {
                TextView tvName = (TextView) holder.getItemView(R.id.tvName);
                TextView tvLocation = (TextView) holder.getItemView(R.id.tvEquipmentLocation);
                TextView tvCode = (TextView) holder.getItemView(R.id.tvCode);
                ImageView imgFinish = (ImageView) holder.getItemView(R.id.imgFinish);

                tvName.setText(FormatUtil.checkValue(obj.name));
                tvLocation.setText("编码：" + FormatUtil.checkValue(obj.equipmentNumber));
                // An empty level name is shown as '-'.
                tvCode.setText("等级：" + (TextUtils.isEmpty(obj.levelName) ? "-" : obj.levelName));

                // Status codes 1 to 4 each set an icon; any other value sets none, so the row
                // keeps whatever image the view already had.
                switch (obj.status) {
                    case 1:
                        //正常
                        imgFinish.setImageResource(R.mipmap.icon_equipment_normal);
                        break;
                    case 2:
                        //停机
                        imgFinish.setImageResource(R.mipmap.icon_equipment_stop);
                        break;
                    case 3:
                        //故障
                        imgFinish.setImageResource(R.mipmap.icon_equipment_break);
                        break;
                    case 4:
                        //维修
                        imgFinish.setImageResource(R.mipmap.icon_equipment_maintenance);
                        break;
                }
            }
        };

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EquipmentDetails details = equipmentDetails.get(position);
                Bundle bundle = new Bundle();
                // The record is passed whole under equipmentDetail, and its id is also passed
                // alone under equipmentId.
                bundle.putSerializable("equipmentDetail", details);
                bundle.putSerializable("equipmentId", details.id);

                startActivity(EquipmentFileActivity.class, bundle);
            }
        });

        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setEnableRefresh(true);
        // Pull-down refresh is on and load-more is off. A refresh empties the list at once, resets
        // paging and fetches again.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                equipmentDetails.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                totalPage = 1;
                getData();
            }
        });
        // autoRefresh fires the refresh listener above, which performs the first list load.
        srl.autoRefresh();
        srl.setEnableAutoLoadMore(false);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page only while index is below totalPage; with index 1 and
                // totalPage 1 it closes the footer and shows a last-page toast instead.
                if (index < totalPage) {
                    index++;
                    getData();
                } else {
                    ViewUtils.closeRefresh(srl);
                    ToastUtil.showShort("已经是最后一页了");
                }
            }
        });

        equipmentCategoryAdapter = new CommonAdapter<EquipmentCategory>(this, equipmentCategories, R.layout.item_equipment_category) {
            @Override
            public void convert(CommonViewHolder holder, EquipmentCategory obj, int pos) {
                TextView tvName = (TextView) holder.getItemView(R.id.tvName);
                // Each entry shows the name with its count in parentheses on a second line; for
                // example, name A with nums 12 shows A over (12).
                tvName.setText(obj.categorpName + "\n(" + obj.nums + ")");
                if (pos == selectItem) {
                    tvName.setSelected(true);
                } else {
                    tvName.setSelected(false);
                }
            }
        };
        lvCategory.setAdapter(equipmentCategoryAdapter);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category choice refetches only the equipment list; the category column and its
                // counts stay as they are.
                selectItem = position;
                equipmentCategoryAdapter.notifyDataSetChanged();
                categoryId = equipmentCategories.get(position).categorpId;
                getData();
            }
        });
    }

    /**
     * The list is cleared and the adapter notified before the request. After a failed or non-zero
     * response, the column stays empty.
     */
    private void getCategoryData() {
        equipmentCategories.clear();
        equipmentCategoryAdapter.notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        // Uses the same level, status and text filters as getData but no categoryId, so the counts
        // cover every category under the other filters.
        if (levelId != 0) {
            map.put("levelId", levelId);
        }
        if (status != 0) {
            map.put("status", status);
        }
        if (!TextUtils.isEmpty(content)) {
            map.put("numberOrName", content);
        }
        map.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));

        RetrofitUtils.getEquipmentCategoryGroup(this, map, new AbstractSubscriber<BaseResponse<EquipmentCategoryGroup>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String msg) {
            }

            @Override
            public void onSuccess(BaseResponse<EquipmentCategoryGroup> baseResponse) {
                if (baseResponse.code == 0) {
                    // A made-up first entry is added so that position 0 means all categories. It
                    // takes its count from the group's all total, and no categorpId is set on it
                    // here.
                    EquipmentCategory allCategory = new EquipmentCategory();
                    allCategory.categorpName = "全部";
                    EquipmentCategoryGroup datas = baseResponse.data;
                    equipmentCategories.add(allCategory);
                    if (datas != null) {
                        allCategory.nums = datas.all;
                        equipmentCategories.addAll(datas.groupCategorps);
                    }
                    equipmentCategoryAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(baseResponse.msg);
                }
            }
        });
    }

    private void getLevelData() {
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));

        RetrofitUtils.getEquipmentLevelList(this, map, new AbstractSubscriber<BaseResponse<List<EquipmentLevel>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String msg) {
                LogUtils.logi(code);
            }

            @Override
            public void onSuccess(BaseResponse<List<EquipmentLevel>> baseResponse) {
                // Levels are only ever appended, with an all-levels entry first. This request is
                // made once, from initPresenter, so the popup lists each level once.
                if (baseResponse.code == 0 && baseResponse.data != null) {
                    equipmentLevels.add(new EquipmentLevel("全部"));
                    equipmentLevels.addAll(baseResponse.data);
                } else {
                    ToastUtil.showShort(baseResponse.msg);
                    LogUtils.logi(baseResponse.msg);
                }
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("numberOrName", content);
        }

        map.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));

        // Each optional filter is added only when it is set, so unset filters are missing from the
        // map rather than sent as empty values.
        if (levelId != 0) {
            map.put("levelId", levelId);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        if (status != 0) {
            map.put("status", status);
        }

        RetrofitUtils.getEquipmentFileList(this, map, new AbstractSubscriber<BaseResponse<List<EquipmentDetails>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String msg) {
                ViewUtils.closeRefresh(srl);
            }

            @Override
            public void onSuccess(BaseResponse<List<EquipmentDetails>> baseResponse) {
                // The refresh indicator is closed on both success and failure, so the spinner does
                // not stay up.
                ViewUtils.closeRefresh(srl);
                if (baseResponse.code == 0) {
                    // Page 1 replaces the list and later pages append to it; a successful response
                    // with null data on page 1 leaves the list empty.
                    if (index == 1) {
                        equipmentDetails.clear();
                    }
                    if (baseResponse.data != null) {
                        List<EquipmentDetails> detailsList = baseResponse.data;
                        equipmentDetails.addAll(detailsList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(baseResponse.msg);
                }
            }
        });
    }

    /**
     * Handles every view that was bound with a click listener, told apart by id.
     */
    public void click(View view) {
        switch (view.getId()) {
            default:
                break;
            case com.evvaren.housekeeper.beta.R.id.imgClear:
                etSearch.setText("");
                // setText above already triggers the text watcher, which clears content and
                // reloads both lists.
                content = "";
                break;
            case com.evvaren.housekeeper.beta.R.id.rlSearch:
                KeyBordUtil.hideSoftKeyboard(etSearch);
                search();
                break;
            case R.id.llTop1:
                // The header's current text is stored before the popup is built, so the popup's
                // adapter gets it.
                tag = tvLevel.getText().toString().trim();
                KeyBordUtil.hideSoftKeyboard(etSearch);
                showLevelPopListView();
                break;
            case R.id.llTop2:
                tag = tvStatus.getText().toString().trim();
                KeyBordUtil.hideSoftKeyboard(etSearch);
                showStatusPopListView();
                break;
        }

    }

    private void search() {
        // The trimmed input becomes the filter. Blank input, including spaces only, shows a prompt
        // and fetches nothing, but content is still overwritten.
        content = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入搜索内容");
        } else {
            getData();
            getCategoryData();
        }
    }

    private void showStatusPopListView() {
        View statusView = LayoutInflater.from(this).inflate(R.layout.pop_task_status_list, null);

        handleStatusListView(statusView);

        // The popup is half the screen wide and full height, dropped under the status bar. It is
        // kept in listPopWindow so the handlers can dismiss it.
        listPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(statusView)
                .enableOutsideTouchableDissmiss(true)
                .size(DisplayUtil.getScreenWidth(this) / 2, ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
                .showAsDropDown(llTop2, 0, 0);
    }

    private void handleStatusListView(View contentView) {
        ListView lv = (ListView) contentView.findViewById(R.id.lv);

        LinearLayout llContainer = (LinearLayout) contentView.findViewById(R.id.ll_container);
        // Tapping the container around the list closes the popup without making a choice.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopWindow.dissmiss();
            }
        });
        // Positions 0 to 4 match the status codes, and the lookup after the switch relies on that.
        final List<BaseItemBean> mTimes = new ArrayList<>();
        mTimes.add(new EquipmentLevel("全部"));
        mTimes.add(new EquipmentLevel("正常"));
        mTimes.add(new EquipmentLevel("停机"));
        mTimes.add(new EquipmentLevel("故障"));
        mTimes.add(new EquipmentLevel("维修"));

        TagAdapter adapter = new TagAdapter(this, mTimes);
        adapter.setTag(tag);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseItemBean itemBean = (BaseItemBean) parent.getAdapter().getItem(position);
                tvStatus.setText(FormatUtil.checkValue(itemBean.getName()));

                // index is changed here, but the autoRefresh below runs the refresh listener,
                // which sets it to 1 before fetching.
                index = 0;

                // Maps the label to a status code; for example, the third label gives status 2,
                // and mTimes.get(2) writes that same label back into tvStatus.
                switch (itemBean.getName()) {
                    case "全部":
                        status = 0;
                        break;
                    case "正常":
                        status = 1;
                        break;
                    case "停机":
                        status = 2;
                        break;
                    case "故障":
                        status = 3;
                        break;
                    case "维修":
                        status = 4;
                        break;
                    default:
                        break;
                }
                // The category filter is dropped and position 0 is selected, because the column is
                // rebuilt for the new status.
                categoryId = "";
                selectItem = 0;
                tvStatus.setText(mTimes.get(status).getName());
                srl.autoRefresh();
                listPopWindow.dissmiss();
                getCategoryData();
            }
        });
    }

    private void showLevelPopListView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_task_status_list, null);

        handleLevelListView(contentView);

        listPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableOutsideTouchableDissmiss(true)
                .size(DisplayUtil.getScreenWidth(this) / 2, ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
                .showAsDropDown(llTop1, 0, 0);
    }

    private void handleLevelListView(View contentView) {
        ListView lv = (ListView) contentView.findViewById(R.id.lv);

        LinearLayout llContainer = (LinearLayout) contentView.findViewById(R.id.ll_container);
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopWindow.dissmiss();
            }
        });

        // The popup lists equipmentLevels directly, so its entries, starting with the all-levels
        // one, are whatever getLevelData loaded.
        TagAdapter adapter = new TagAdapter(this, equipmentLevels);
        adapter.setTag(tag);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EquipmentLevel selected = (EquipmentLevel) parent.getAdapter().getItem(position);
                tvLevel.setText(FormatUtil.checkValue(selected.getName()));

                // The picked level's id becomes the filter, and an id of 0 means no level filter
                // is sent.
                levelId = selected.id;
                categoryId = "";
                selectItem = 0;
                srl.autoRefresh();
                listPopWindow.dissmiss();
                getCategoryData();
            }
        });
    }
}
