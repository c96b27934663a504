/*
 * Shows one contract's details, fetched by id, and lets the user open or download its files. The
 * id taken from the launching intent drives one detail request. On success the result is stored in
 * detail as a ContractDetailBean, and the set methods fill the header, signers, fees, invoice and
 * related contracts from it. getFileRelatedInfo and getAnnexInfo then start more file-list
 * requests through getFiles, which routes each response by a type string to the contract document,
 * the related-file list or the attachment map. Tapping a file queues it with DownloadManager, and
 * a broadcast receiver reports when that download completes.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.RecyclerCommonAdapter;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.ContractDetailBean;
import com.evvaren.housekeeper.bean.contract.FileBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同-合同详情
 */
public class ContractDetailActivity extends AbstractActivity {
    /**
     * This stays 0 until initPresenter reads the intent. It is also 0 when the extras lack the
     * "id" key, because Bundle.getLong defaults to 0.
     */
    private long id = 0;
    /**
     * This is set only by the detail success callback. The methods that read it all run from that
     * callback or from requests it starts.
     */
    private ContractDetailBean detail;
    /**
     * The relevanceFile response replaces this list as a whole rather than adding to it.
     */
    private List<FileBean> relevanceFile = new ArrayList<>();
    /**
     * This holds the first file of the contractFile response. The document's click handler reads
     * it when the user taps, not when the handler is attached.
     */
    private FileBean contractFile;
    /**
     * Attachment files keyed by each attachment; its size also counts how many attachment
     * responses have arrived so far.
     */
    private Map<ContractDetailBean.AttachmentListBean, List<FileBean>> AttachmentFileList = new HashMap<>();
    /**
     * Each adapter is created anew whenever its data arrives, not reused.
     */
    private RecyclerCommonAdapter<ContractDetailBean.TaxListBean> taxAdapter;
    private RecyclerCommonAdapter<ContractDetailBean.RelevanceListBean> relevanceAdapter;
    private RecyclerCommonAdapter<FileBean> relevanceFileAdapter;
    private RecyclerCommonAdapter<ContractDetailBean.AttachmentListBean> attachmentAdapter;
    /**
     * This holds only the receiver registered by the most recent download, and that is the
     * receiver onDestroy unregisters.
     */
    private BroadcastReceiver broadcastReceiver;

    ProgressBar pbFundsProgress;
    TextView tvFundsProgress;
    ProgressBar pbTicketProgress;
    TextView tvTicketProgress;
    TextView tvContractDocument;
    TextView tvContractTitle;
    TextView tvContractNo;
    TextView tvContractType;
    TextView tvContractSubject;
    TextView tvContractProperty;
    TextView tvContrractStatus;
    TextView tvContractMethod;
    TextView tvContractDept;
    TextView tvContractProject;
    TextView tvContractSignDate;
    TextView tvContractDeadline;
    TextView tvContractManager;
    TextView tvContractCreateName;
    TextView tvContractCreateTime;
    TextView tvContractSupplement;
    TextView tvContractPaName;
    TextView tvContractPaLegal;
    TextView tvContractPaAddress;
    TextView tvContractPaPostcode;
    TextView tvContractPaContact;
    TextView tvContractPaContactPhone;
    TextView tvContractPaFax;
    TextView tvContractPbName;
    TextView tvContractPbLegal;
    TextView tvContractPbAddress;
    TextView tvContractPbPostcode;
    TextView tvContractPbContact;
    TextView tvContractPbContactPhone;
    TextView tvContractPbFax;
    TextView tvContractOverBudget;
    TextView tvContractPay;
    TextView tvContractTax;
    RecyclerView rvContractTaxTypeList;
    RecyclerView rvContractRelatedList;
    RecyclerView rvContractAnnexList;
    NestedScrollView nsvContract;
    FloatingActionButton fab;
    LinearLayout llTax;
    LinearLayout llNoTax;
    TextView tvInvoiceCompany;
    TextView tvInvoiceTaxId;
    TextView tvInvoiceBank;
    TextView tvInvoiceBankAccount;
    RecyclerView rvFileRelatedList;
    TextView tvContractPay2;
    TextView tvContractPcName;
    TextView tvContractPcLegal;
    TextView tvContractPcAddress;
    TextView tvContractPcPostcode;
    TextView tvContractPcContact;
    TextView tvContractPcContactPhone;
    TextView tvContractPcFax;
    TextView tvContractCostDept;
    TextView tvContractStandardContract;
    TextView tvContractSealCategory;
    TextView tvReceiveCompany;
    TextView tvReceiveBank;
    TextView tvReceiveBankAccount;
    LinearLayout llPaymentMethod;
    TextView tvContractCancelReason;
    LinearLayout llContractCancelReason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    public void initPresenter() {
        // Callers must start this screen with extras holding a long "id". Related-contract rows do
        // this with the linked contract's id.
        id = getIntent().getExtras().getLong("id");

        LogUtils.logd(String.valueOf(id));

        // The request starts here, and its success callback writes into the bound view fields.
        getContractDetail();
    }

    @Override
    public void initView() {
        super.initView();

        tvBaseTitle.setText("合同详情");
        // The button starts hidden, and only the scroll listener below shows it.
        fab.setVisibility(View.GONE);

        //滚动监听仅 API 23 及以上可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The scroll listener is only set on API 23 and above. On older versions the button
            // never becomes visible.
            nsvContract.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // More than 500 pixels of vertical scroll shows the button. For example, a
                    // scrollY of 501 shows it and a scrollY of 500 hides it.
                    if (scrollY > 500)
                        fab.setVisibility(View.VISIBLE);
                    else fab.setVisibility(View.GONE);
                }
            });
        }

        //点击回到顶部
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view scrolls back to its origin with animation, and the scroll listener then
                // hides the button again.
                nsvContract.smoothScrollTo(0, 0);
            }
        });

    }

    private void getContractDetail() {
        RetrofitUtils.getContractDetail(id, new AbstractSubscriber<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorCode, String ResultInfo) {

            }

            @Override
            public void onSuccess(BaseResult result) {
                // Code 0 means success. Any other code shows the server message in a toast, and
                // the screen keeps its unfilled views.
                if (result.code == 0) {
                    // The raw BaseResult gives data no contract type. So data is turned back into
                    // JSON text and then parsed as a ContractDetailBean.
                    detail = ContractDetailBean.objectFromData(JsonUtils.toJson(result.data));

                    // The first five calls only fill views from detail. The two get calls at the
                    // end start further requests whose answers arrive later, through getFiles.
                    setHeadView();
                    setSignView();
                    setFeeView();
                    setTicketView();
                    setRelateListView();
                    getFileRelatedInfo();
                    getAnnexInfo();
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    /**
     * type selects which section the response fills. fileIds is also captured by the callback,
     * where it is used to match attachment responses to their attachments.
     */
    private void getFiles(String type, ArrayList<Long> fileIds) {
        RetrofitUtils.getFileList(this, fileIds, new AbstractSubscriber<BaseResult<ArrayList<FileBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorCode, String message) {

            }

            @Override
            public void onSuccess(BaseResult<ArrayList<FileBean>> result) {
                if (result.code == 0) {
                    switch (type) {
                        case "contractFile":
                            // The request from setHeadView carries exactly one id, so only the
                            // first returned file is read.
                            contractFile = result.data.get(0);
                            tvContractDocument.setText(contractFile.getRemark());
                            tvContractDocument.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fileDownload(contractFile.getUrl(), contractFile.getRemark());
                                }
                            });
                            break;
                        case "relevanceFile":
                            // The new list replaces the old one, and then the related-file adapter
                            // is rebuilt around it.
                            relevanceFile = result.data;
                            setFileRelatedListView();
                            break;
                        case "AttachmentList":
                            // The attachment is the first one, still without files, whose file
                            // ids this request asked for, whatever order the responses arrive in.
                            ContractDetailBean.AttachmentListBean current = null;
                            for (ContractDetailBean.AttachmentListBean item : detail.getAttachmentList()) {
                                // List equals compares elements in order. This works because
                                // getAnnexInfo sends a copy of each attachment's own id list. For
                                // example, if attachments X and Y both list ids 7 and 8, the first
                                // response fills X and the second fills Y.
                                if (current == null && !AttachmentFileList.containsKey(item) && fileIds.equals(item.getFileIdList())) current = item;
                            }
                            AttachmentFileList.put(current, result.data);

                            // The list is built only when every attachment has an entry.
                            if (detail.getAttachmentList().size() == AttachmentFileList.size()) {
                                // A failed response or one with a nonzero code adds no entry. In
                                // that case the count never reaches the total and the attachment
                                // list is never shown.
                                setAttachmentListView();
                            }
                            break;
                    }
                } else {
                    // A nonzero code shows the server message, and the section keeps what it
                    // showed before.
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    private void setHeadView() {
        // The animated setProgress overload needs API 24, so older versions set the value without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pbFundsProgress.setProgress(detail.getMoneyProgress(), true);
            pbTicketProgress.setProgress(detail.getBillProgress(), true);
        } else {
            pbFundsProgress.setProgress(detail.getMoneyProgress());
            pbTicketProgress.setProgress(detail.getBillProgress());
        }
        // The raw progress value is shown with a percent sign, so 40 becomes "40%".
        tvFundsProgress.setText(detail.getMoneyProgress() + "%");
        tvTicketProgress.setText(detail.getBillProgress() + "%");

        ContractDetailBean.ContractHeaderBean header = detail.getContractHeader();
        tvContractTitle.setText(stringFormat(header.getContractName()));
        tvContractNo.setText(stringFormat(header.getContractNum()));

        String type = null;
        // Values 1 to 3 map to the three labels. Any other value leaves type null, which
        // stringFormat shows as "-".
        switch (header.getContractCreateType()) {
            case 1:
                type = "合同起草";
                break;
            case 2:
                type = "合同变更";
                break;
            case 3:
                type = "导入旧合同";
                break;
        }
        tvContractType.setText(stringFormat(type));

        ContractDetailBean.ContractSignerBean signerBean = detail.getContractSigner();
        ArrayList<Long> fileId = new ArrayList<>();
        fileId.add(signerBean.getContractFileId());
        // A file id of 0 marks an online contract, which opens a web page at ctmUrl. Any other id
        // fetches that one file, and the fileId list is only used in that branch.
        if (signerBean.getContractFileId() == 0) {
            tvContractDocument.setText("在线合同");
            tvContractDocument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web screen receives the label under "type" and the address under "url".
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "在线合同");
                    bundle.putString("url", header.getCtmUrl());
                    startActivity(WebHandlerActivity.class, bundle);
                }
            });
        } else {
            getFiles("contractFile", fileId);
        }

        tvContractSubject.setText(stringFormat(header.getContractSubject()));
        tvContractProperty.setText(stringFormat(header.getContractNatureDescr()));
        tvContrractStatus.setText(stringFormat(header.getContractStatus()));
        tvContractMethod.setText(stringFormat(header.getContractWay()));
        tvContractDept.setText(stringFormat(header.getInchargeDepartment()));

        String projects = "";
        for (ContractDetailBean.ProjectListBean projectListBean : detail.getProjectList()) {
            projects += projectListBean.getProjectName() + "、";
        }
        // Each name gets a "、" added after it, and this trims the last one. For example, P1 and P2
        // become "P1、P2、" and then "P1、P2". An empty project list leaves "", which shows as "-".
        if (projects.length() > 0) projects=projects.substring(0,projects.length()-1);
        tvContractProject.setText(stringFormat(projects));

        // Only the text before the first space is kept, which drops any time part. An empty value
        // splits to "", which shows as "-".
        tvContractSignDate.setText(stringFormat(header.getSigningDate().split(" ")[0]));
        // When both period values are empty the result is "~". That is not empty, so it shows as
        // "~" rather than "-".
        tvContractDeadline.setText(stringFormat(header.getContractPeriodFrom().split(" ")[0] + "~" + header.getContractPeriodTo().split(" ")[0]));
        tvContractManager.setText(stringFormat(header.getInchargeName()));
        tvContractCreateName.setText(stringFormat(header.getCreateName()));
        tvContractCreateTime.setText(stringFormat(header.getCreateTime()));
        tvContractSupplement.setText(stringFormat(header.getSupplement()));

        tvContractCostDept.setText(stringFormat(header.getCostSubject()));
        // The boolean is shown as 是 when true and 否 when false.
        tvContractStandardContract.setText(header.isStandardContract() ? "是" : "否");

        // Seal types are joined with a full-width comma, and the last comma is trimmed off in the
        // same way as for projects.
        String sealType = "";
        for (String item : detail.getSealTypeList()) {
            sealType += item + "，";
        }
        if (sealType.length() > 0) sealType = sealType.substring(0,sealType.length()-1);
        tvContractSealCategory.setText(stringFormat(sealType));

        // Only nature 1 makes the container visible. Any other nature leaves it as the layout set
        // it.
        if (header.getContractNature() == 1)
            llPaymentMethod.setVisibility(View.VISIBLE);

        //------由合同审批状态决定是否显示终结原因------//
        if (header.getAuditStatus() == 4) {
            // An audit status of 4 shows the reason, and every other status hides the container.
            llContractCancelReason.setVisibility(View.VISIBLE);
            tvContractCancelReason.setText(stringFormat(header.getCancelReason()));
        } else {
            llContractCancelReason.setVisibility(View.GONE);
        }
    }

    private void setSignView() {
        // All three signer blocks and the payee fields come from this one record.
        ContractDetailBean.ContractSignerBean signerBean = detail.getContractSigner();
        //合同主体A
        tvContractPaName.setText(stringFormat(signerBean.getSignerA()));
        tvContractPaLegal.setText(stringFormat(signerBean.getLegalPersonA()));
        tvContractPaAddress.setText(stringFormat(signerBean.getAddressA()));
        tvContractPaPostcode.setText(stringFormat(signerBean.getZipCodeA()));
        tvContractPaContact.setText(stringFormat(signerBean.getContactA()));
        tvContractPaContactPhone.setText(stringFormat(signerBean.getContactPhoneA()));
        tvContractPaFax.setText(stringFormat(signerBean.getFaxA()));
        //合同主体B
        tvContractPbName.setText(stringFormat(signerBean.getSignerB()));
        tvContractPbLegal.setText(stringFormat(signerBean.getLegalPersonB()));
        tvContractPbAddress.setText(stringFormat(signerBean.getAddressB()));
        tvContractPbPostcode.setText(stringFormat(signerBean.getZipCodeB()));
        tvContractPbContact.setText(stringFormat(signerBean.getContactB()));
        tvContractPbContactPhone.setText(stringFormat(signerBean.getContactPhoneB()));
        tvContractPbFax.setText(stringFormat(signerBean.getFaxB()));
        //合同主体C
        tvContractPcName.setText(stringFormat(signerBean.getSignerC()));
        tvContractPcLegal.setText(stringFormat(signerBean.getLegalPersonC()));
        tvContractPcAddress.setText(stringFormat(signerBean.getAddressC()));
        tvContractPcPostcode.setText(stringFormat(signerBean.getZipCodeC()));
        tvContractPcContact.setText(stringFormat(signerBean.getContactC()));
        tvContractPcContactPhone.setText(stringFormat(signerBean.getContactPhoneC()));
        tvContractPcFax.setText(stringFormat(signerBean.getFaxC()));
        //收款账号信息
        tvReceiveCompany.setText(stringFormat(signerBean.getPayeeCompany()));
        tvReceiveBank.setText(stringFormat(signerBean.getPayeeBank()));
        tvReceiveBankAccount.setText(stringFormat(signerBean.getPayeeAccount()));
    }

    private void setFeeView() {
        ContractDetailBean.ContractSignerBean signerBean = detail.getContractSigner();
        // Exactly one of the two containers is visible: llTax when isTaxInclude is true, and
        // llNoTax otherwise.
        llTax.setVisibility(signerBean.isTaxInclude() ? View.VISIBLE : View.GONE);
        llNoTax.setVisibility(signerBean.isTaxInclude() ? View.GONE : View.VISIBLE);
        // The over-budget text is always hidden here.
        tvContractOverBudget.setVisibility(View.GONE);
        // The same price goes into both views, so whichever container is visible shows it.
        tvContractPay.setText(stringFormat(String.valueOf(signerBean.getContactPrice())));
        tvContractPay2.setText(stringFormat(String.valueOf(signerBean.getContactPrice())));

        rvContractTaxTypeList.setLayoutManager(new LinearLayoutManager(this));
        //适配合同费用税率详情
        taxAdapter = new RecyclerCommonAdapter<ContractDetailBean.TaxListBean>(this, detail.getTaxList(), R.layout.item_contract_detail_tax_rate) {
            @Override
            public void convert(RecyclerViewHolder holder, ContractDetailBean.TaxListBean params, int position) {
                TextView tvTaxType = holder.getItemView(R.id.tv_tax_type);
                TextView tvTaxRate = holder.getItemView(R.id.tv_tax_rate);
                TextView tvTaxDescription = holder.getItemView(R.id.tv_tax_description);

                // Tax type 1 shows 普通税, and any other value shows 差额征税. The rate gets a percent
                // sign, so 6 becomes "6%".
                tvTaxType.setText(params.getTaxType() == 1 ? "普通税" : "差额征税");
                tvTaxRate.setText(params.getTaxRate() + "%");
                tvTaxDescription.setText(stringFormat(params.getTaxDescr()));
            }
        };
        rvContractTaxTypeList.setAdapter(taxAdapter);

    }

    /**
     * Only the first VAT entry is displayed; with none, each field shows "-".
     */
    private void setTicketView() {
        List<ContractDetailBean.VatInfoListBean> tickets = detail.getVatInfoList();
        ContractDetailBean.VatInfoListBean ticket = tickets.isEmpty() ? new ContractDetailBean.VatInfoListBean() : tickets.get(0);

        tvInvoiceCompany.setText(stringFormat(ticket.getCompany()));
        tvInvoiceTaxId.setText(stringFormat(ticket.getUnifiedSocialCode()));
        tvInvoiceBank.setText(stringFormat(ticket.getDepositBank()));
        tvInvoiceBankAccount.setText(stringFormat(ticket.getBankAccount()));
    }

    private void setRelateListView() {
        //适配关联合同视图
        relevanceAdapter = new RecyclerCommonAdapter<ContractDetailBean.RelevanceListBean>(this, detail.getRelevanceList(), R.layout.item_contract_link) {
            @Override
            public void convert(RecyclerViewHolder holder, ContractDetailBean.RelevanceListBean params, int position) {
                TextView tvLinkName = holder.getItemView(R.id.tv_link_name);
                tvLinkName.setText(params.getRelevanceContractName());

                // Tapping a row opens a new instance of this same screen for the linked contract,
                // on top of the current one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", params.getRelevanceContractId());
                        startActivity(ContractDetailActivity.class, bundle);
                    }
                });
            }
        };
        rvContractRelatedList.setLayoutManager(new LinearLayoutManager(this));
        rvContractRelatedList.setAdapter(relevanceAdapter);
    }

    private void getFileRelatedInfo() {
        ArrayList<Long> fileIds = new ArrayList<>();
        for (ContractDetailBean.FileListBean bean : detail.getFileList()) {
            // Only entries with file type 1 count as related files here, and every other entry is
            // skipped.
            if (bean.getFileType() == 1) fileIds.add(bean.getFileId());
        }
        // When there are no ids, no request is sent and the related-file list never gets an
        // adapter.
        if (fileIds.size()>0)
        getFiles("relevanceFile", fileIds);
    }

    private void setFileRelatedListView() {
        //适配关联文件视图
        rvFileRelatedList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is rebuilt around the latest relevanceFile list each time a response
        // arrives.
        relevanceFileAdapter = new RecyclerCommonAdapter<FileBean>(this, relevanceFile, R.layout.item_contract_link) {
            @Override
            public void convert(RecyclerViewHolder holder, FileBean params, int position) {
                TextView tvLinkName = holder.getItemView(R.id.tv_link_name);
                tvLinkName.setText(params.getRemark());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fileDownload(params.getUrl(), params.getRemark());
                    }
                });
            }
        };
        rvFileRelatedList.setAdapter(relevanceFileAdapter);
    }

    private void getAnnexInfo() {
        List<ContractDetailBean.AttachmentListBean> attachment = detail.getAttachmentList();

        // The map is cleared before any request is sent. This makes the count checked in getFiles
        // start from zero for this contract.
        AttachmentFileList.clear();
        for (ContractDetailBean.AttachmentListBean item : attachment) {
            // One request is sent per attachment, each with a copy of that attachment's id list.
            // With no attachments nothing is sent, and the attachment list is never built.
            getFiles("AttachmentList", new ArrayList<>(item.getFileIdList()));
        }
    }

    /**
     * Builds one row per attachment, each with a nested list of the files stored for it.
     */
    private void setAttachmentListView() {
        rvContractAnnexList.setLayoutManager(new LinearLayoutManager(this));
        //适配合同附件视图
        attachmentAdapter = new RecyclerCommonAdapter<ContractDetailBean.AttachmentListBean>(this, detail.getAttachmentList(), R.layout.item_supplier_credential) {
            @Override
            public void convert(RecyclerViewHolder holder, ContractDetailBean.AttachmentListBean params, int position) {
                TextView tvCredentialTitle = holder.getItemView(R.id.tv_credential_title);
                RecyclerView rvFileList = holder.getItemView(R.id.rv_file_list);

                tvCredentialTitle.setText(params.getFileLabel());

                // Each row gets its own nested list, and a new adapter is created every time the
                // row is bound.
                rvFileList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                // The files for this row are looked up in the map using the row's attachment as
                // the key.
                rvFileList.setAdapter(new RecyclerCommonAdapter<FileBean>(getBaseContext(), AttachmentFileList.get(params), R.layout.item_contract_link) {
                    @Override
                    public void convert(RecyclerViewHolder holder, FileBean params, int position) {
                        TextView tvLinkName = holder.getItemView(R.id.tv_link_name);

                        tvLinkName.setText(params.getRemark());

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fileDownload(params.getUrl(), params.getRemark());
                            }
                        });
                    }
                });

            }
        };
        rvContractAnnexList.setAdapter(attachmentAdapter);
    }

    /**
     * Queues the file with the system DownloadManager into the public Download directory under
     * the given name, then watches for its completion.
     */
    private void fileDownload(String url, String fileName) {

        // The URL is passed to DownloadManager exactly as the server gave it.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file's remark is used as the name of the saved file.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager downloadManager = (DownloadManager) getBaseContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns an id for the download, which the completion listener matches against.
        long reference = downloadManager.enqueue(request);

        //监听
        listener(reference);
    }

    private void listener(final long downloadId) {

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished DownloadManager
                // download. A missing id extra reads as -1.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Only the download this receiver was created for triggers the toast.
                if (id == downloadId) {
                    ToastUtil.showShort("文件已下载到 /sdcard/download 文件夹");
                }
            }
        };
        // Each download registers a new receiver, and the field is overwritten to hold the newest
        // one.
        registerReceiver(broadcastReceiver, filter);
    }

    private String stringFormat(String value) {
        // Both null and empty values show as "-", so a field with no value never appears blank.
        if (value == null) return "-";
        if (value.isEmpty()) return "-";
        return value;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is only set once a download has started, so without any download there is
        // nothing to unregister.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }

    }

}
