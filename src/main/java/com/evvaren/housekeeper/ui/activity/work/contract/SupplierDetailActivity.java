/*
 * Displays one supplier's record, loaded by the id passed in the launching intent. initPresenter
 * reads the id and calls getData. getData converts the response into detail and sorts its
 * attachments by file type: type 2 goes to an evaluation group, type 3 to a license group, and
 * everything else (including type 4 proofs) to a general list. It then starts one file-metadata
 * request per non-empty group through getFileList. The general list's response sets fileList and
 * calls showSupplier, which fills the text fields, the proof image strip and the qualification
 * grid. Each credential group's response is stored in creditFileMap, and the credential list is
 * built once every group has answered. Tapping a credential file starts a DownloadManager
 * download, and a broadcast receiver shows a toast when that download completes.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.RecyclerCommonAdapter;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.FileBean;
import com.evvaren.housekeeper.bean.contract.SupplierCreditBean;
import com.evvaren.housekeeper.bean.contract.SupplierDetailBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商资料
 */

public class SupplierDetailActivity extends AbstractActivity {

    // 供应商名称
    TextView tvSupplierName;
    // 供应商编号
    TextView tvSupplierNo;
    // 统一信用代码
    TextView tvSupplierCreditCode;
    // 法定代表人
    TextView tvSupplierLegal;
    // 所属行业
    TextView tvSupplierIndustry;
    // 注册地址
    TextView tvSupplierAddress;
    // 籍贯
    TextView tvSupplierHomeland;
    // 联系人
    TextView tvSupplierContact;
    // 联系人电话
    TextView tvSupplierPhone;
    // 城市
    TextView tvSupplierCity;
    // 供应商性质
    TextView tvSupplierType;
    // 合作类别
    TextView tvSupplierCooperate;
    // 经营范围
    TextView tvSupplierBusinessScope;
    // 证件，认证证书，目录证书，其他证件
    RecyclerView rvSupplierIdList;
    // 合作证明
    RecyclerView rvSupplierProofList;
    /**
     * Bound by the view binder but not otherwise used in this class.
     */
    LinearLayout llSupplierDetailContainer;
    /**
     * Made visible only after the scroll view has moved more than 500 pixels down. Clicking it
     * scrolls back to the top.
     */
    FloatingActionButton fab;
    // 滚动容器
    NestedScrollView nsvSupplier;
    /**
     * A two-column grid showing the qualification number of each cooperation that has one.
     */
    RecyclerView rvQualificationNumber;

    /**
     * Supplier id read from the intent extras. It is sent to the detail request.
     */
    private Long id;
    /**
     * Parsed detail response. It is read by showSupplier, initProofAdapter and
     * initQualificationNumberAdapter, so those must run only after getData has set it.
     */
    private SupplierDetailBean detail;

    /**
     * Adapter for rvSupplierIdList, created once all credential groups have their files.
     */
    private RecyclerCommonAdapter<SupplierCreditBean> CreditAdapter;
    private RecyclerCommonAdapter<FileBean> ProofAdapter;
    /**
     * Receiver registered by listener. It is unregistered in onDestroy when it is not null.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * 存放不同情况的附件列表
     */
    private Map<String, List<FileBean>> creditFileMap = new HashMap<>();
    /**
     * Metadata for the general attachments. It is an empty list when the supplier has none of
     * those, and initProofAdapter looks up proof files in it.
     */
    private List<FileBean> fileList;
    /**
     * Credential groups in display order: evaluation, then cooperations in list order, then
     * license. Its size is the number of group requests started, and it is also the backing list
     * of CreditAdapter.
     */
    List<SupplierCreditBean> credits = new ArrayList<>();

    @Override
    public void initPresenter() {
        // The caller must put the supplier id under "id". Bundle.getLong returns 0 when that key
        // is absent.
        id = getIntent().getExtras().getLong("id");
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplier_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // tvBaseTitle is inherited from AbstractActivity.
        tvBaseTitle.setText(R.string.title_activity_supplier_detail);
        // 兼容6.0以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23 (M). On older versions no
            // listener is set, and the button keeps whatever visibility the layout gives it.
            nsvSupplier.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // scrollY is in pixels. For example, scrolling to 600 shows the button, and
                    // returning to 500 or less hides it.
                    if (scrollY > 500) {
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        fab.setVisibility(View.GONE);
                    }
                }
            });
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsvSupplier.smoothScrollTo(0, 0);
            }
        });

        // The credential groups stack vertically, while the proof images scroll horizontally.
        // rvQualificationNumber gets its grid layout manager later, in
        // initQualificationNumberAdapter.
        LinearLayoutManager rvIdListLayoutManager = new LinearLayoutManager(this);
        rvIdListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSupplierIdList.setLayoutManager(rvIdListLayoutManager);
        LinearLayoutManager rvProofListLayoutManager = new LinearLayoutManager(this);
        rvProofListLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSupplierProofList.setLayoutManager(rvProofListLayoutManager);
    }

    /**
     * 获取附件列表
     *
     * @param type    用于区分不同情况的附件列表
     * @param fileIds 附件id列表
     */
    private void getFileList(final String type, List<Long> fileIds) {
        // The ids are copied into a new ArrayList, and that copy is what the request sends.
        ArrayList<Long> fileIdList = new ArrayList<>(fileIds);
        // The group is captured when the request starts, because getData adds each group to
        // credits just before calling this method. The response arrives later, possibly after more
        // groups have been added. For example, with groups A then B both requested, reading the
        // last element at A's response time would return B.
        final SupplierCreditBean creditBean = "Credits".equals(type) ? credits.get(credits.size() - 1) : null;
        RetrofitUtils.getFileList(this, fileIdList, new AbstractSubscriber<BaseResult<ArrayList<FileBean>>>() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(BaseResult<ArrayList<FileBean>> result) {
                // A non-zero code is ignored here with no message, and failures in onFailed are
                // ignored as well.
                if (result.code == 0) {
                    switch (type) {
                        // The general attachment list only feeds proof matching, so showSupplier
                        // must wait until fileList is set.
                        case "supplierFileList":
                            // 附件列表
                            fileList = result.data;
                            // 证件和证明视图
                            showSupplier();
                            break;
                        // 信誉证件分类列表
                        case "Credits":
                            // 取出对应的分类名称
                            SupplierCreditBean bean = creditBean;
                            // 添加这一项分类的图片文件列表
                            creditFileMap.put(bean.getName(), result.data);
                            // Counts groups that have answered against groups started. For
                            // example, with evaluation, one cooperation and license, the list is
                            // built on the third response, whichever order the responses come in.
                            // If any group's request fails or returns a non-zero code, the counts
                            // never match and the credential list stays empty.
                            if (credits.size() == creditFileMap.size()) {
                                // 所有信誉证件数据就绪，填充信誉证件列表
                                initCreditsAdapter();
                            }
                            break;
                    }
                }
            }
        });

    }

    /**
     * 显示证件和证明视图
     */
    private void showSupplier() {
        // Runs only after getData has set detail, either from the general list's response or
        // directly when there are no general attachments.
        tvSupplierName.setText(detail.getSupplierName());
        tvSupplierNo.setText(detail.getSupplierNo());
        tvSupplierCreditCode.setText(detail.getUnifiedSocialCode());
        tvSupplierLegal.setText(detail.getLegalPerson());
        tvSupplierIndustry.setText(detail.getIndustry());
        tvSupplierAddress.setText(detail.getRegisteredAddress());
        tvSupplierHomeland.setText(detail.getRegcity());
        tvSupplierContact.setText(detail.getContact());
        tvSupplierPhone.setText(detail.getContactPhone());
        tvSupplierCity.setText(detail.getAreaName());
        tvSupplierType.setText(detail.getSupplierType());
        // 合作类别
        String cooperate = "";
        // Joins the cooperation names with "、". For example, "设计" and "施工" become "设计、施工、", and
        // the next step trims that to "设计、施工".
        for (SupplierDetailBean.SupplierCooperateRelListBean bean : detail.getSupplierCooperateRelList()) {
            cooperate += bean.getCooperate() + "、";
        }
        // 去掉末尾的分隔符
        if (cooperate.length() > 0) {
            // The separator is one character, so removing the last character drops exactly the
            // trailing "、". An empty list skips this step and leaves an empty string.
            cooperate = cooperate.substring(0, cooperate.length() - 1);
        }
        tvSupplierCooperate.setText(cooperate);

        tvSupplierBusinessScope.setText(detail.getBusinessScope());

        // Proof matching needs fileList. On the path with no general attachments it is an empty
        // list, so no proof images are shown.
        initProofAdapter();
        initQualificationNumberAdapter();
    }

    private void getData() {
        // The response data is untyped, so it is converted into SupplierDetailBean below.
        RetrofitUtils.getSupplierDetail(id, new AbstractSubscriber<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (baseResult.code == 0) {
                    // Converts the generic data to JSON and back to turn it into a
                    // SupplierDetailBean.
                    detail = (SupplierDetailBean) JsonUtils.fromJson(JsonUtils.toJson(baseResult.data), SupplierDetailBean.class);
                    List<Long> supplierFileId = new ArrayList<>();
                    List<Long> credit = new ArrayList<>();
                    List<Long> license = new ArrayList<>();
                    // With no parsed detail, the method returns before any request or view update,
                    // so the screen stays as laid out.
                    if (detail == null) {
                        return;
                    }
                    // Sorts attachments by type. For example, files of types 1, 2 and 4 put the
                    // type 1 and type 4 ids in supplierFileId and the type 2 id in credit.
                    for (SupplierDetailBean.SupplierFileListBean bean : detail.getSupplierFileList()) {
                        if (bean.getFileType() == 2) {
                            credit.add(bean.getFileId());
                        } else if (bean.getFileType() == 3) {
                            license.add(bean.getFileId());
                        } else {
                            supplierFileId.add(bean.getFileId());
                        }
                    }
                    // 附件列表
                    if (supplierFileId.size() > 0) {
                        getFileList("supplierFileList", supplierFileId);
                    } else {
                        fileList = new ArrayList<>();
                        showSupplier();
                    }
                    // 获取信誉证件列表
                    // 评估资料
                    if (credit.size() > 0) {
                        // Each group is appended to credits immediately before its request starts,
                        // because getFileList takes the last element of credits as that request's
                        // group.
                        SupplierCreditBean bean = new SupplierCreditBean();
                        bean.setName("评估资料");
                        credits.add(bean);
                        getFileList("Credits", credit);
                    }
                    // 合作认证资料
                    for (SupplierDetailBean.SupplierCooperateRelListBean bean : detail.getSupplierCooperateRelList()) {
                        SupplierCreditBean subBean = new SupplierCreditBean();
                        subBean.setName(bean.getCooperate());
                        // A cooperation with no file ids gets no group and no request, so it is
                        // left out of the credential list. It still appears in the cooperation
                        // text and, if it has a qualification number, in the grid.
                        if (bean.getFileId().size() > 0) {
                            credits.add(subBean);
                            getFileList("Credits", bean.getFileId());
                        }
                    }
                    // 营业执照
                    if (license.size() > 0) {
                        SupplierCreditBean bean = new SupplierCreditBean();
                        bean.setName("营业执照");
                        credits.add(bean);
                        getFileList("Credits", license);
                    }
                } else {
                    // Shows the server's message for any non-zero code.
                    ToastUtil.showShort(baseResult.msg);
                }
            }

            // Request failures are ignored here, and no message is shown.
            @Override
            public void onFailed(String errorCode, String errorMsg) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 初始化资质编号列表
     */
    private void initQualificationNumberAdapter() {
        // Only cooperations with a non-null qualification number get a grid cell.
        List<SupplierDetailBean.SupplierCooperateRelListBean> list = new ArrayList<>();
        for (SupplierDetailBean.SupplierCooperateRelListBean bean : detail.getSupplierCooperateRelList()) {
            if (bean.getQualificationNum() != null) {
                list.add(bean);
            }
        }
        // Two columns, so four entries fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvQualificationNumber.setLayoutManager(layoutManager);

        RecyclerCommonAdapter<SupplierDetailBean.SupplierCooperateRelListBean> adapter = new RecyclerCommonAdapter<SupplierDetailBean.SupplierCooperateRelListBean>(this, list, R.layout.item_qualification_number) {
            @Override
            public void convert(RecyclerViewHolder holder, SupplierDetailBean.SupplierCooperateRelListBean bean, int position) {
                // The title id comes from the com.evvaren.housekeeper.beta R class, while the
                // value id comes from this app's R class.
                TextView tvTitle = (TextView) holder.getItemView(com.evvaren.housekeeper.beta.R.id.tv_title);
                TextView tvNumber = (TextView) holder.getItemView(R.id.tv_value);
                // The title is the cooperation name followed by "资质编号".
                tvTitle.setText(bean.getCooperate() + "资质编号");
                tvNumber.setText(bean.getQualificationNum());
            }
        };

        rvQualificationNumber.setAdapter(adapter);
    }

    /**
     * 初始化信誉证件列表
     */
    private void initCreditsAdapter() {
        // Each row shows a group name and a nested vertical list of that group's files, looked up
        // in creditFileMap by the group's name.
        CreditAdapter = new RecyclerCommonAdapter<SupplierCreditBean>(this, credits, R.layout.item_supplier_credential) {

            @Override
            public void convert(RecyclerViewHolder holder, final SupplierCreditBean item, int position) {
                TextView title = (TextView) holder.getItemView(R.id.tv_credential_title);
                title.setText(item.getName());
                RecyclerView rv = (RecyclerView) holder.getItemView(R.id.rv_file_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
                rv.setLayoutManager(layoutManager);
                // The nested list reads creditFileMap when the row is bound. By then every group
                // has an entry, because this adapter is created only after the counts match.
                rv.setAdapter(new RecyclerCommonAdapter<FileBean>(getBaseContext(), creditFileMap.get(item.getName()), R.layout.item_contract_link) {
                    @Override
                    public void convert(RecyclerViewHolder holder, final FileBean bean, int position) {
                        TextView textView = (TextView) holder.getItemView(R.id.tv_link_name);
                        textView.setText(bean.getRemark());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Downloads the file under its remark, which becomes the file name
                                // in the public Downloads directory.
                                fileDownload(bean.getUrl(), bean.getRemark());
                            }
                        });
                    }
                });
            }
        };

        rvSupplierIdList.setAdapter(CreditAdapter);
    }

    private void initProofAdapter() {
        // 筛选类型为合作证明的资料
        List<FileBean> proofList = new ArrayList<>();
        final ArrayList<String> images = new ArrayList<>();
        // Goes through the attachments in detail order and collects the type 4 ones found in
        // fileList. images gets the URL at the same index as proofList, so an adapter position is
        // also an index into images.
        for (SupplierDetailBean.SupplierFileListBean bean : detail.getSupplierFileList()) {
            if (bean.getFileType() == 4) {
                for (FileBean fileBean : fileList) {
                    // A proof attachment whose id is not in fileList is skipped, so proofList can
                    // be shorter than the number of type 4 attachments.
                    if (fileBean.getId() == bean.getFileId()) {
                        proofList.add(fileBean);
                        images.add(fileBean.getUrl());
                    }
                }
            }
        }
        // 合作证明列表
        ProofAdapter = new RecyclerCommonAdapter<FileBean>(this, proofList, R.layout.item_contract_image) {
            @Override
            public void convert(RecyclerViewHolder holder, FileBean item, final int position) {
                ImageView imageView = (ImageView) holder.getItemView(R.id.iv_contract_image);
                // Crops the image to fill the view, then rounds its corners with
                // GlideRoundTransform.
                Glide.with(getBaseContext()).load(item.getUrl())
                        .transform(new CenterCrop(), new GlideRoundTransform(getBaseContext())).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Sends the full URL list together with the tapped position, so the
                        // preview opens at that image and can move to the others.
                        bundle.putStringArrayList("images", images);
                        bundle.putInt("index", position);
                        startActivity(ImagePreviewActivity.class, bundle);
                    }
                });
            }
        };

        // This runs on each showSupplier call and replaces any earlier proof adapter.
        rvSupplierProofList.setAdapter(ProofAdapter);
    }

    // 文件下载
    private void fileDownload(String url, String fileName) {
        // 创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 指定下载路径和下载文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // 获取下载管理器
        DownloadManager downloadManager = (DownloadManager) getBaseContext().getSystemService(Context.DOWNLOAD_SERVICE);

        // 添加一个下载任务
        listener(downloadManager.enqueue(request));
    }

    /**
     * Registers a new receiver for each download and compares the completion broadcast's id with
     * the one returned by enqueue. For example, if enqueue returned 42, only a broadcast carrying
     * EXTRA_DOWNLOAD_ID 42 shows the toast, and a broadcast without the extra reads as -1.
     */
    private void listener(final long Id) {
        // 注册广播监听系统的下载完成事件。
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long ID = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (ID == Id) {
                    ToastUtil.showShort("文件已下载到 /sdcard/download 文件夹");
                }
            }
        };
        // The field is overwritten on each call, so it holds the receiver for the most recent
        // download.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a download there is no registered receiver, and unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered. The null check avoids
        // that case.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
