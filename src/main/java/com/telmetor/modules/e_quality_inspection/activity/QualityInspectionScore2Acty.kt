/*
 * Runs a quality-inspection screen for one task. It shows the first specialty's scores and items,
 * lets the user attach photos to one content entry, uploads them, and submits either a check score
 * or a handling report. Launch state lives in companion statics that newInstance fills before
 * starting the activity, since no Intent extras are used. initPresenter builds the adapters, shows
 * "--" placeholders, then loads the detail and redraws. showComment records position1/position2,
 * which onActivityResult, uploadImg, handle and saveScore all use as indexes into datas. mStatus
 * "1" routes work to check images and scores; any other value routes it to handle images.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.jaydenxiao.common.baseapp.BaseApplication
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.fragment.todo.PictureDialogFragment
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.widget.MyGridView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.WaitDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import id.zelory.compressor.Compressor
import kotlinx.android.synthetic.main.activity_quality_inspection_score2.*
import java.io.File

class QualityInspectionScore2Acty : XActivity() {

    /**
     * These statics outlive the activity instance, so every launch must go through newInstance or
     * the previous launch's values stay in place.
     */
    companion object {

        var reportInfo: Res.ReportDetail.ReportInfo? = null
        var reportId: String = ""
        var mTaskId: String = ""
        var specialtyId:String = ""

        //            1-检查 / 其他-处置
        var mStatus: String = ""

        /**
         * Sets all statics before startActivity, because initData reads them as soon as the screen
         * initialises; mTaskId comes from reportInfo.taskId and becomes "" when that is null.
         */
        fun newInstance(
            context: Context,
            reportInfo: Res.ReportDetail.ReportInfo, reportId: String,
            specialtyId: String, mStatus: String
        ) {
            QualityInspectionScore2Acty.reportInfo = reportInfo
            mTaskId = QualityInspectionScore2Acty.reportInfo?.taskId.orEmpty()
            QualityInspectionScore2Acty.reportId = reportId
            QualityInspectionScore2Acty.specialtyId = specialtyId
            QualityInspectionScore2Acty.mStatus = mStatus
            context.startActivity(Intent(context, QualityInspectionScore2Acty::class.java))
        }
    }

    /**
     * 扣分
     */
    var deductionPoints = false

    /**
     * 加分
     */
    var addPoints = false

    /**
     * The items adapter is the only one created here; the other typed adapters below are never
     * assigned in this class.
     */
    var mAdapter: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem>? = null
    var mAdapterChild: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent>? = null
    var mAdapter1: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.TaskContentInspect>? = null
    var mAdapter2: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage>? = null
    var mAdapter3: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage>? = null
    var mAdapterTempImg: MeAdapter<String>? = null
    private var mScoreDetail: Res.ScoreDetail? = null
    var ninePicturesAdapter: NinePicturesAdapter? = null
    val PIC_MAX_NUM = 4
    var permissions: RxPermissions? = null
    private var tempFile: File? = null
    private var photoUri: Uri? = null
    /**
     * Request code compared in onActivityResult to pick the camera branch.
     */
    private val REQUEST_CODE_TAKE_CAMERA: Int = 0xc1

    /**
     * Adapters must exist before initData, because refreshUi calls mAdapter.setDatas.
     */
    override fun initPresenter() {
        initAdapter();
        initData()
        initClick()
    }

    private fun initAdapter() {
        //临时图片集合适配器
        mAdapterTempImg = ImageAdapter(this, R.layout.layout_common_img_item_40)
        mAdapter = BusinessItemAdapter(this, R.layout.layout_business_items_item)
        rcl_business_items_items.layoutManager = LinearLayoutManager(this)
        rcl_business_items_items.adapter = mAdapter
    }

    private fun initData() {
        page_text_title.sText("品检整改")
        // Fills every header field with "--" and gives the list an empty datas before the network
        // result arrives.
        refreshUi(null, null)
        // Passes the static specialtyId; the detail is only requested when mTaskId is non-empty.
        requestQualityInspectionDetail(specialtyId,)
    }

    /**
     * Index into datas and index into that item's taskContentList; both stay 0 until showComment
     * sets them.
     */
    var position1 = 0
    var position2 = 0

    /**
     * Must run before a photo result or a handle/saveScore call, because those read
     * datas[position1].taskContentList[position2] and fail if either index is out of range. The
     * sheet is shown full width and pinned to the bottom.
     */
    fun showComment(position1: Int, position2: Int, mgvImg: MyGridView, llItem_3: LinearLayout) {
        this.position1 = position1
        this.position2 = position2
        val dialog = CustomDialog.show(
            this, R.layout.layout_comment_dialog,
            ShowCommentDialog(this, position1, position2, llItem_3, mgvImg)
        )
        val width = RelativeLayout.LayoutParams.MATCH_PARENT
        val height = RelativeLayout.LayoutParams.WRAP_CONTENT
        dialog.customLayoutParams = RelativeLayout.LayoutParams(width, height)
        dialog.align = BaseDialog.ALIGN.BOTTOM
    }

    /**
     * Rebuilt from scratch on each photo result so it mirrors the whole image list of the current
     * content, not just the new picks.
     */
    var imgPaths = mutableListOf<String>()
    var imgs: MutableList<String> = mutableListOf();
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The picker branch appends each picked path, with only fileUrl set, to checkImageList
            // when mStatus is "1" and to handleImageList otherwise. It then refreshes both image
            // adapters and uploads at once.
            if (requestCode == CommonUtils.CHOOSE_PHOTO) {
                if (null == data) return
                val photoPaths = CommonUtils.getPhotos(data)
                val content = datas[position1].taskContentList[position2]
                photoPaths.forEach {
                    if (mStatus == "1") {
                        content.checkImageList?.add(Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage(fileUrl = it))
                    } else {
                        content.handleImageList?.add(Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage(fileUrl = it))
                    }
                }
                imgPaths.clear()
                if (mStatus == "1") {
                    content.checkImageList.forEach {
                        imgPaths.add(it.fileUrl)
                    }
                } else {
                    content.handleImageList.forEach {
                        imgPaths.add(it.fileUrl)
                    }
                }
                mAdapterTempImg?.setDatas(imgPaths)
                ninePicturesAdapter?.run {
                    if (imgPaths.isEmpty()) {
                        setData(mutableListOf())
                    }
                    // Clearing before addAll keeps the grid from showing earlier paths twice; e.g.
                    // one stored path plus two picks gives three cells, not four.
                    setData(mutableListOf())
                    addAll(imgPaths)
                }
                // Uses the stored positions, so the upload targets the content that was open when
                // the picker started.
                uploadImg(position1, position2)
            } else if (requestCode == REQUEST_CODE_TAKE_CAMERA) {
                // The camera branch shows the shot in a preview fragment and waits for its edit
                // listener, which delivers the final path as the clicked view's tag.
                val path: String? = tempFile?.getAbsolutePath()
                val fragment: PictureDialogFragment = PictureDialogFragment.newInstance(path)
                fragment.show(supportFragmentManager, "pic")
                fragment.setEditListener(View.OnClickListener { v ->
                    val photoPath: String = v.getTag() as String
                    // This branch does not call uploadImg, so the new entry waits until uploadImg
                    // runs later, for example through uploadTempImg.
                    imgPaths.clear()
                    val content = datas[position1].taskContentList[position2]
                    if (mStatus == "1") {
                        content.checkImageList?.add(Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage(fileUrl = photoPath))
                        content.checkImageList.forEach {
                            imgPaths.add(it.fileUrl)
                        }
                    } else {
                        content.handleImageList?.add(Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage(fileUrl = photoPath))
                        content.handleImageList.forEach {
                            imgPaths.add(it.fileUrl)
                        }
                    }
                    mAdapterTempImg?.setDatas(imgPaths)
                    ninePicturesAdapter?.run {
                        if (imgPaths.isEmpty()) {
                            setData(mutableListOf())
                        }
                        // Like the picker branch, the grid is cleared and refilled from imgPaths.
                        setData(mutableListOf())
                        addAll(imgPaths)
                    }
                })
            }
        }
    }

    private fun refreshUi(
        scoreDetail: Res.ScoreDetail?,
        taskSpecialty: Res.ScoreDetail.TaskSpecialty?
    ) {
        // Resets to "--" first, so a null taskSpecialty leaves placeholders instead of stale
        // values.
        tv_tip.text = "--"
        tv_community_name.text = "--"
        tv_professional_score.text = "--"
        tv_weights.text = "--"
        tv_weighted_score.text = "--"

        if (taskSpecialty != null) {
            // Type "3" marks an add-points specialty and "4" a deduction specialty; every other
            // type is weighted.
            addPoints = taskSpecialty.specialtyType == "3"
            deductionPoints = taskSpecialty.specialtyType == "4"
            tv_tip.text = Tools.checkValue(taskSpecialty.specialtyName)
            tv_community_name.text = ""
            tv_professional_score.text = Tools.decimalPlaces(taskSpecialty.checkResult)


            tv_weights.text = taskSpecialty.weight + "%"
            tv_weighted_score.text = Tools.decimalPlaces(taskSpecialty.weightResult)

            tv_professional_score.text = Tools.decimalPlaces(taskSpecialty.checkResult)
            // Add and deduction specialties have no weight, so "--" is shown; otherwise weight
            // "20" is shown as "20%".
            tv_weights.text =
                if (deductionPoints || addPoints) {
                    "--"
                } else {
                    taskSpecialty.weight + "%"
                }

            tv_weighted_score.text = Tools.decimalPlaces(taskSpecialty.weightResult)

        }
        // A null specialty yields an empty list, which also empties the items adapter.
        datas = taskSpecialty?.taskSpecialtyItemList ?: mutableListOf()
        mAdapter?.setDatas(datas)
    }

    var datas: List<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem> = mutableListOf()
    var taskSpecialtyList: List<Res.ScoreDetail.TaskSpecialty> = mutableListOf()

    //    获取品检详情
    fun requestQualityInspectionDetail(specialtyId: String = "") {
        rxLifeScope.launch {
            if (mTaskId.isEmpty())
                return@launch
            val scoreDetail = ApiQuality.scoreDetail(specialtyId, mTaskId)
            if (scoreDetail.isSuccess) {
                mScoreDetail = scoreDetail.data
                taskSpecialtyList = mScoreDetail?.taskSpecialtyList ?: mutableListOf()
                // Only the first specialty of the returned list is displayed.
                refreshUi(mScoreDetail, taskSpecialtyList.first())
            } else {
                RspCodeTip.codeTip(scoreDetail)
            }
        }
    }

    /**
     * 压缩尚未上传的图片并上传，结果写回检查或处置的图片列表
     */
    private fun uploadImg(position: Int, position2: Int) {
        // Only entries with an empty fileId are compressed and sent. In check mode, entries also
        // need a non-empty fileUrl.
        val files = mutableListOf<File>()
        if (mStatus == "1") {
            for (checkImage in datas[position].taskContentList[position2].checkImageList) {
                if (checkImage.fileId.isEmpty() && checkImage.fileUrl.isNotEmpty()) {
                    val compressToFile =
                        Compressor(BaseApplication.getAppContext()).compressToFile(File(checkImage.fileUrl))
                    files?.add(compressToFile)
                }
            }
        } else {
            for (handleImage in datas[position].taskContentList[position2].handleImageList) {
                if (handleImage.fileId.isEmpty()) {
                    val compressToFile =
                        Compressor(BaseApplication.getAppContext()).compressToFile(File(handleImage.fileUrl))
                    files?.add(compressToFile)
                }
            }
        }
        // Nothing is launched when no entry is pending.
        if (files.isNotEmpty()) {
            files?.let { it ->
                rxLifeScope.launch({
                    // After the server answers, every entry with an empty fileId is dropped. One
                    // entry per returned file is appended with its id, url, the content id and
                    // type "1". Example: two uploaded plus three pending photos end as five
                    // entries with ids, the three new ones last.
                    val uploadFiles = Api.uploadFiles(files, "quality/handle")
                    if (mStatus == "1") {
                        // This removes the local entries without an id, so only the uploaded
                        // copies stay in the list.
                        datas[position].taskContentList[position2].checkImageList.removeAll { it.fileId.isEmpty() }
                        uploadFiles.forEach {
                            val content = datas[position].taskContentList[position2]
                            content.checkImageList.add(
                                Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage(
                                    fileId = it.id,
                                    fileUrl = it.url,
                                    taskContentId = content.id,
                                    type = "1"
                                )
                            )
                        }
                    } else {
                        datas[position].taskContentList[position2].handleImageList.removeAll { it.fileId.isEmpty() }
                        uploadFiles.forEach {
                            val content = datas[position].taskContentList[position2]
                            content.handleImageList.add(
                                Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage(
                                    fileId = it.id,
                                    fileUrl = it.url,
                                    taskContentId = content.id,
                                    type = "1"
                                )
                            )
                        }
                    }
                }, UploadImgErrorHandler, { showLoading("图片上传中") }, QualityInspectionScore2ActyUploadImgDismissAction)

            }
        }
    }

    /**
     * Sends every handle image of the current content, each with its fileId and fileUrl, including
     * entries still waiting for an upload.
     */
    fun handle() {
        val files = arrayListOf<Req.ReportHandle.File>()
        val content = datas[position1].taskContentList[position2]
        content.handleImageList.forEach {
            files.add(Req.ReportHandle.File(fileId = it.fileId, fileUrl = it.fileUrl))
        }
        rxLifeScope.launch(
            { ReportHandleTask(content, this@QualityInspectionScore2Acty, files).run() }, null,
            { WaitDialog.show(this, "请稍候...") }, TipDismissAction
        )
    }

    /**
     * Builds one TaskContentScore for the current content from its comment, check images, result
     * and id. The specialty-score list stays empty.
     */
    fun saveScore() {
        val taskContentScores = arrayListOf<Req.SaveScore.TaskContentScore>()
        val content =
            datas[position1].taskContentList[position2]

        val checkImages = ArrayList<Req.SaveScore.TaskContentScore.CheckImage>()
        content.checkImageList.forEach {
            checkImages.add(Req.SaveScore.TaskContentScore.CheckImage(it.fileId, it.fileUrl))
        }
        val score =
            Req.SaveScore.TaskContentScore(
                content.checkComment,
                checkImages,
                content.checkResult,
                content.id
            )

        taskContentScores.add(score)
        val handle: ArrayList<Req.SaveScore.TaskSpecialtyScore> = ArrayList()
        // When the detail has not loaded yet, nothing is sent and no wait dialog appears.
        mScoreDetail?.let {
            rxLifeScope.launch(
                { ScoreSaveAction(it, this@QualityInspectionScore2Acty, taskContentScores, handle).invoke() },
                null, { WaitDialog.show(this, "请稍候...") }, DismissTipDialog
            )
        }
    }

    private fun initClick() {}

    /** Scoring (mStatus "1") rather than rectifying. */
    val isExecuted: Boolean get() = mStatus == "1"

    /** Redraws the item at position1 after one of its contents changed. */
    fun bindSpecialtyContentsView(position1: Int) {
        // Redraws only the item row at that index, not the whole list.
        mAdapter?.notifyItemChanged(position1)
    }

    /** Uploads the photos of the content being edited that have no file yet, and closes the sheet. */
    fun uploadTempImg(dialog: CustomDialog) {
        // The upload is started first; the sheet then closes at once while the upload keeps
        // running in rxLifeScope.
        uploadImg(position1, position2)
        dialog.doDismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quality_inspection_score2
    }
}
