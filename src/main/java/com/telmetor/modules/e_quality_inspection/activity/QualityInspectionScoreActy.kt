/*
 * Runs the quality-inspection scoring screen for one task, showing one specialty at a time. Data
 * comes from the server or, when offline, from a JSON task list kept in CacheUtil. refreshUi fills
 * the header labels and hands the shown specialty's items to the list adapter, and switchMajor
 * moves to another specialty through a picker built from majors. Album and camera photos go into
 * the content item chosen by position1/position2, set in showComment, and uploadImg uploads the
 * new ones. saveScore checks the scores and the summary, then writes back to the cache or submits
 * to the server.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.LogUtils
import com.telmetor.utils.Tools
import com.telmetor.utils.Tools.checkValue
import com.telmetor.utils.Tools.decimalPlaces
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.jaydenxiao.common.baseapp.BaseApplication
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.fragment.todo.PictureDialogFragment
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.util.JsonUtils
import com.evvaren.housekeeper.widget.MyGridView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.WaitDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yanzhenjie.permission.runtime.Permission
import id.zelory.compressor.Compressor
import kotlinx.android.synthetic.main.activity_quality_inspection_score.*
import java.io.File

/*
    评分
 */
class QualityInspectionScoreActy : XActivity() {
    /**
     * Photo cap per content item; useDefaultAlbum subtracts imgPaths.size, so with 3 photos
     * already present the picker allows 1 more.
     */
    val PIC_MAX_NUM = 4
    /**
     * Separates the camera result from CommonUtils.CHOOSE_PHOTO in onActivityResult.
     */
    private val REQUEST_CODE_TAKE_CAMERA = 0x000000C1 //拍照
    /**
     * Mirrors the file URLs in the edited content's checkImageList; each photo result clears it
     * and rebuilds it from that list.
     */
    var imgPaths: MutableList<String> = mutableListOf()
    /**
     * Filled only offline, from the cached JSON; mIndex selects the current task and saveScore
     * writes the whole list back.
     */
    var tasks = mutableListOf<Res.ScoreDetail>()

    //文本评分
    var datas = mutableListOf<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem>()
    var imgs = mutableListOf<String>()
    /**
     * Picker labels in the form "name(status)"; their order follows mSpecialtys online and
     * taskSpecialtyList offline, so picker index options1 maps straight into those lists.
     */
    var majors = mutableListOf<String>()
    var taskSpecialtyList = mutableListOf<Res.ScoreDetail.TaskSpecialty>()
    /**
     * Online specialty list from specisltys; the online picker branch reads specialtyId from it by
     * index.
     */
    var mSpecialtys = mutableListOf<Res.Specialtys.TaskSpecialty>()
    /**
     * Last specialtyId sent to scoreDetail; the first load sends an empty string.
     */
    var specialtyId = ""
    /**
     * Of the adapters declared here, only mAdapter is attached to a RecyclerView in this class,
     * and only mAdapterTempImg is created besides it.
     */
    var mAdapter: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem>? = null
    var mAdapter1: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.TaskContentInspect>? = null
    var mAdapter2: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage>? = null
    var mAdapter3: MeAdapter<String>? = null
    var mAdapterChild: MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent>? = null
    var mAdapterTempImg: MeAdapter<String>? = null
    /**
     * Offline index of the task whose id equals mTaskId; stays 0 if no task matches.
     */
    var mIndex = 0 //选中index

    /**
     * Detail currently shown; saveScore and saveScore2 do nothing when it is null.
     */
    internal var mScoreDetail: Res.ScoreDetail? = null
    var mSpecialty : Res.Specialtys? = null
    //当前编辑ing
    var position1 = 0
    var position2 = 0

    /**
     * Set in refreshUi from specialtyType "4" and "3"; if either is true, the weight label shows
     * "--".
     */
    var deductionPoints = false
    var addPoints = false

    /**
     * When non-null, it is emptied and refilled from imgPaths after each photo result.
     */
    var ninePicturesAdapter: NinePicturesAdapter? = null
    private var permissions: RxPermissions? = null


    companion object {
        /**
         * Shared by every instance; newInstance overwrites them before starting the screen, and
         * the screen reads them instead of Intent extras.
         */
        var mTaskId = ""
        var type = 0
        var isOffline = false
        fun newInstance(context: Context, taskId: String = "", type: Int = 0, isOffline: Boolean = false) {
            mTaskId = taskId
            Companion.type = type
            Companion.isOffline = isOffline
            context.startActivity(Intent(context, QualityInspectionScoreActy::class.java))
        }
    }

        /**
         * When notified, replaces imgPaths with the grid's current photos, so removing a photo in
         * the grid lowers the count that useDefaultAlbum subtracts from PIC_MAX_NUM.
         */
        val observer: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            val photos: MutableList<String> = ninePicturesAdapter?.getPhotos() ?: mutableListOf()
            imgPaths = photos
        }
    }

    /**
     * Used as the bottom margin of the comment dialog; it stays 0 until the visible frame shrinks.
     */
    private var softKeyboardHeight = 0
    private var mWindowHeight = 0

    /**
     * The layout listener is added first so the full window height is captured on the first
     * layout; initAdapter must run before initData because refreshUi pushes data into mAdapter.
     */
    override fun initPresenter() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)


        initAdapter()
        initData()
        initClick()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the listener added in initPresenter, so the decor view stops calling back into
        // this finished screen.
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
    }

    /**
     * The first callback records the visible height; later callbacks with a different height store
     * the difference, for example 2000 then 1200 gives 800. When the heights match again the value
     * is not reset, so softKeyboardHeight keeps the last measured size.
     */
    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight = r.height()
        if (mWindowHeight == 0) { // 第一次赋值窗口可用高度
            mWindowHeight = screenHeight
        } else {
            if (mWindowHeight != screenHeight) {// 窗口高度不一致，两次不一致说明有变化
                softKeyboardHeight = mWindowHeight - screenHeight // 两次高度插值，软键盘高度
                println("SoftKeyboard height = $softKeyboardHeight")
            }
        }
    }


    /**
     * The image adapter is created but not attached here; the score item adapter drives
     * rcl_business_sub_items as a vertical list.
     */
    private fun initAdapter() {
        mAdapterTempImg = QualityInspectionImageAdapter(this, R.layout.layout_common_img_item_40)

        mAdapter = ScoreItemAdapter(this, R.layout.layout_business_items_item)
        rcl_business_sub_items.layoutManager = LinearLayoutManager(this)
        rcl_business_sub_items.adapter = mAdapter
    }

    /**
     * Stores the indexes so later photo results and uploads target this content, then shows the
     * comment dialog aligned to the bottom and raised by softKeyboardHeight so it sits above the
     * keyboard.
     */
    fun showComment(position1: Int, position2: Int, mgvImg: MyGridView, llItem_3: LinearLayout) {
        this.position1 = position1
        this.position2 = position2
        val completeDialog = CustomDialog.show(
            this,
            R.layout.layout_comment_dialog,
            ShowCommentBindView(this, position1, position2, llItem_3, mgvImg)
        )
        completeDialog.setCustomLayoutParams(
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, softKeyboardHeight)
            }
        )
        completeDialog.setAlign(BaseDialog.ALIGN.BOTTOM)
    }

    /**
     * Blanks both score-detail cache keys, and refreshUi(null, null) shows "--" placeholders and
     * an empty list until getData delivers.
     */
    private fun initData() {
        page_text_title.sText("品检评分")
        CacheUtil.sString(Enums.Cache.quality_inspection_score_detail.name, "")
        CacheUtil.sString(Enums.Cache.quality_inspection_score_detail_list.name, "")
        refreshUi(null,null)

        getData()
    }

    /**
     * Offline loading is synchronous from the cache; online it starts two separate coroutines, for
     * the detail and for the specialty list, whose completion order is not fixed.
     */
    private fun getData() {
        if (isOffline) {
            getDataByDataBase()
        } else {
            requestQualityInspectionDetail()

            specisltys(tv_switch_major)
        }

    }

    /**
     * Offline, the picker reuses the majors already built; online, the specialty list is fetched
     * again and the picker opens only after it arrives.
     */
    private fun initClick() {
        tv_switch_major.setOnClickListener {
            if (!Tools.isFastDoubleClick()) {
                if (isOffline) {
                    switchMajor(tv_switch_major, majors)
                } else {
                    specisltys(tv_switch_major,true)
                }
            }
        }

        btn_submit.setOnClickListener {
            if (!Tools.isFastDoubleClick()) {
                saveScore()
            }
        }

        tv_generate_report.setOnClickListener {
            GenerateQualityInspectionReportActy.newInstance(this, mTaskId, isOffline)
        }
    }

    /**
     * Changed only in the offline picker branch, yet saveScore reads it in both modes to choose
     * which specialty receives the remarks text.
     */
    var majorIndex = 0
    private fun switchMajor(tvSwitchMajor: TextView, majors: MutableList<String>) {
        val pickerView = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, options2, options3, v ->
                tvSwitchMajor.text = majors[options1].split("(").first()
                if (isOffline) {
                    majorIndex = options1
                    // Offline, it redraws from the cached task; online, it requests the chosen
                    // specialty's detail, and the reply's first specialty is shown.
                    refreshUi(tasks[mIndex], tasks[mIndex].taskSpecialtyList[options1])
                } else {
                    requestQualityInspectionDetail(mSpecialtys[options1].specialtyId)
                }
            })
            .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
            .setDividerColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
            .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
            .build<String>()
        pickerView.setPicker(majors)
        pickerView.setTitleText("选择专业")
        pickerView.show()
    }

    /**
     * Creates the target file, then passes a FileProvider URI with write permission on SDK
     * versions above M, or a plain file URI below that. The REQUEST_CODE_TAKE_CAMERA branch later
     * reads the photo back through tempFile.
     */
    fun takephotos() {
        val fileName = CommonUtils.getPhotoFileName() + ".jpg"
        //用于保存调用相机拍照后所生成的文件
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, fileName)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            cameraIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            photoUri = FileProvider.getUriForFile(this, "com.evvaren.housekeeper.beta", tempFile!!)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            photoUri = Uri.fromFile(tempFile)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        startActivityForResult(
            Intent.createChooser(cameraIntent, "拍照"),
            REQUEST_CODE_TAKE_CAMERA
        )
    }

    /** 相册: the photo picker, for as many photos as the content may still take. */
    fun useDefaultAlbum() {
        // With storage permission granted, it opens the picker for the remaining slots; otherwise
        // it shows the missing-permission dialog.
        checkPermissons(Permission.Group.STORAGE, {
            CommonUtils.choosePhoto(this, PIC_MAX_NUM - imgPaths.size)
        }) { showMissingPermissionDialog("访问相机、存储") }
    }

    /**
     * Kept in fields because the camera result comes back later in onActivityResult.
     */
    private var photoUri: Uri? = null
    private var tempFile: File? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CommonUtils.CHOOSE_PHOTO -> {
                    // Appends every selected path to the current content's checkImageList,
                    // rebuilds imgPaths from the whole list, including images already uploaded,
                    // then refreshes both image adapters and starts the upload.
                    data?.let { data2 ->
                        val selectedPhotos = CommonUtils.getPhotos(data2)
                        //当前编辑ing
                        val checkResultTemp = datas[position1].taskContentList[position2]
                        for (path in selectedPhotos) {
                            checkResultTemp.checkImageList?.add(
                                Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage(
                                    fileUrl = path
                                )
                            )


                        }
                        LogUtils.d("=====123checkImageListTemp=${checkResultTemp.checkImageList.size}==checkResultTemp=${checkResultTemp.checkImageList}=====")

                        imgPaths.clear()
                        checkResultTemp.checkImageList.forEach {
                            imgPaths.add(it.fileUrl)
                        }
                        mAdapterTempImg?.setDatas(imgPaths)

                        ninePicturesAdapter?.apply {
                            //清除
                            if (imgPaths.isEmpty()) {
                                setData(mutableListOf())
                            }
                            setData(mutableListOf())
                            addAll(imgPaths)
                        }

                        // uploadImg sends only the entries without a fileId, so the images already
                        // uploaded are not sent again.
                        uploadImg(position1, position2)
                        println("=====imgPaths=${imgPaths.size}==ninePicturesAdapter?.photoCount=${ninePicturesAdapter?.photoCount}")
                    }
                }
                // The captured file is shown in PictureDialogFragment first; the image is added
                // only when its edit listener fires, using the path carried in the view tag.
                REQUEST_CODE_TAKE_CAMERA -> {
                    //拍照上传
                    val capturePic = tempFile?.absolutePath
                    val dialogFragment = PictureDialogFragment.newInstance(capturePic)
                    dialogFragment.show(supportFragmentManager, "pic")
                    dialogFragment.setEditListener(View.OnClickListener { v ->
                        val imagePath = v.tag as String
                        imgPaths.clear()
                        // Reads the indexes when the listener fires, not when the camera returned.
                        var checkResultTemp = datas[position1].taskContentList[position2]
                        checkResultTemp.checkImageList?.add(
                            Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage(
                                fileUrl = imagePath
                            )
                        )
                        println("=====会执行这里吗？=" + checkResultTemp.checkImageList.size + "==checkResultTemp=${checkResultTemp.checkImageList}=====")

                        checkResultTemp.checkImageList.forEach {
                            imgPaths.add(it.fileUrl)
                        }
                        mAdapterTempImg?.setDatas(imgPaths)

                        // As in the album branch, the grid is emptied before addAll so photos
                        // already shown are not added a second time.
                        ninePicturesAdapter?.apply {
                            //清除
                            if (imgPaths.isEmpty()) {
                                setData(mutableListOf())
                            }
                            setData(mutableListOf())
                            addAll(imgPaths)
                        }

                        uploadImg(position1, position2)
                    })

                }
            }
        }
    }

    /**
     * Resets every label to its placeholder first, so a null specialty leaves "--" everywhere and
     * an empty list. With a specialty it fills the header, for example a weight of 30 becomes
     * "30%". The verify comment shows only when taskStatus is "4". Total progress is set here only
     * offline; online, specisltys sets it.
     */
    internal fun refreshUi(t: Res.ScoreDetail?, taskSpecialty: Res.ScoreDetail.TaskSpecialty?) {
        tv_tip.text = "--"
        tv_tip2.text = ""
        tv_community_name.text = "--"
        tv_professional_score.text = "--"
        tv_weights.text = "--"
        tv_weighted_score.text = "--"
        tv_current_major.text = String.format("当前专业：%s", "--")
        et_remarks.setText("")
        tv_switch_major.text = "切换专业"
         if (taskSpecialty!=null) {
             this.deductionPoints = taskSpecialty.specialtyType == "4"
             this.addPoints = taskSpecialty.specialtyType == "3"
             tv_tip.text = t?.taskName.checkValue(11)
             tv_tip2.text = (t?.verifyComment ?: "").checkValue()
             tv_tip2.setIsVisible(t?.taskStatus == "4")
             tv_community_name.text = t?.communityName.checkValue()
             tv_professional_score.text = taskSpecialty.checkResult.decimalPlaces()
             tv_weights.text = if(deductionPoints || addPoints) "--" else taskSpecialty.weight.toString()+"%"
             tv_weighted_score.text = taskSpecialty.weightResult.decimalPlaces()
             tv_current_major.text = String.format("当前专业：%s", taskSpecialty.specialtyName).checkValue(13)
             if (isOffline) {
                 tv_total_progress.text = String.format(
                     "总进度：%s",
                     "${taskSpecialtyList.count { it.checkStatus == "3" }}/${t?.taskSpecialtyList?.size}"
                 ).checkValue()
             }

             et_remarks.setText((taskSpecialty.checkSummary).checkValue(""))
        }
        // datas is replaced by a new list reference, so code holding the old list no longer
        // matches what the adapter shows.
        datas = taskSpecialty?.taskSpecialtyItemList ?: mutableListOf()
        mAdapter?.setDatas(datas)

    }

    /**
     * The reply must contain at least one specialty, because first() is called on it; failures are
     * passed to RspCodeTip.codeTip.
     */
    internal fun requestQualityInspectionDetail(specialtyId: String = "") {
        this.specialtyId = specialtyId
        rxLifeScope.launch {
            val req = ApiQuality.scoreDetail(specialtyId, mTaskId)
            if (req.isSuccess) {
                mScoreDetail = req.data
                taskSpecialtyList = mScoreDetail?.taskSpecialtyList ?: mutableListOf()
                refreshUi(mScoreDetail, taskSpecialtyList.first())
            } else {
                RspCodeTip.codeTip(req)
            }
        }
    }
    /**
     * Rebuilds majors in the same order as mSpecialtys and shows progress as finished ("3") over
     * total, for example 2 of 5 gives "2/5"; with isShow set, it opens the picker once the data is
     * in.
     */
    private fun specisltys(tv_switch_major: TextView, isShow: Boolean = false) {
        rxLifeScope.launch{
            mSpecialty = ApiQuality.specialtys(mTaskId)
            mSpecialtys = mSpecialty?.taskSpecialtyList ?: mutableListOf()
            majors.clear()
            tv_total_progress.text = String.format("总进度：%s", "${mSpecialtys.count { it.checkStatus == "3" }}/${mSpecialtys.size}").checkValue()

            mSpecialtys.forEach {
                majors.add("${it.specialtyName}(" + Enums.QualityTaskStatusType(it.checkStatus) + ")")
            }

            if (isShow) {
                switchMajor(tv_switch_major, majors)
            }
        }
    }

    /**
     * Parses the cached task list, picks the last task whose id equals mTaskId, and builds majors
     * in the same label format as online; the chosen task needs at least one specialty for
     * first().
     */
    private fun getDataByDataBase(specialtyId: String = "") {
        tasks = JsonUtils.parseList(CacheUtil.gString(Enums.Cache.has_downlaod_data.name), Res.ScoreDetail::class.java) as MutableList<Res.ScoreDetail>
        LogUtils.e(tasks.toString())

        tasks.forEachIndexed { index, scoreDetail ->
            if (scoreDetail.id == mTaskId) {
                mIndex = index
            }
        }

        mScoreDetail = tasks[mIndex]
        taskSpecialtyList = tasks[mIndex].taskSpecialtyList
        majors.clear()
        taskSpecialtyList.forEach {
            majors.add(it.specialtyName + "(" + Enums.QualityTaskStatusType(it.checkStatus) + ")")
        }
        refreshUi(mScoreDetail,taskSpecialtyList.first())
    }

    /**
     * Builds a request for the single content item at position1/position2, copying each image's
     * fileId and fileUrl, and passes an empty specialty list along with it to saveScoreAndRefresh
     * while a wait dialog shows.
     */
    internal fun saveScore2() {
        var taskContentScoreList = mutableListOf<Req.SaveScore.TaskContentScore>()
        var taskSpecialtyScore = mutableListOf<Req.SaveScore.TaskSpecialtyScore>()
        var data = datas[position1].taskContentList
        var mData = data[position2]
        var checkImages = mutableListOf<Req.SaveScore.TaskContentScore.CheckImage>()
        mData.checkImageList.forEach {
            checkImages.add(
                Req.SaveScore.TaskContentScore.CheckImage(
                    it.fileId,
                    it.fileUrl
                )
            )
        }
        taskContentScoreList.add(
            Req.SaveScore.TaskContentScore(
                mData.checkComment,
                checkImages,
                mData.checkResult,
                mData.id
            )
        )
        mScoreDetail?.let { scoreDetail ->
            rxLifeScope.launch({ saveScoreAndRefresh(scoreDetail, taskContentScoreList, taskSpecialtyScore) },
                onStart = {
                    WaitDialog.show(this@QualityInspectionScoreActy, "请稍候...")
                },
                onFinally = TipDismissAction
            )
        }

    }

    private fun saveScore() {
        // Every content item of every item must have checkStatus "1"; the first one that does not
        // shows the tip, and return leaves saveScore because forEach is inline.
        datas.forEach { data ->
            if (data.taskContentList.any() {it.checkStatus != "1"}) {
                showTip("全部评分完成后才能保存!")
                return
            }
        }
        // A summary longer than the input's counter limit sets the field error and stops the save.
        val maxLength = tilInput.getCounterMaxLength()//最大输入字符数
        val length: Int = et_remarks.text.toString().length
        if (length > maxLength) {
            tilInput.error = "品检小结内容不能超过${maxLength}字符"
            showTip("品检小结内容不能超过${maxLength}字符")
            return
        }
        tilInput.error = ""
        var taskContentScoreList = mutableListOf<Req.SaveScore.TaskContentScore>()
        var taskSpecialtyScore = mutableListOf<Req.SaveScore.TaskSpecialtyScore>()

        // One TaskSpecialtyScore is built per specialty; only the one at majorIndex takes the
        // current remarks, and a null summary is sent as "".
        mScoreDetail?.let { scoreDetail ->
            scoreDetail.taskSpecialtyList.forEachIndexed { index, task ->
                if (index == majorIndex) {
                    scoreDetail.taskSpecialtyList[index].checkSummary = et_remarks.text.toString()
                }
                taskSpecialtyScore.add(Req.SaveScore.TaskSpecialtyScore(scoreDetail.taskSpecialtyList[index].checkSummary ?: "", task.id))
            }
            // Offline, it marks the specialty finished ("3") and flagged for upload, recounts
            // progress, and sets taskStatus "2" only when every specialty is finished.
            if (isOffline) {
                tasks[mIndex].taskSpecialtyList[majorIndex].checkStatus = "3"
                tasks[mIndex].taskSpecialtyList[majorIndex].checkSummary = et_remarks.text.toString()
                tasks[mIndex].taskSpecialtyList[majorIndex].upload = true
                var progressListSize = tasks[mIndex].taskSpecialtyList.count{it.checkStatus=="3"}
                tv_total_progress.text = String.format("总进度：%s", "${progressListSize}/${tasks[mIndex].taskSpecialtyList.size}").checkValue()

                //所有专业都评分完成才变更
                if (progressListSize == tasks[mIndex].taskSpecialtyList.size) {
                    tasks[mIndex].taskStatus = "2"
                    tasks[mIndex].upload = true
                    showTip("保存成功")
                } else {
                    showTip("品检任务提交成功，请完成下一个专业任务")
                }
                majors.clear()
                tasks[mIndex].taskSpecialtyList.forEach {
                    majors.add(it.specialtyName + "(" + Enums.QualityTaskStatusType(it.checkStatus) + ")")
                }
                // mScoreDetail came from tasks[mIndex] when loaded offline, so this stores the
                // same object; the whole list is then serialized back to the key it was read from.
                tasks[mIndex] = mScoreDetail!!
                LogUtils.d("==index=======\n\n\n" + JsonUtils.obj2String(tasks))

                //获取所有专业并保存至本地
                CacheUtil.sString(Enums.Cache.has_downlaod_data.name,JsonUtils.obj2String(tasks))
            } else {
                // Online, it submits the specialty summaries through saveScoreResult, with a wait
                // dialog that SaveScoreDismissTip closes at the end.
                rxLifeScope.launch({ saveScoreResult(scoreDetail, taskSpecialtyScore, taskContentScoreList) },
                    onStart = {
                        WaitDialog.show(this@QualityInspectionScoreActy, "请稍候...")
                    },
                    onFinally = SaveScoreDismissTip
                )

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quality_inspection_score
    }


    /**
     * The indexes arrive as arguments, so later changes to position1/position2 do not move the
     * upload. Only images with an empty fileId and a non-empty fileUrl are compressed and sent.
     * With none, no request is made.
     */
    private fun uploadImg(position: Int, position2: Int) {
        //图片上传
        var imgLists = mutableListOf<File>()
        datas[position].taskContentList[position2].checkImageList.forEach {
            //上传的重新压缩图片
            if (it.fileId.isEmpty() && it.fileUrl.isNotEmpty()) {
                val compressImg = Compressor(BaseApplication.getAppContext()).compressToFile(File(it.fileUrl))
                imgLists.add(compressImg)
            }

        }
        LogUtils.d("==执行这里吗2222====\n${imgLists.size > 0}")
        if (imgLists.isNotEmpty()) {
            LogUtils.d("==执行这里吗123====")
            // After the upload it removes entries matching UploadImgFileFilter, then adds one
            // image per server result with its id and url, the content id and type "1"; errors go
            // to UploadImgErrorHandler.
            rxLifeScope.launch({
                var mUploadImg = Api.uploadFiles(imgLists, "quality/score")
                //先清楚之前的本地图片路径
                datas[position].taskContentList[position2].checkImageList.removeAll(UploadImgFileFilter)
                mUploadImg.forEach { img ->
                    datas[position].taskContentList[position2].checkImageList.add(
                        Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage(
                            img.id,
                            img.url,
                            taskContentId = datas[position].taskContentList[position2].id,
                            type = "1"
                        )
                    )
                    LogUtils.d("==执行这里吗456====")
                }
                LogUtils.d("==执行这里吗789====\n${JsonUtils.obj2String(datas)}")

            }, UploadImgErrorHandler, {
                showLoading("图片上传中")
            }, UploadImgDismissAction)
        }

    }
}
