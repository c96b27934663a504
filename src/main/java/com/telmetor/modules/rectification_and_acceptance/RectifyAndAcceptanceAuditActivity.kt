/*
 * Lets a user accept or reject a rectification item with a remark and up to three photos. The
 * photos are uploaded first, and the returned file ids and urls go with the remark and result in
 * one accept request. newInstance stores the target id in the companion before starting the
 * screen, and a button press reads it. Picked photos come back through onActivityResult, which
 * refreshes the adapter, imgPaths and the counter. When the request succeeds, a refresh signal is
 * posted on a shared LiveData channel and the screen closes.
 */
package com.telmetor.modules.rectification_and_acceptance

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telmetor.base.XActivity
import com.telmetor.data.model.CheckImg
import com.telmetor.data.model.RectifyAndAcceptanceAuditReq
import com.telmetor.model.LiveDataManager
import com.telmetor.utils.Tools
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.jaydenxiao.common.commonutils.LogUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.base.AbstractActivity
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.CommonUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_rectification_and_acceptance_audit.*
import java.io.File
import java.util.Locale

class RectifyAndAcceptanceAuditActivity : XActivity() {
    // 整改验收 id
    companion object {
        /**
         * Held in the companion, so every instance shares it and it keeps the last value passed to
         * newInstance.
         */
        var id: String = ""

        fun newInstance(context: Context, id: String = "") {
            this.id = id
            context.startActivity(
                Intent(
                    context,
                    RectifyAndAcceptanceAuditActivity::class.java
                )
            )
        }
    }

    private var manager: UserManager? = null;
    private lateinit var ninePicturesAdapter: NinePicturesAdapter

    private var permissions: RxPermissions? = null
    private var tempFile: File? = null
    private var photoUri: Uri? = null
    /**
     * Only checked for emptiness before upload; the paths actually uploaded are read from the
     * adapter.
     */
    var imgPaths: List<String> = ArrayList()
    override fun initPresenter() {
        initData()
        initClick()
    }

    /**
     * Remark captured in verifyData and read later inside the upload callback.
     */
    var mContent = ""

    private fun initClick() {
        // 验收通过
        btn_1.setOnClickListener {
            verifyData(2)
        }
        // This button sends result 1, while btn_1 sends 2.
        btn_2.setOnClickListener {
            verifyData(1)
        }
    }

    /**
     * Checks run in order, and the first failing one shows its tip and stops: empty remark, remark
     * longer than the counter limit, no photos, then the id.
     */
    private fun verifyData(isVerify: Int) {
        mContent = et_remarks.text.toString()

        if (mContent.isEmpty()) {
            showTipInput("验收意见")
        } else if (mContent.length > tilInput.counterMaxLength) {
            tilInput.error =
                "签到内容不能超过" + tilInput.counterMaxLength + "字符"
            showTip("签到内容不能超过" + tilInput.counterMaxLength + "字符")
        } else if (imgPaths.isEmpty()) {
            showTipSelect("上传照片");
        } else if (id.isNotEmpty()) {
            val data = ninePicturesAdapter.data
            if (ninePicturesAdapter.photoCount>0){
                // Only the first photoCount entries of the adapter data are uploaded; with 2
                // photos these are indices 0 and 1.
                val strings = data.subList(0, ninePicturesAdapter.photoCount)
                LogUtils.logi(strings.size.toString()+"===strings====="+strings)
                var progressDialog: Dialog = startProgressDialog("图片上传中")
                // The dialog is closed on both success and error, and the accept request is sent
                // only after the upload succeeds.
                manager!!.putImgs(strings, object : ResultCallBack<List<MyFile>> {
                    override fun success(myFiles: List<MyFile>) {
                        AbstractActivity.stopProgressDialog(progressDialog)
                        val req = RectifyAndAcceptanceAuditReq()
                        LogUtils.logi("下一步0"+myFiles.size)
                        for (myFile in myFiles) {
                            val id = myFile.id
                            val s = myFile.url
                            val checkImg = CheckImg(id, s)
                            req.checkImgs.add(checkImg)
                        }

                        // The loop's local id is out of scope here, so this is the companion id,
                        // not a file id.
                        req.id = id;// 整改验收id
                        req.checkRemark = mContent;// 验收意见
                        req.checkResult = isVerify.toString();// 验收结果 1不通过 2通过
                        submitRequest(req);
                        LogUtils.logi("下一步")
                    }

                    override fun error(msg: String) {
                        showTip("上传图片错误=====$msg")
                        AbstractActivity.stopProgressDialog(progressDialog)
                    }
                })
            }
        }
    }

    private fun initData() {
        tvBaseTitle.sText(Tools.getString(R.string.td_rectification_and_acceptance))
        manager =
            SystemServiceRegistry.getManager("UserManager") as UserManager
        // Each tap on add opens the picker for the remaining slots: with one photo already chosen
        // it asks for 3 - 1 = 2.
        ninePicturesAdapter = NinePicturesAdapter(this, picturnNum,
            object : NinePicturesAdapter.OnClickAddListener {
                override fun onClickAdd(i: Int) {
                    CommonUtils.choosePhoto(
                        this@RectifyAndAcceptanceAuditActivity,
                        picturnNum - ninePicturesAdapter.photoCount
                    )
                }

            })
        // Shows the chosen count over the limit, for example "0/3" at start.
        tvNum.text = String.format(Locale.CHINESE,"%d/$picturnNum", ninePicturesAdapter.photoCount)
        mgv_img.adapter = ninePicturesAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rectification_and_acceptance_audit
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK && requestCode == CommonUtils.CHOOSE_PHOTO && intent != null) {
            ninePicturesAdapter.addAll(CommonUtils.getPhotos(intent))
            // Falls back to an empty list when the adapter returns null, so the photo check in
            // verifyData still works.
            imgPaths = ninePicturesAdapter.photos ?: ArrayList()
            tvNum.text = String.format(Locale.CHINESE,"%d/$picturnNum", ninePicturesAdapter.photoCount)
        }
    }

    /**
     * Initialized at construction, so it is already 3 when initData reads it, even though it is
     * declared further down.
     */
    val picturnNum = 3

    private fun submitRequest(rectifyAndAcceptanceAuditReq: RectifyAndAcceptanceAuditReq) {
        RetrofitUtils.acceptRectify(this, rectifyAndAcceptanceAuditReq,
            object : AbstractSubscriber<BaseResponse<*>>() {
                public override fun onCompleted() {}
                // Failures do nothing here, and the screen stays open.
                public override fun onFailed(errorMsg: String, errorCode: String) {}
                public override fun onSuccess(t: BaseResponse<*>) {
                    if (t.isSuccess) {
                        // Posted before finish so whatever observes this key can reload; the
                        // payload is a bare Any.
                        LiveDataManager.getInstance()?.with<Any>("refresh_rectify_acceptance")
                            ?.postValue(Any())
                        this@RectifyAndAcceptanceAuditActivity.finish()
                    } else {
                        RspCodeTip.codeTip(t)
                    }
                }
            })
    }






}
