/*
 * Registers a visitor on a single form screen. newInstance stores the visit type and the candidate
 * interviewees in companion fields, then starts the activity; initPresenter builds the plate list,
 * the photo grid and the pickers, and attaches the input listeners. While the user edits, those
 * listeners copy radio choices and typed text into fields such as visitorSex, visitorReason,
 * visitorCount and phone. On submit, any photos are uploaded first and the returned files fill
 * imageList. saveVisitorRecord then validates the form, fills in defaults, builds a
 * Req.SaveVisitorRecord and sends it in a coroutine tied to the activity lifecycle. Type "1" shows
 * the house and interviewee rows, while type "2" hides them and preselects the other-reason
 * option.
 */
package com.telmetor.modules.visit_registration

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.get
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.visit_registration.data.ApiVisitor
import com.telmetor.modules.visit_registration.data.Req
import com.telmetor.modules.visit_registration.data.Res
import com.jaydenxiao.common.commonutils.FormatUtil
import com.telmetor.utils.Tools
import com.telmetor.widget.LineWrapRadioGroup
import com.telmetor.widget.PlateInputDialog
import com.google.android.flexbox.FlexboxLayoutManager
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.base.AbstractActivity
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.fragment.todo.PictureDialogFragment
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.util.JsonUtils
import com.evvaren.housekeeper.widget.MyGridView
import com.me.optionbarview.OptionBarView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 登记访客信息
 */
class EnterVisitorInfoActy : XActivity(), PlateInputDialog.Callback {
    /**
     * Request code for the camera intent; onActivityResult compares against it to send the
     * captured file to the preview dialog instead of the gallery path.
     */
    private val REQUEST_CODE_TAKE_CAMERA = 0xC1
    /**
     * Incremented each time the plate dialog is opened and decremented after a confirmed plate
     * deletion.
     */
    var mCurrent = 1
    var mAdapterCarNum: MeAdapter<String>? = null
    private var mCurrentTime: Long = 0
    /**
     * Arrival time in milliseconds, captured once in initData; the time picker rejects leave times
     * earlier than this, and saveVisitorRecord formats it as the visit time.
     */
    private var mStartTime: Long = 0
    var manager: UserManager? = null
    private var ninePicturesAdapter: NinePicturesAdapter? = null
    private var permissions: RxPermissions? = null
    private var photoUri: Uri? = null
    private var pvTime: TimePickerView? = null
    private var tempFile: File? = null
    /**
     * Plates entered so far; mAdapterCarNum renders this list, and saveVisitorRecord joins it with
     * commas.
     */
    var datas = mutableListOf<String>()
    var cardNums = mutableListOf<String>()
    /**
     * Picker labels for selectInterviewee, filled in initData in the same order as interviewees so
     * that a picker index maps directly back to a list entry.
     */
    var names = mutableListOf<String>()
    /**
     * Interviewee currently chosen; it starts as the first entry of interviewees and is replaced
     * by the picker selection.
     */
    var interviewee: Res.VisitorInfo? = null
    var visitorSex: String = ""
    var visitorReason: String = ""
    var visitorCount: String = ""
    var imgPaths: List<String> = arrayListOf()
    /**
     * Uploaded image references; upLoadImg clears and refills this list before calling
     * saveVisitorRecord, which sends it as the record's images.
     */
    var imageList: MutableList<Req.SaveVisitorRecord.Image> = mutableListOf()
    var phone: String = ""
    var idNum: String = ""


    /**
     * The launch arguments live in the companion rather than in intent extras, so they stay set
     * across instances until the next newInstance call overwrites them.
     */
    companion object {
        var type: String = ""
        var interviewees: List<Res.VisitorInfo> = arrayListOf()

        /**
         * Both values must be assigned before startActivity, because initData and refreshUi read
         * them during the new activity's setup.
         */
        fun newInstance(context: Context, type: String = "", interviewees: List<Res.VisitorInfo>) {
            Companion.type = type
            Companion.interviewees = interviewees
            context.startActivity(Intent(context, EnterVisitorInfoActy::class.java))
        }
    }

    /**
     * A null plate is not added, but the adapter is still refreshed with the current list.
     */
    override fun onPlateInput(plate: String?) {
        if (plate != null) {
            datas.add(plate)
        }
        mAdapterCarNum?.setDatas(datas)
    }

    /**
     * RxPermissions is created before initAdapter because the add-photo callback uses it. initData
     * runs before initClick, so the reason radio checked in refreshUi does not reach the change
     * listener, which is why refreshUi sets visitorReason itself.
     */
    override fun initPresenter() {
        permissions = RxPermissions(this)
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager
        initAdapter()
        initData()
        initClick()
    }

    private fun initAdapter() {
        cardNums.clear()
        // Binds one plate chip per entry of datas; an empty entry shows a hint, and every bind
        // appends the text to cardNums.
        mAdapterCarNum = object : MeAdapter<String>(R.layout.layout_add_card_item) {
            override fun convert(holder: SuperRecyclerHolder, s: String, layoutType: Int, position: Int) {
                holder.setText(R.id.tv_card_num, s)
                if (Tools.isEmpty(s)) {
                    holder.setHint(R.id.tv_card_num, "请输入车牌号")
                }
                cardNums.add(s)

                // Tapping a chip asks for confirmation, then removes the entry at the bound
                // position from datas and rebinds the whole list.
                holder.setOnItemClickListenner(View.OnClickListener {
                    Tools.showConfirmDialog(this@EnterVisitorInfoActy, "您确定要删除该车牌号？\n" + holder.getText(R.id.tv_card_num)) { v: View? ->
                        this@EnterVisitorInfoActy.datas.removeAt(position)
                        mAdapterCarNum?.setDatas(this@EnterVisitorInfoActy.datas)
                        mCurrent--
                    }
                })
            }
        }

        // A flexbox layout manager lets the plate chips wrap across lines instead of scrolling in
        // one row.
        findViewById<RecyclerView>(R.id.rcl_card_num)?.layoutManager = FlexboxLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_card_num)?.adapter = mAdapterCarNum
        // The photo grid holds at most 5 images. Tapping the add cell requests camera and storage
        // permissions; if they are granted the gallery picker opens, otherwise a permission dialog
        // is shown.
        ninePicturesAdapter = NinePicturesAdapter(this, 5, object : NinePicturesAdapter.OnClickAddListener {
            override fun onClickAdd(position: Int) {
                permissions?.request(Manifest.permission.CAMERA,//相机权限
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ?.subscribe(Consumer { granted ->
                            if (granted!!) {
                                // Passes the number of free slots, so with 2 photos already added
                                // the picker allows 3 more.
                                CommonUtils.choosePhoto(this@EnterVisitorInfoActy, 5 - ninePicturesAdapter!!.getPhotoCount())
                            } else {
                                showMissingPermissionDialog("访问相机以及存储空间")
                            }
                        })
            }
        })
        findViewById<MyGridView>(R.id.mgv_img)!!.adapter = ninePicturesAdapter
    }

    /**
     * Creates a named jpg file and passes its Uri as EXTRA_OUTPUT so the camera writes the full
     * image there; onActivityResult later reads tempFile back.
     */
    private fun gotoCamera() {
        // 调用系统相机
        val fileName = CommonUtils.getPhotoFileName() + ".jpg"
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, fileName)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //设置7.0中共享文件
            intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            photoUri = FileProvider.getUriForFile(this, "com.evvaren.housekeeper.beta", tempFile!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            val fileUri = Uri.fromFile(tempFile)
            photoUri = fileUri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        // Wrapped in a chooser so the user picks the camera app; the result comes back under
        // REQUEST_CODE_TAKE_CAMERA.
        startActivityForResult(Intent.createChooser(intent, "拍照"), REQUEST_CODE_TAKE_CAMERA)
    }

    private fun initData() {
        sText(findViewById<TextView>(R.id.page_text_title), "登记访客信息")

        val date = Date()
        // The arrival time is fixed to the moment the screen opens and is shown as the start time.
        mStartTime = date.time
        findViewById<TextView>(R.id.tv_from_time)!!.text = Tools.getTime(date)

        refreshUi()
        initTimePicker()

        // The first interviewee is preselected, and its name and phone are displayed immediately.
        if (interviewees.isNotEmpty()) {
            val first = interviewees.first()
            interviewee = first
            if (first != null) {
                findViewById<TextView>(R.id.tv_interviewee)!!.text = first.custName
                findViewById<OptionBarView>(R.id.opv_1)!!.setRightText(first.tel1)
            }
            // Picker names are collected only when there is more than one interviewee.
            interviewees.run {
                if (size > 1) {
                    forEach {
                        names.add(it.custName)
                    }
                }
            }
        }
    }

    /**
     * Sets the room label, shows or hides the visit-only rows by type, and preselects a default
     * reason.
     */
    private fun refreshUi() {
        // Type "2" shows a fixed label. Any other type joins the cached names with "-": the
        // staging name, or the community name when the staging name is empty, then the building,
        // unit and house, for example "A-3-2-301".
        findViewById<TextView>(R.id.tv_roomNO)!!.text = if (type == "2") "其他"
        else CacheUtil.gString(if (CacheUtil.gString("staging_name").isNullOrEmpty()) "community_name" else "staging_name") + "-" + CacheUtil.gString("building_name") + "-" + CacheUtil.gString("unit_name") + "-" + CacheUtil.gString("house_name")

        // The room text, interviewee row, divider and phone bar are visible only for type "1".
        setIsVisible(findViewById<TextView>(R.id.tv_roomNO), type == "1")//访客
        setIsVisible(findViewById<TableRow>(R.id.tr_interviewee), type == "1")//访客
        setIsVisible(findViewById<View>(R.id.v1), type == "1")//访客
        setIsVisible(findViewById<OptionBarView>(R.id.opv_1), type == "1")//访客


        // Checking the default radio here does not trigger the reason listener, because initClick
        // has not attached it yet, so visitorReason is copied from the button text directly.
        when (type) {
            "2" -> {
                findViewById<RadioGroup>(R.id.rgReasonCount)!!.check(com.evvaren.housekeeper.beta.R.id.rb_other)
                visitorReason = findViewById<RadioButton>(R.id.rb_other)!!.text.toString()
            }
            else -> {
                findViewById<RadioGroup>(R.id.rgReasonCount)!!.check(com.evvaren.housekeeper.beta.R.id.rb_frend)
                visitorReason = findViewById<RadioButton>(R.id.rb_frend)!!.text.toString()
            }
        }
        // The custom-reason card starts visible only for type "2"; after that, the reason listener
        // toggles it whenever rb_other is checked.
        setIsVisible(findViewById(R.id.cd_reason), type == "2")
    }


    private fun initClick() {
        // The interviewee picker opens only when the list is non-empty and the type is "1";
        // otherwise a tip is shown.
        findViewById<TextView>(R.id.tv_interviewee)!!.setOnClickListener {
            if (interviewees.isEmpty()) showTip("暂无被仿人")
            else when (type) {
                "1" -> {
                    selectInterviewee()
                }
                else -> showTip("其他来访！无需选择被仿人")
            }
        }
        findViewById<TextView>(R.id.tv_add_card)!!.setOnClickListener {
            PlateInputDialog().show(supportFragmentManager, this)
            mCurrent++
        }
        // Each time the leave-time picker opens it is reset to the current time before it is
        // shown.
        findViewById<TextView>(R.id.tv_to_time)!!.setOnClickListener { v: View ->
            if (pvTime != null) {
                val date = Date()
                mCurrentTime = date.time
                val cal = Calendar.getInstance()
                cal.time = date
                pvTime?.setDate(cal)
                pvTime?.show(v)
            }
        }
        // Finds the checked child and stores its text as the sex. Every child of the group must be
        // a RadioButton, or the cast throws.
        findViewById<RadioGroup>(R.id.rgSex)!!.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                val button: RadioButton = group[i] as RadioButton
                if (button.id == checkedId) {
                    visitorSex = button.text.toString()
                }
            }
        }
        // Shows the custom-reason card only while rb_other is checked, and stores the checked
        // button's text as the reason.
        findViewById<RadioGroup>(R.id.rgReasonCount)!!.setOnCheckedChangeListener { group, checkedId ->
            setIsVisible(findViewById(R.id.cd_reason), checkedId == com.evvaren.housekeeper.beta.R.id.rb_other)
            for (i in 0 until group.childCount) {
                val button: RadioButton = group[i] as RadioButton
                if (button.id == checkedId) {
                    visitorReason = button.text.toString()
                }
            }
        }
        findViewById<LineWrapRadioGroup>(R.id.rgVisitorCount)!!.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                val button: RadioButton = group[i] as RadioButton
                if (button.id == checkedId) {
                    visitorCount = button.text.toString()
                }
            }
        }

        // Updates the "n/200" counter only for non-empty text, so when the field is cleared the
        // label keeps its last value.
        findViewById<EditText>(R.id.et_other_reason)!!.addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence,
                                     start: Int, before: Int,
                                     count: Int) {
                if (s.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_reason_count)!!.text = "${s.length}/200"
                }
            }
        })
        findViewById<EditText>(R.id.etContent)!!.addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence,
                                     start: Int, before: Int,
                                     count: Int) {
                if (s.isNotEmpty()) {
                    findViewById<TextView>(R.id.tvNum)!!.text = "${s.length}/200"
                }
            }
        })

        // Mirrors the phone text into a field so that the focus listener can validate it without
        // reading the view.
        findViewById<EditText>(R.id.et_visitor_phone)!!.addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence,
                                     start: Int, before: Int,
                                     count: Int) {
                phone = s.toString()
            }
        })
        // Validates only when the field loses focus and is non-empty, so an empty field is left
        // for the submit checks.
        findViewById<EditText>(R.id.et_visitor_phone)!!.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && phone.isNotEmpty() && !FormatUtil.isMobileNO(phone)) {
                showTipInput("正确的手机号码")
            }
        }
        findViewById<EditText>(R.id.et_visitor_id)!!.addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence,
                                     start: Int, before: Int,
                                     count: Int) {
                idNum = s.toString()
            }
        })
        // With photos, the upload runs first and saves afterwards; without photos, the record is
        // saved directly, guarded against fast double clicks.
        findViewById<Button>(R.id.btnSubmit)!!.setOnClickListener {
            if (ninePicturesAdapter!!.getPhotoCount() > 0) upLoadImg()
            else if (!Tools.isFastDoubleClick()) saveVisitorRecord()
        }
    }

    /**
     * The index options1 is used directly on interviewees, so names must hold the same entries in
     * the same order.
     */
    private fun selectInterviewee() {
        val pvOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    interviewee = interviewees[options1]
                    interviewee?.let {
                        findViewById<TextView>(R.id.tv_interviewee)!!.text = it.custName
                        findViewById<OptionBarView>(R.id.opv_1)!!.setRightText(it.tel1)
                    }
                })
                .setCancelColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setBackgroundId(com.jaydenxiao.common.R.color.green)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setDividerColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setItemVisibleCount(5)
                .setTitleText("请选择被访人")
                .setContentTextSize(20)
                .build<String>()
        pvOptions.setPicker(names)

        pvOptions.show()
    }

    /**
     * Builds a bottom-sheet dialog picker showing year, month, day, hour, minute and second. A
     * selection earlier than mStartTime shows a toast and leaves the label unchanged.
     */
    private fun initTimePicker() { //Dialog 模式下，在底部弹出
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            Log.i("pvTime", "onTimeSelect")
            if (mStartTime > date.time) {
                showLongToast("离开时间不得早于来访时间")
            } else {
                findViewById<TextView>(R.id.tv_to_time)!!.text = Tools.getTime(date)
            }
        })
                .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, true, true, true))
                .isDialog(true)
                .addOnCancelClickListener { view: View? -> Log.i("pvTime", "onCancelClickListener") }
                .setCancelColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setBackgroundId(com.jaydenxiao.common.R.color.green)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setDividerColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build()
        // Makes the dialog full width, anchors it to the bottom with a slide animation, and dims
        // the screen behind it to 0.3.
        val mDialog = pvTime?.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_info_enter
    }

    /**
     * Only RESULT_OK results are handled; cancelled picks and cancelled captures are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CommonUtils.CHOOSE_PHOTO) {
                if (data != null) {
                    // Gallery picks are appended to the grid, and the counter label is updated,
                    // for example to "3/5".
                    val paths = CommonUtils.getPhotos(data)
                    if (ninePicturesAdapter != null) {
                        ninePicturesAdapter?.addAll(paths)
                        findViewById<TextView>(R.id.tv_img_num)!!.text = "${ninePicturesAdapter!!.getPhotoCount()}/5"
                        // imgPaths is replaced with just this batch of paths rather than the full
                        // grid.
                        imgPaths = paths ?: arrayListOf()
                    }
                }
            } else if (requestCode == REQUEST_CODE_TAKE_CAMERA) {
                // The captured file opens in a preview dialog. The edit action reads the resulting
                // path from the view's tag and inserts it first in the grid; the delete action
                // retakes the photo.
                PictureDialogFragment.newInstance(tempFile?.absolutePath).let {
                    it.show(supportFragmentManager, "pic")
                    it.setEditListener(View.OnClickListener { v: View ->
                        val path = v.tag as String
                        if (ninePicturesAdapter != null) {
                            ninePicturesAdapter?.addAt(0, path)
                            findViewById<TextView>(R.id.tv_img_num)!!.text = String.format(Locale.CHINESE, "%d/5", ninePicturesAdapter!!.getPhotoCount())
                            // Here imgPaths is set to every photo in the grid, unlike the gallery
                            // branch above.
                            imgPaths = ninePicturesAdapter?.photos ?: arrayListOf()
                        }
                    })
                    it.setDeleteListener(View.OnClickListener {
                        gotoCamera()
                    })
                }
            }
        }
    }

    /**
     * Collects the form into a save request; the building, unit and house fields are sent only for
     * a type "1" visit that has interviewees, and are empty otherwise.
     */
    private fun saveVisitorRecord() {
        val isVisit = type == "1" && interviewees.isNotEmpty()
        val builddingId = if (isVisit) CacheUtil.gString("building_id") else ""
        val bulidngName = if (isVisit) CacheUtil.gString("building_name") else ""
        val communityId = ApiVisitor.communityId()
        val communityName = ApiVisitor.communityName()
        val compId = Api.companyId()
        val compName = Api.companyName()
        val houseId = if (isVisit) CacheUtil.gString("house_id") else ""
        val houseName = if (isVisit) CacheUtil.gString("house_name") else ""
        val unitId = if (isVisit) CacheUtil.gString("unit_id") else ""
        val unitName = if (isVisit) CacheUtil.gString("unit_name") else ""
        val imgs = imageList
        val leaveTime = findViewById<TextView>(R.id.tv_to_time)!!.text.toString()
        val content = findViewById<EditText>(R.id.etContent)!!.text.toString()
        // When the other reason is selected, the typed text replaces the button label as the
        // reason sent.
        val reason = if (visitorReason == "其他") findViewById<EditText>(R.id.et_other_reason)!!.text.toString() else visitorReason
        val visitorTime = Tools.getTime(Date(mStartTime))
        val type = type
        val interviewId = Tools.checkValue(interviewee?.id ?: "")
        val interviewName = Tools.checkValue(interviewee?.custName ?: "")
        val interviewPhone = Tools.checkValue(interviewee?.tel1 ?: "")
        // Joins plates with commas and drops the trailing one: ["A1","B2"] becomes "A1,B2," and
        // then "A1,B2". An empty list stays "".
        var carNum = ""
        datas.forEach {
            carNum += "$it,"
        }
        if (carNum.isNotEmpty()) {
            carNum = carNum.substring(0, carNum.length - 1)
        }
        val idNum = findViewById<EditText>(R.id.et_visitor_id)!!.text.toString()
        val visitorTel = Tools.gText(findViewById<EditText>(R.id.et_visitor_phone))
        val visitorName = Tools.gText(findViewById<EditText>(R.id.et_visitor_namee)!!)
        val visitorCount = visitorCount
        // A type "1" visit needs an interviewee name and phone, and type "1" with no interviewees
        // cannot be submitted at all.
        when {
            isVisit -> {
                when {
                    interviewName.isEmpty() -> { showTipSelect("被访人"); return }
                    interviewPhone.isEmpty() -> { showTipSelect("被访人电话"); return }
                }
            }
            type == "1" && interviewees.isEmpty() -> {
                showTip("暂无被仿对象，无法提交访客登记！")
                return
            }
        }
        when {
            visitorName.isEmpty() -> showTipInput("访客姓名")
            visitorTel.isEmpty() -> showTipInput("访客电话")
            !FormatUtil.isMobileNO(visitorTel) -> showTipInput("正确的手机号码")
            visitorReason == "其他" && findViewById<EditText>(R.id.et_other_reason)!!.text.isEmpty() -> showTipInput("其他来访原因")
            leaveTime.isEmpty() -> showTipSelect("离开时间")
            else -> {
                // 未选择时使用默认值
                val count = if (visitorCount.isEmpty()) "1" else visitorCount
                val visitReason = if (reason.isEmpty()) "亲友" else reason
                // The sex label is appended directly to the visitor name with no separator, and
                // the default is also written back to the field.
                visitorSex = if (visitorSex.isEmpty()) "先生" else visitorSex
                val record = Req.SaveVisitorRecord(
                        builddingId, bulidngName, communityId,
                        communityName, compId, compName,
                        houseId, imgs, leaveTime,
                        content, houseName, unitId,
                        unitName, count, visitReason,
                        visitorTime, type, interviewId,
                        interviewPhone, interviewName, carNum,
                        idNum, visitorTel,
                        visitorName + visitorSex
                )
                println("提交数据：\n" + JsonUtils.list2String(mutableListOf(record)))
                // The request runs in a coroutine bound to the activity lifecycle. Success shows
                // the completion dialog, and any other response is passed to RspCodeTip.
                rxLifeScope.launch {
                    println("--*----*----*----*----*----*----*----*----*----*----*----*----*----*----*--")
                    ApiVisitor.saveVisitorRecord(record).let { pb ->
                        if (pb.isSuccess) {
                            VisitRegisterComplete()
                        } else RspCodeTip.codeTip(pb)
                    }
                }
            }
        }
    }

    /**
     * On confirm, opens the registration list screen and posts true on the
     * "back_enter_visitor_info" LiveData channel. The dialog shows its title and cannot be
     * dismissed by touching outside.
     */
    private fun VisitRegisterComplete() {
        Tools.showConfirmDialog(this, "访客信息登记完成") {
            VisitorRegistrationActy.newInstance(this)
            LiveDataManager.getInstance()?.with<Boolean>("back_enter_visitor_info")?.postValue(true)
        }?.run {
            setIsVisible(rlTitleView)
            sText(btnYes, "确定")
            setOutside(false)
        }
    }

    /**
     * Uploads the first getPhotoCount entries of the grid data. On success the returned files are
     * converted to Image(id, url) and saveVisitorRecord runs, so field validation happens only
     * after the upload. On error the progress dialog closes and nothing is saved.
     */
    private fun upLoadImg() {
        val loadingDialog = startProgressDialog("上传中...")
        if (ninePicturesAdapter!!.getPhotoCount() > 0) {
            val list = ninePicturesAdapter!!.data.subList(0, ninePicturesAdapter!!.getPhotoCount())
            manager?.putImgs(list, object : ResultCallBack<List<MyFile>> {
                override fun success(myFiles: List<MyFile>) {
                    AbstractActivity.stopProgressDialog(loadingDialog)
                    imageList.clear()
                    myFiles.forEach {
                        imageList.add(Req.SaveVisitorRecord.Image(it.id, it.url))
                    }
                    saveVisitorRecord()
                }

                override fun error(msg: String) {
                    AbstractActivity.stopProgressDialog(loadingDialog)
                }
            })
        } else saveVisitorRecord()
    }
}
