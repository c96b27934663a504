/*
 * Shows one quality-check task's inspection items so the user can score them, pick remarks and
 * attach a photo per item, then submits the result. newInstance stores the task id and mode in
 * companion fields. getData then fills qualityScoreDetailRes, either from the Room table when
 * offline or from the server. refreshUI takes the first detail object and puts its taskPlaceList
 * into inspects. The nested adapters write every edit back into inspects by place and item index,
 * and the header total or pass rate is recomputed from inspects after each change.
 * requestSubmitScore checks the edited object, serializes it, and either updates the local row or
 * posts it before opening the submit-detail screen.
 */
package com.telmetor.modules.quality_check

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.data.room.entity.quality.InspectImg
import com.telmetor.data.room.entity.quality.Qualitys
import com.telmetor.utils.BigDecimalUtils
import com.telmetor.utils.LogUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.GlideApp
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.base.AbstractActivity
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.net.req.QualityScoreDetailReq
import com.evvaren.housekeeper.net.res.InspectImgList
import com.evvaren.housekeeper.net.res.InspectList
import com.evvaren.housekeeper.net.res.InspectRemarkList
import com.evvaren.housekeeper.net.res.QualityScoreDetailRes
import com.evvaren.housekeeper.net.res.QualityTaskDetailRes
import com.evvaren.housekeeper.net.res.TaskPlaceList
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.util.JsonUtils
import com.kongzue.dialog.v3.TipDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.File
import java.util.LinkedHashMap

/**
 * 描述：质检检查模块，检查项打分
 */
class QualityCheckScoreDetailsActivity : XActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_quality_check_details
    }

    /**
     * These fields live in the companion, so every instance shares them, and a later launch
     * overwrites the values of an earlier one.
     */
    companion object {
        var id: Long = 0
        var isOffline = false
        var taskStatus = ""
        /**
         * Passes its arguments through the companion fields instead of Intent extras, so they must
         * be set before startActivity. getData, requestSubmitScore and the offline update read
         * them back. isFinish is accepted but not stored.
         */
        fun newInstance(
            context: Context,
            id: Long = 0,
            taskStatus: String,
            isOffline: Boolean = false,
            isFinish: Boolean = false
        ) {
            this.id = id
            this.taskStatus = taskStatus
            this.isOffline = isOffline
            val intent = Intent(context, QualityCheckScoreDetailsActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * initData runs refreshUI before initAdapter creates mAdapter, so its mAdapter?.datas call
     * does nothing at that point. The list is filled when the loaders in getData call refreshUI
     * again.
     */
    override fun initPresenter() {
        initData()
        initClick()
        initAdapter()
    }

    /**
     * Set from checkType in refreshUI, where "3" means pass/fail. It switches each row between a
     * score EditText and a RadioGroup, and switches the header between points and a percentage.
     */
    var isQualifiedSystem = false  //合格制无法输入自定义分数
    var isTrnasfer = false
    var mAdapter: SuperRecyclerAdapter<TaskPlaceList>? = null
    private lateinit var mAdapterInspectList: MeAdapter<InspectList>
    var mAdapterRemark: SuperRecyclerAdapter<InspectRemarkList>? = null
    var mAdapterImg: SuperRecyclerAdapter<InspectImgList>? = null
    /**
     * Overwritten on every inner bind, including binds with a null holder, so it holds whichever
     * row was bound last.
     */
    var mHolder: SuperRecyclerHolder? = null
    /**
     * Like mHolder, this refers only to the photo button of the last bound row. Click handling
     * uses the captured positions instead.
     */
    var inspectImg: ImageView? = null
    var manager: UserManager? = null
    /**
     * Element 0 of qualityScoreDetailRes. Its fields are written on submit, and the object is then
     * sent or stored.
     */
    var mQualityScoreDetailRes: QualityScoreDetailRes? = null
    var qualityTaskDetailRes: QualityTaskDetailRes? = null
    /**
     * Rebuilt from zero on every score edit by summing the score of every item in every place.
     */
    var mTotalScore = 0.0
    var counts: MutableList<String> = ArrayList()
    var textViews: MutableList<TextView> = ArrayList()
    var mStatus = ""
    var isShowTransfer = true

    private fun initData() {
        refreshUI()
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager
        tvBaseTitle.setText(R.string.title_quality_check)
        getData()
    }

    private fun getData() {
        if (isOffline) {
            getDataByDataBase()
        } else {
            requestScoreDetail()
        }
    }

    /**
     * After refreshUI this is the same list object as mQualityScoreDetailRes.taskPlaceList, so
     * edits written here through [position][position2] change the data that gets submitted.
     */
    var inspects: MutableList<TaskPlaceList> = ArrayList()
    var scores: MutableList<String> = ArrayList()
    /**
     * Holds one Boolean list per place and one flag per item. It is built only while empty, so its
     * shape follows the first data set loaded.
     */
    var isExpands = mutableListOf<MutableList<Boolean>>()
    var selectRemarks: MutableMap<Int, InspectRemarkList> = LinkedHashMap<Int, InspectRemarkList>()
    private fun initAdapter() {
        // Outer adapter with one row per place. Each bind creates a fresh inner adapter for that
        // place's inspectList and stores it in mAdapterInspectList, so the field keeps the last
        // one created.
        mAdapter = object : MeAdapter<TaskPlaceList>(R.layout.layout_quality_check_details_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: TaskPlaceList?,

                layoutType: Int,
                position: Int
            ) {
                if (holder == null || t == null) return
                holder.setText(R.id.tv_mk_v, t.place.toString())
                val rclCheckDetail =
                    holder.getViewById(R.id.rcl_check_detail) as RecyclerView
                mAdapterInspectList = object : MeAdapter<InspectList>(
                    R.layout.layout_quality_check_details_child1_item,
                    t.inspectList
                ) {
                    override fun convert(
                        holder: SuperRecyclerHolder?,
                        o: InspectList?,

                        layoutType: Int,
                        position2: Int
                    ) {
                        mHolder = holder

                        if (holder == null || o == null) return
                        // In scored mode the full score is appended, e.g. a totalScore of 10 gives
                        // "name(10)".
                        val text = if (isQualifiedSystem) {
                            o.checkInspectName
                        } else {
                            "${o.checkInspectName}(${o.totalScore})"
                        }
                        holder.setText(R.id.tv_score_name, text)
                        holder.setImageResource(R.id.iv, R.mipmap.icon_arrow_down)
                        // Exactly one of the score input and the pass/fail group is visible,
                        // depending on the mode.
                        holder.setVisibility(R.id.et_score, !isQualifiedSystem)
                        holder.setVisibility(R.id.rg_qualified, isQualifiedSystem)
                        holder.setHint(R.id.et_score, Tools.gString(R.string.please_input_score, o.totalScore))


                        val rgQualified = holder.getViewById(R.id.rg_qualified) as RadioGroup

                        // A result of "1" selects rb1 (pass). Any other value, including an empty
                        // one, selects rb2. The check is applied before this bind's listener is
                        // attached.
                        rgQualified.check(if (o.result == "1") R.id.rb1 else R.id.rb2)
                        // Writes "1" or "0" into inspects and then recomputes the pass rate over
                        // every item in every place. For example, 3 passed out of 4 items shows
                        // "75.0%".
                        rgQualified.setOnCheckedChangeListener { group, checkedId ->
                            when (checkedId) {
                                R.id.rb1 -> {
                                    inspects[position].inspectList[position2].result = "1"
                                }
                                R.id.rb2 -> {
                                    inspects[position].inspectList[position2].result = "0"
                                }
                            }
                            // 合格率 = 合格项数 / 检查项总数
                            val selects =
                                inspects.map { it.inspectList.filter { it.result == "1" } }.flatten()

                            // This local shadows the counts field and holds every item across all
                            // places.
                            val counts =
                                inspects.flatMap { it.inspectList.toMutableList() }.toMutableList()
                            val tvScore = findViewById<TextView>(R.id.tv_score)
                            sText(
                                tvScore,
                                "${BigDecimalUtils.decimalFormatMoney(
                                    (selects.size.toDouble() / counts.size.toDouble() * 100).toString(),
                                    "0.0"
                                )}%"
                            )
                        }

                        inspectImg =
                            holder.getViewById(R.id.iv_inspect_img) as ImageView
                        val tv_inspect_img_tip =
                            holder.getViewById(R.id.tv_inspect_img_tip) as TextView
                        val rcl_remarks =
                            holder.getViewById(R.id.rcl_remarks) as RecyclerView
                        val rcl_photos =
                            holder.getViewById(R.id.rcl_photos) as RecyclerView
                        // The add-photo button shows only when the item has no photo. The tip
                        // shows only when a photo is required and missing. The photo strip shows
                        // when at least one photo exists.
                        setIsVisible(inspectImg, o.inspectImgList.isEmpty())
                        setIsVisible(tv_inspect_img_tip, o.photoEnable && o.inspectImgList.isEmpty())
                        setIsVisible(rcl_photos, !o.inspectImgList.isEmpty())
                        // Records which place and item was tapped, because the chooser result
                        // arrives later in onActivityResult and savePic or addPic index inspects
                        // with these values.
                        inspectImg?.setOnClickListener {
                            mPosition = position
                            mPosition2 = position2
                            CommonUtils.choosePhoto(this@QualityCheckScoreDetailsActivity, 1)
                        }


                        val etScore = holder.getViewById(R.id.et_score) as EditText
                        // A stored zero score shows as an empty field so the hint with the maximum
                        // stays visible.
                        etScore.setText(if (o.score.toDouble() == 0.0) "" else o.score)
                        etScore.setSelection(etScore.text.toString().length)
                        // Runs on every edit. It trims the input, checks it against the item's
                        // full score, stores it and then refreshes the header total.
                        etScore.addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                var value = s?.toString()
                                // 最多保留一位小数
                                if (value != null) {
                                    // Keeps at most one decimal. For "12.345" the index of "." is
                                    // 2 and 2+2 < 6, so the text becomes "12.3". Calling setText
                                    // re-enters this watcher with the trimmed value, which then
                                    // passes the check.
                                    if (value.contains(".")) {
                                        val index = value.indexOf(".")
                                        if (index + 2 < value.length) {
                                            value = value.substring(
                                                0,
                                                index + 2
                                            )
                                            etScore.setText(value)
                                            etScore.setSelection(etScore.text.toString().length)
                                        }
                                    }
                                }
                                LogUtils.i("$value==scor===${o.totalScore}")
                                // The text is formatted with the pattern "0.0" before parsing, and
                                // the item's totalScore is parsed the same way, so both compare as
                                // one-decimal numbers.
                                val score =
                                    BigDecimalUtils.decimalFormatMoney(value, "0.0").toDouble()
                                val fullScore =
                                    BigDecimalUtils.decimalFormatMoney(o.totalScore, "0.0").toDouble()
                                // o.score takes the parsed value before the limit check. The
                                // branch below decides what is stored in inspects.
                                o.score = "$score"
                                // A value over the maximum, e.g. 12 against a full score of 10,
                                // shows a tip, clears the field (which fires this watcher again
                                // with empty text) and stores "0.0" for the item.
                                if (score > fullScore) {
                                    showTip("最大输入${o.totalScore}分")
                                    holder.setText(R.id.et_score, "")
                                    inspects[position].inspectList[position2].score = "0.0"
                                } else {
                                    inspects[position].inspectList[position2].score = "$score"
                                }
                                // Sums with BigDecimalUtils.moneyAdd instead of plain doubles. For
                                // example, items of 8.5 and 9.0 show "17.5".
                                mTotalScore = 0.0
                                inspects.forEach {
                                    it.inspectList.forEach {
                                        mTotalScore = BigDecimalUtils.moneyAdd(it.score, "$mTotalScore").toDouble()
                                    }
                                }
                                val tvScore = findViewById<TextView>(R.id.tv_score)
                                sText(
                                    tvScore,
                                    BigDecimalUtils.decimalFormatMoney("$mTotalScore", "0.0").toString()
                                )

                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                        })
                        // Views are recycled, so the expanded state and arrow icon are restored
                        // from isExpands on every bind.
                        holder.setVisibility(R.id.ll_tip, isExpands[position][position2])
                        holder.setImageResource(
                            R.id.iv,
                            if (isExpands[position][position2]) R.mipmap.icon_arrow_top else R.mipmap.icon_arrow_down
                        )
                        // Flips the stored flag and updates only this row's tip area and arrow,
                        // without rebinding the list.
                        holder.getViewById(R.id.ll_score_qualified).setOnClickListener {
                            val expand = isExpands[position]
                            expand[position2] = !expand[position2]
                            holder.setVisibility(R.id.ll_tip, expand[position2])
                            holder.setImageResource(
                                R.id.iv,
                                if (expand[position2]) R.mipmap.icon_arrow_top else R.mipmap.icon_arrow_down
                            )
                        }
                        // One remark adapter per item. Each checkbox starts from
                        // taskRemarkSelected, and changes are written back into inspects.
                        mAdapterRemark = object : MeAdapter<InspectRemarkList>(
                            R.layout.layout_quality_check_details_child_tip_item,
                            o.inspectRemarkList
                        ) {
                            override fun convert(
                                holder: SuperRecyclerHolder?,
                                t: InspectRemarkList?,

                                layoutType: Int,
                                positionRemark: Int
                            ) {
                                if (holder == null || t == null) return
                                val remark: String = if (isQualifiedSystem) {
                                    t.inspectRemarkName
                                } else {
                                    // Scored mode shows the remark's points, e.g. a name with
                                    // totalScore 2 renders as "name(2分)".
                                    String.format("%s(%s分)", t.inspectRemarkName, t.totalScore)
                                }
                                holder.setText(R.id.tv_tip_name, remark)
                                    .setChecked(R.id.cb, t.taskRemarkSelected)
                                val cb = holder.getViewById(R.id.cb) as CheckBox
                                // Attached after setChecked, so the initial state set during
                                // binding does not go through this bind's listener.
                                cb.setOnCheckedChangeListener { buttonView, isChecked ->
                                    inspects[position].inspectList[position2].inspectRemarkList[positionRemark].taskRemarkSelected =
                                        isChecked
                                }

                                // Tapping anywhere on the row toggles the checkbox. The checkbox
                                // listener and the assignment here both store the same new value.
                                holder.getViewById(R.id.ll_tab).setOnClickListener {
                                    cb.isChecked = !cb.isChecked
                                    inspects[position].inspectList[position2].inspectRemarkList[positionRemark].taskRemarkSelected =
                                        cb.isChecked
                                }
                            }
                        }
                        // Renders the item's photos with Glide and a placeholder image. Tapping a
                        // photo reopens the chooser for the same item, and the new photo replaces
                        // the list.
                        mAdapterImg = object :
                            MeAdapter<InspectImgList>(
                                R.layout.layout_common_img,
                                o.inspectImgList
                            ) {
                            override fun convert(
                                holder: SuperRecyclerHolder?,
                                t: InspectImgList?,
                                layoutType: Int,
                                positionImg: Int
                            ) {
                                if (holder == null || t == null) return
                                val ivImg =
                                    holder.getViewById(R.id.iv_img) as ImageView
                                GlideApp.with(this@QualityCheckScoreDetailsActivity).load(t.url)
                                    .centerInside()
                                    .placeholder(R.mipmap.icon_place_holder)
                                    .error(R.mipmap.icon_place_holder)
                                    .into(ivImg)
                                ivImg.setOnClickListener {
                                    mPosition = position
                                    mPosition2 = position2
                                    CommonUtils.choosePhoto(this@QualityCheckScoreDetailsActivity, 1)

                                }
                            }

                        }
                        rcl_remarks.layoutManager =
                            LinearLayoutManager(this@QualityCheckScoreDetailsActivity)
                        rcl_remarks.adapter =
                            mAdapterRemark
                        // Photos scroll horizontally within the item row.
                        rcl_photos.layoutManager =
                            LinearLayoutManager(
                                this@QualityCheckScoreDetailsActivity,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        rcl_photos.adapter =
                            mAdapterImg
                    }
                }
                rclCheckDetail.layoutManager =
                    LinearLayoutManager(this@QualityCheckScoreDetailsActivity)
                rclCheckDetail.adapter = mAdapterInspectList
            }
        }
        findViewById<RecyclerView>(R.id.rcl_check_module).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_check_module).adapter = mAdapter
    }

    /**
     * Both stay -1 until a photo button or photo is tapped, so savePic and addPic depend on a tap
     * having happened first.
     */
    var mPosition = -1
    var mPosition2 = -1

    /**
     * Acts only on RESULT_OK for CommonUtils.CHOOSE_PHOTO with data and at least one path, and
     * uses only the first path. Offline keeps the local path, while online uploads it first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> when (requestCode) {

                CommonUtils.CHOOSE_PHOTO -> if (data != null) {
                    val list = CommonUtils.getPhotos(data)
                    if (list.size > 0) {
                        if (isOffline) {
                            savePic(list[0])
                        } else {
                            addPic(list[0])
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the tapped item's photos with a single entry holding the local file path and the
     * item id, then reassigns the adapter data so the rows rebind.
     */
    private fun savePic(url: String) {
        val inspectList =
            inspects[mPosition].inspectList[mPosition2]
        val photo = InspectImgList()
        photo.taskInspectId = inspectList.id
        photo.url = url
        inspectList.inspectImgList.clear()
        inspectList.inspectImgList.add(photo)
        mAdapter?.datas = inspects

    }

    var imgUrl = ""
    var imgId = ""
    /**
     * Uploads the file through UserManager behind a progress dialog. On success the returned id
     * becomes both id and attachId of a single photo that replaces the item's list. On error a
     * toast shows the message and the item is left unchanged.
     */
    private fun addPic(url: String) {
        val dialog = startProgressDialog()
        manager?.uploadFile(File(url), object : ResultCallBack<MyFile> {
            override fun success(t: MyFile) {
                AbstractActivity.stopProgressDialog(dialog)
                imgUrl = t?.url ?: ""
                imgId = t?.id ?: ""
                val inspectList =
                    inspects[mPosition].inspectList[mPosition2]
                val photo = InspectImgList()
                photo.id = t.id
                photo.attachId = t.id
                photo.taskInspectId = inspectList.id
                photo.url = t.url
                inspectList.inspectImgList.clear()
                inspectList.inspectImgList.add(photo)

                // Reassigning datas rebinds the rows so the new photo and the hidden add-button
                // show.
                mAdapter?.datas = inspects
            }

            override fun error(msg: String) {
                AbstractActivity.stopProgressDialog(dialog)
                ToastUtil.showShort(msg)
            }
        }
        )
    }


    private fun initClick() {
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Ignores taps that come within 5000 ms of the previous one, so a slow submit is not
            // sent twice.
            if (!ButtonUtils.isFastDoubleClick(5000)) {
                requestSubmitScore()
            }
        }
    }

    private fun requestSubmitScore() {
        val submitReq = QualityScoreDetailReq()
        // The submitted result is read from the header text, not from mTotalScore.
        var tvScore = findViewById<TextView>(R.id.tv_score).text.toString()
        var remarks = findViewById<EditText>(R.id.et_remarks).text.toString()
        var isCheckRemarks = false
        // Validation walks only the items of the first place.
        mQualityScoreDetailRes?.taskPlaceList?.get(0)?.let { taskPlace ->
            var lastIndex = 0
            taskPlace.inspectList.forEachIndexed { index, inspectList ->
                if (index == taskPlace.inspectList.size - 1) {
                    lastIndex = taskPlace.inspectList.size - 1
                }
                // Stops at the first item whose score is empty or "0.0" while lastIndex is still
                // 0, but only in scored mode.
                if (!isQualifiedSystem && (inspectList.score.isEmpty() || inspectList.score == "0.0") && lastIndex == 0) {
                    showTipInput("分数")
                    // The forEach lambdas are inline, so this return leaves requestSubmitScore
                    // itself.
                    return
                }
                if (inspectList.photoEnable && inspectList.inspectImgList.isEmpty()) {
                    showTipSelect("图片")
                    return
                }
                inspectList.inspectRemarkList.forEach {
                    if (it.taskRemarkSelected) isCheckRemarks = true
                }

            }
        }
        // Scans every place for a selected remark. In offline mode the result chooses the stored
        // task status.
        mQualityScoreDetailRes?.taskPlaceList?.forEach { place ->
            place.inspectList.forEach { item ->
                item.inspectRemarkList.forEach {
                    if (it.taskRemarkSelected) isCheckRemarks = true
                }
            }
        }
        // A non-empty remark text is required before anything is written.
        if (remarks.isEmpty()) {
            showTipInput("备注")
            return
        }
        // In pass/fail mode the percentage is stored without its sign, e.g. "75.0%" becomes
        // "75.0". Otherwise the displayed total is stored.
        mQualityScoreDetailRes?.checkResult = if (isQualifiedSystem) {
            tvScore.replace("%", "")
        } else {
            findViewById<TextView>(R.id.tv_score).text.toString()
        }

        mQualityScoreDetailRes?.remark = remarks
        // Puts the edited object back as element 0 so the request and the JSON below carry it.
        mQualityScoreDetailRes?.let { qualityScoreDetailRes[0] = it }
        submitReq.addAll(qualityScoreDetailRes)
        submitReq.forEach {
            it.taskPlaceList.forEach {
                it.inspectList.forEach {
                    it.inspectImgList.forEach {
                        // Offline, each photo also gets a row in the image table, keyed by
                        // taskInspectId with its local url.
                        if (isOffline) {
                            val qualityInspectDao =
                                MeDataBase.getDatabase(this)
                                    .QualityInspectImgDao()

                            qualityInspectDao.insert(
                                InspectImg("", it.taskInspectId, "", "", it.url)
                            )
                        }
                    }
                    it.inspectRemarkList.forEach {
                    }

                }

            }
        }
        // The whole detail list is serialized. Offline it becomes the stored JSON of row id, and
        // online it is only logged.
        val json = JsonUtils.list2String(qualityScoreDetailRes)
        LogUtils.d("===提交数据：\n\n===$json\n\n**********")
        if (isOffline) {
            // Status is "3" when any remark is selected anywhere and "4" otherwise. The
            // companion's taskStatus is overwritten too.
            taskStatus = if (isCheckRemarks) "3" else "4"
            MeDataBase.getDatabase(this).QualityDao().update(json, taskStatus, id)
            QualityCheckSubmitDetailActy.newInstance(
                this,
                mQualityScoreDetailRes,
                isOffline
            )
            finish()
            return
        }
        // Online submission sends the request with "2". On success it opens the submit-detail
        // screen and closes this one. A non-success response goes to RspCodeTip, and a failure
        // shows a toast and keeps the screen open.
        RetrofitUtils
            .submitScore(this, "2", submitReq, object :
                AbstractSubscriber<BaseResponse<*>>() {
                override fun onSuccess(t: BaseResponse<*>) {
                    if (t.isSuccess) {
                        QualityCheckSubmitDetailActy.newInstance(
                            this@QualityCheckScoreDetailsActivity,
                            mQualityScoreDetailRes,
                            isOffline
                        )
                        this@QualityCheckScoreDetailsActivity.finish()
                    } else RspCodeTip.codeTip(
                        t
                    )
                }

                override fun onFailed(errorMsg: String, errorCode: String) {
                    ToastUtil.showShort(errorMsg)
                }

                override fun onCompleted() {}
            })
    }


    /**
     * Does nothing until a loader has filled qualityScoreDetailRes, and reads only its first
     * element. After setting the header texts and mode it hands inspects to the adapter.
     */
    private fun refreshUI() {
        if (qualityScoreDetailRes.isEmpty()) return
        mQualityScoreDetailRes = qualityScoreDetailRes[0]
        mQualityScoreDetailRes?.let {
            inspects = it.taskPlaceList
            // Built only once, so later reloads keep the earlier expand flags.
            if (isExpands.isEmpty())
                inspects.forEachIndexed { index, taskPlace ->
                    val list: MutableList<Boolean> = ArrayList()
                    taskPlace.inspectList.forEachIndexed { index, inspectList ->
                        list.add(index, false)
                    }
                    isExpands.add(index, list)
                }

            when (it.checkType) {
                "3" -> {
                    isQualifiedSystem = true
                    val tvFullScore = findViewById<TextView>(R.id.tv_full_score)
                    sText(tvFullScore, "100%")
                    val tvScore = findViewById<TextView>(R.id.tv_score)
                    // For example, 2 passed out of 5 items gives "40.0%". With no items the header
                    // shows "100%".
                    val items = inspects.flatMap { place -> place.inspectList }
                    val passed = items.count { item -> item.result == "1" }
                    sText(
                        tvScore,
                        if (items.isEmpty()) "100%" else "${BigDecimalUtils.decimalFormatMoney(
                            (passed.toDouble() / items.size.toDouble() * 100).toString(),
                            "0.0"
                        )}%"
                    )
                    val tvScoreTip = findViewById<TextView>(R.id.tv_score_tip)
                    sText(tvScoreTip, "合格率")
                }
                "1", "2" -> {
                    isQualifiedSystem = false
                    val tvFullScore = findViewById<TextView>(R.id.tv_full_score)
                    // Scored types show the full score and the stored checkResult.
                    sText(tvFullScore, it.totalScore)
                    val tvScore = findViewById<TextView>(R.id.tv_score)
                    sText(tvScore, it.checkResult)
                    val tvScoreTip = findViewById<TextView>(R.id.tv_score_tip)
                    sText(tvScoreTip, "得分")
                }
                else -> {
                }
            }

            val tvTip2 = findViewById<TextView>(R.id.tv_tip2)
            sText(tvTip2, it.standardMethod)
            mAdapter?.datas = inspects
        }
        // With no detail object, the header shows dashes.
        if (mQualityScoreDetailRes == null) {
            val tvFullScore = findViewById<TextView>(R.id.tv_full_score)
            sText(tvFullScore, "--")
            val tvScore = findViewById<TextView>(R.id.tv_score)
            sText(
                tvScore,
                "--"
            )
            val tvScoreTip = findViewById<TextView>(R.id.tv_score_tip)
            sText(
                tvScoreTip,
                "得分"
            )
            val tvTip2 = findViewById<TextView>(R.id.tv_tip2)
            sText(tvTip2, "--")
        }
    }


    /**
     * Replaced wholesale by either loader. Only index 0 is displayed and edited.
     */
    var qualityScoreDetailRes = mutableListOf<QualityScoreDetailRes>()
    /**
     * Observes the task's row. Each emission parses the stored JSON of every returned row, so the
     * last row wins, and an empty emission keeps the previous list. refreshUI then redraws.
     */
    private fun getDataByDataBase() {
        showLoading("数据加载中...", 10000)
        MeDataBase.getDatabase(this).QualityDao().findId(id).observe(this,
            Observer<List<Qualitys>> {
                TipDialog.dismiss(200)
                it.forEach { qualitys ->
                    qualityScoreDetailRes = (JsonUtils.parseList(
                        qualitys.lists,
                        QualityScoreDetailRes::class.java
                    ) ?: ArrayList<QualityScoreDetailRes>()) as MutableList<QualityScoreDetailRes>
                }
                refreshUI()
            })
    }

    /**
     * Loads the detail list for id from the server. The refresh indicator is closed in every
     * callback. Only a successful response replaces the data and redraws, and failure leaves the
     * screen as it was.
     */
    private fun requestScoreDetail() {
        RetrofitUtils
            .getScoreDetail(this, id.toString(), object : AbstractSubscriber<BaseResponse<MutableList<QualityScoreDetailRes>>>() {
                override fun onSuccess(t: BaseResponse<MutableList<QualityScoreDetailRes>>) {
                    ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                    if (t.isSuccess) {
                        qualityScoreDetailRes = t.data
                        refreshUI()
                    }
                }

                override fun onFailed(errorMsg: String?, errorCode: String?) {
                    ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                }

                override fun onCompleted() {
                    ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                }
            })
    }

}
