/*
 * Hosts the work tab: a three-column grid of workbench menu entries loaded from the server, a
 * handler for scan results, and two paths that push offline quality-inspection data to the server.
 * The menu is fetched during setup and again on each pull-to-refresh, and a tapped entry opens its
 * screen unless it has no URL. One upload path starts from the UPLOAD_QUALITY_TASK2 live-data
 * event: it reads cached score details, compresses and uploads pending photos, sends save
 * requests, marks what the server accepted in the shared tasks list and writes that list back to
 * the cache. The other path starts from the upload_quality_task bus event: it uploads image
 * records stored in Room, attaches their ids to the stored score records, submits all records in
 * one call and flags each task as synced. Both event handlers pass through the ButtonUtils
 * debounce check before starting any work.
 */
package com.evvaren.housekeeper.ui.fragment.work

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.GridView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.common.rxhttp.http.res.Res
import com.telmetor.data.CacheUtil
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.data.room.entity.quality.InspectImg
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.double_sign.activity.PatrolPointDetailsActivity
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res as QualityRes
import com.telmetor.utils.Tools
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.jaydenxiao.common.baseapp.BaseApplication
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.base.AbstractFragment
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.net.req.QualityScoreDetailReq
import com.evvaren.housekeeper.net.res.InspectImgList
import com.evvaren.housekeeper.net.res.QualityScoreDetailRes
import com.evvaren.housekeeper.ui.activity.work.EquipmentContentActivity
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.JsonUtils
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import id.zelory.compressor.Compressor
import java.io.File

class WorkFragment : AbstractFragment() {
    companion object {
        private const val ARG_PARAM1 = "param1"
        /**
         * onActivityResult acts only on results whose request code equals this constant and that
         * come with an Intent.
         */
        private const val REQUEST_CODE = 0xc1

        @JvmStatic
        fun newInstance(param1: String?): WorkFragment {
            val fragment = WorkFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }

    private var mParam1: String? = null


    /**
     * These views are only used through ?., so if either is still null when initPresenter runs,
     * the refresh listener or the menu adapter is simply not attached and no error is raised.
     */
    @JvmField
    var srl: SmartRefreshLayout? = null
    @JvmField
    var rclMenu: RecyclerView? = null
    var mAdapter: MeAdapter<Res.WorkMenus.Record>? = null
    var permissions: List<String> = listOf()
    /**
     * Assigned last in initPresenter. uploadQulityImg reads it, so a bus event handled before that
     * point would throw UninitializedPropertyAccessException.
     */
    private lateinit var manager: UserManager
    /**
     * Working copy of the cached score details. uploadQuality2 replaces it from the
     * has_downlaod_data cache. saveScore marks the accepted entries as checked and writes the list
     * back to that key.
     */
    var tasks = mutableListOf<QualityRes.ScoreDetail>()


    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_work
    }

    /**
     * initAdapter runs before getWorkMenus so that the menu result has an adapter to land in.
     * mAdapter?.setDatas would drop the data if the adapter were missing.
     */
    override fun initPresenter()  {

        val json = CacheUtil.gString("key_permissions")
       
        permissions = JsonUtils.parseList(json, String::class.java)

        initAdapter()
        initData()
        getWorkMenus()
        initClick()
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager
    }

    private fun initClick() {
        // Each pull-to-refresh reloads the whole menu. Loading more is switched off, so the list
        // is only ever replaced, never appended to.
        srl?.setOnRefreshListener {
            getWorkMenus()
        }
        srl?.setEnableLoadMore(false)
    }


     @JvmField
     var gv: GridView? = null
     private fun initAdapter() {

            // Every cell binds its record's icon URL and name. Its click handler is created on
            // each bind and captures that record.
            mAdapter = object : MeAdapter<Res.WorkMenus.Record>(this, R.layout.item_work_table2) {
                override fun convert(holder: ViewUtils, itemData: Res.WorkMenus.Record, pos: Int) {


                    holder.setImagePath(R.id.item_image,itemData.workbenchIconUrl)
                    holder.setText(R.id.tv_title,itemData.workbenchName)
                    holder.itemView.setOnClickListener {
                        // All cells pass the same key, R.id.item_image, to the double-click guard.
                        // A tap caught by the guard does nothing.
                        if (ButtonUtils.isFastDoubleClick(R.id.item_image)) {
                            return@setOnClickListener
                        }
                        // A record with an empty workbenchUrl only shows a tip and never reaches
                        // int2Activity.
                        if (TextUtils.isEmpty(itemData.workbenchUrl)) {
                            showTip("开发中")
                            return@setOnClickListener
                        }

                        int2Activity(itemData)
                    }
                }
            }
            rclMenu?.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            rclMenu?.adapter = mAdapter
     }

    private fun initData() {
        // The fragment is this observer's lifecycle owner. Only a posted true starts
        // uploadQuality2, and the debounce guard can still drop it.
        LiveDataManager.getInstance()?.with<Boolean>("UPLOAD_QUALITY_TASK2")
            ?.observer(this, Observer<Boolean>{
                if (it && !ButtonUtils.isFastDoubleClick(5000)) {
                    uploadQuality2()
                }
            })
    }

    private fun getWorkMenus() {
        // The refresh indicator is closed before the request is sent, not after the data arrives.
        // The result then replaces the adapter's items.
        rxLifeScope.launch {
            ViewUtils.closeRefresh(srl)
            val str = Api.getDealMenus(1)
            mAdapter?.setDatas(str)
        }
    }

    override fun initView() {
    }

    /** Opens the screen of a workbench item, as WorkMenuAdapter does for its rows. */
    private fun int2Activity(item: Res.WorkMenus.Record) = WorkMenuAdapter(this, R.layout.item_work_menu).open(item, context)



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理扫描结果
        if (REQUEST_CODE == requestCode && null != data) {
            val bundle = data.extras
            bundle?.also {
                // result_type 1 carries the decoded text in result_string, and result_type 2 only
                // shows a toast. Any other value, or an empty result string, does nothing.
                if (bundle.getInt("result_type") == 1) {
                    val result = bundle.getString("result_string")
                    if (!TextUtils.isEmpty(result)) {
                        // Only results whose text contains "type" are parsed as JSON; text that
                        // cannot be parsed is ignored.
                        if (result?.contains("type") == true) {
                            val json = try { JSONObject.parseObject(result) } catch (e: Exception) { return } ?: return
                            val id = json.getString("id")
                            val type = json.getString("type")
                            // Both fields must be present. For example, JSON with an id but no
                            // type is dropped here.
                            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) return
                            // The two patrol type values open PatrolPointDetailsActivity with the
                            // scanned id. If the fragment has no context at this point, nothing
                            // opens.
                            if (type == "综合巡逻" || type == "扫一扫") {
                                context?.let {
                                    PatrolPointDetailsActivity.newInstance(it, id, 0, false)
                                }
                            } else if ("设备巡检" == type) {
                                // The id is added to the scan's own extras bundle, and that whole
                                // bundle is passed on, so EquipmentContentActivity also receives
                                // result_type and result_string. A type that matches none of the
                                // three values is ignored.
                                bundle.putString("id", id)
                                startActivity(EquipmentContentActivity::class.java, bundle)
                            }
                        }

                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(activity, "解析二维码失败", Toast.LENGTH_LONG).show()
                }
            }

        }


    }


    /**
     * Reloads tasks from the cache and hands that same list to uploadImg. During this upload,
     * saveScore's lists parameter and the tasks field therefore refer to one list object, unless
     * tasks is reassigned in the meantime. An empty cache starts nothing, not even the wait
     * dialog.
     */
    private fun uploadQuality2(){
        tasks = JsonUtils.parseList(CacheUtil.gString("has_downlaod_data"), QualityRes.ScoreDetail::class.java) as MutableList<QualityRes.ScoreDetail>
        if (!tasks.isEmpty()) {
            uploadImg(tasks)
        }
    }

    /**
     * Sends one save request and, on success, marks the parts of the matching task that the server
     * accepted as checked in tasks. Matching uses the taskId returned by the server. The entry in
     * tasks is replaced by the entry in lists with that id before any flags are set. A failed
     * response changes nothing and raises no error.
     */
    suspend fun saveScore(
        lists: List<QualityRes.ScoreDetail>,
        taskContentScoreList: List<Req.SaveScore.TaskContentScore>,
        taskId: String,
        taskSpecialtyScoreList: List<Req.SaveScore.TaskSpecialtyScore>
    ){
        val score = Req.SaveScore(taskContentScoreList, taskId, taskSpecialtyScoreList)
        val resp = ApiQuality.scoreSave(score)
        if(resp.isSuccess){
            val data = resp.data
            tasks.forEachIndexed { index, scoreDetail ->
                if (scoreDetail.id == data.taskId) {
                    // The level to mark is chosen top down. A task with taskStatus 2 and upload
                    // set is checked whole. Otherwise each specialty with checkStatus 3 and upload
                    // set is checked together with all its contents. Otherwise only contents with
                    // checkStatus 1 and upload set are checked. For example, in a task with
                    // taskStatus 1 whose specialty has checkStatus 2, only the uploading contents
                    // are flagged.
                    if (scoreDetail.taskStatus =="2" && scoreDetail.upload) {
                        // The !! throws if lists holds no entry with the returned taskId. The
                        // exception ends the upload block and reaches onError in uploadImg.
                        tasks[index] = lists.find { it.id == data.taskId }!!
                        tasks[index].checked = true
                        tasks[index].taskSpecialtyList.forEach{
                            it.checked =true
                            it.taskSpecialtyItemList.forEach{
                                it.taskContentList.forEach{
                                    it.checked =true
                                }
                            }
                        }
                    } else {
                        scoreDetail.taskSpecialtyList.forEachIndexed { i, taskSpecialty ->
                            if (taskSpecialty.checkStatus =="3" && taskSpecialty.upload) {
                                tasks[index] = lists.find { it.id == data.taskId }!!
                                tasks[index].taskSpecialtyList[i].checked=true
                                tasks[index].taskSpecialtyList[i].taskSpecialtyItemList.forEach{
                                    it.taskContentList.forEach{
                                        it.checked=true
                                    }
                                }
                            } else {
                                taskSpecialty.taskSpecialtyItemList.forEachIndexed { j, taskSpecialtyItem ->
                                    taskSpecialtyItem.taskContentList.forEachIndexed { k, taskContent ->
                                        if (taskContent.checkStatus =="1" && taskContent.upload) {

                                            tasks[index] = lists.find { it.id == data.taskId }!!
                                            tasks[index].taskSpecialtyList[i].taskSpecialtyItemList[j].taskContentList[k].checked=true
                                        }
                                    }
                                }
                            }

                        }
                    }

                }
            }

            // Checks contents rather than images. While any content still has upload set but is
            // not checked, the cache is left as it was and no success tip is shown.
            val hasPendingImg = tasks.any { task ->

                task.taskSpecialtyList.any { specialty ->

                    specialty.taskSpecialtyItemList.any { item ->

                        item.taskContentList.any { content ->
                            !content.checked && content.upload
                        }
                    }

                }

            }

            if (!hasPendingImg){
                TipDialog.dismiss(200)
                // The marked list is written back to the cache key it was read from only once
                // every uploading content is checked. The hasComplete flag from this last response
                // is then posted to REFRESH_MAIN_TODO.
                CacheUtil.sString("has_downlaod_data", JsonUtils.list2String(tasks))
                showTip("上传成功")
                LiveDataManager.getInstance()?.with<Boolean>("REFRESH_MAIN_TODO")?.postValue(data.hasComplete)
            }


        }


    }









    /**
     * Uploads pending photos and then the scores of every task with taskStatus 2, all inside one
     * lifecycle-bound coroutine. Uploads and save calls run one after another, so requests follow
     * the order of tasks, specialties and items.
     */
    private fun uploadImg(
        lists: List<QualityRes.ScoreDetail>,
    ) {
        var mIndex = 0


        // onStart shows a wait dialog before the block runs. Any exception from compression,
        // upload or saveScore ends the whole block and goes to onError, which dismisses the dialog
        // and shows a failure tip. Requests that were already sent stay sent.
        rxLifeScope.launch({
            // This test covers all tasks, while the loops below only touch tasks with taskStatus
            // 2, specialties whose checkStatus is not 1, and contents with checkStatus 1 and
            // upload set. A pending photo outside those filters still selects this branch but is
            // not uploaded.
            val hasPendingImg = lists.any { task ->
                task.taskSpecialtyList.any { specialty ->
                    specialty.taskSpecialtyItemList.any { item ->
                        item.taskContentList.any { content ->
                            content.checkImageList.any { img ->
                                // 未上传但有本地路径，说明需要上传
                                img.fileId.isEmpty() && img.fileUrl.isNotEmpty()
                            }
                        }
                    }
                }
            }

            val tasksList = lists.filter { it.taskStatus =="2" }

            if (hasPendingImg){
                tasksList.forEach { scoreDetail ->
                    scoreDetail.taskSpecialtyList.filter { it.checkStatus != "1" }.forEach { specialty ->
                        specialty.taskSpecialtyItemList.forEach { item ->
                            item.taskContentList.filter { it.checkStatus == "1" && it.upload }.forEach { content ->
                                val pendingImages = ArrayList<QualityRes.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage>()
                                val fileList = ArrayList<File>()
                                content.checkImageList.forEachIndexed { index, checkImage ->
                                    mIndex = index
                                    // A photo is pending when it has a local path but no fileId.
                                    // Each pending photo is compressed with Compressor, and the
                                    // compressed file is what gets uploaded.
                                    if (checkImage.fileId.isEmpty() && checkImage.fileUrl.isNotEmpty()) {
                                        pendingImages.add(checkImage)
                                        fileList.add(Compressor(BaseApplication.getAppContext()).compressToFile(File(checkImage.fileUrl)))
                                    }
                                }

                                if (fileList.isNotEmpty()) {
                                    // All pending photos of one content go up in a single call.
                                    // The pending entries are then removed and one entry per
                                    // returned file is appended. Uploaded photos therefore move to
                                    // the end: [A done, B pending, C pending] becomes [A, B', C'].
                                    val list = Api.uploadFiles(fileList, "quality/score")
                                    content.checkImageList.removeAll { it.fileId.isEmpty() && it.fileUrl.isNotEmpty() }
                                    list.forEach {
                                        content.checkImageList.add(
                                            QualityRes.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage(
                                                it.id, it.url, "", content.id, "1"
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Scores are sent per specialty item, not per task. A specialty with three items
                // gives three saveScore calls, each repeating the same specialty score entry and
                // taskId. A call is made even when an item has no content to send.
                tasksList.forEach { scoreDetail ->
                    scoreDetail.taskSpecialtyList.filter { it.checkStatus != "1" }.forEach { specialty ->
                        val taskSpecialtyList = ArrayList<Req.SaveScore.TaskSpecialtyScore>()
                        val summary = specialty.checkSummary?:""
                        // A specialty score is sent when the specialty has a summary, or with an
                        // empty summary when its checkStatus is 3. For example, checkStatus 2 with
                        // no summary sends no specialty score.
                        if (summary.isNotEmpty()) {
                            taskSpecialtyList.add(
                                Req.SaveScore.TaskSpecialtyScore(
                                    summary, specialty.id))
                        } else if (specialty.checkStatus == "3") {
                            taskSpecialtyList.add(
                                Req.SaveScore.TaskSpecialtyScore(summary, specialty.id))
                        }

                        specialty.taskSpecialtyItemList.forEach { item ->
                            val taskContentList = ArrayList<Req.SaveScore.TaskContentScore>()
                            item.taskContentList.filter { it.checkStatus == "1" && it.upload }.forEach { content ->
                                val checkImageList = ArrayList<Req.SaveScore.TaskContentScore.CheckImage>()
                                content.checkImageList.forEach {
                                    // Only photos that have a fileId go into the request. After
                                    // the upload above, that includes the photos just uploaded.
                                    if (it.fileId.isNotEmpty()) {
                                        checkImageList.add(Req.SaveScore.TaskContentScore.CheckImage( it.fileId, it.fileUrl))
                                    }
                                }
                                taskContentList.add(Req.SaveScore.TaskContentScore(content.checkComment?:"", checkImageList, content.checkResult, content.id))

                            }
                            saveScore(lists, taskContentList, scoreDetail.id, taskSpecialtyList)

                        }




                    }
                }

            }else{
                // Builds the requests the same way as the branch above, except that no photo
                // entries are added for any content.
                tasksList.forEach { scoreDetail ->
                    scoreDetail.taskSpecialtyList.filter { it.checkStatus != "1" }.forEach { specialty ->
                        val taskSpecialtyList = ArrayList<Req.SaveScore.TaskSpecialtyScore>()
                        val summary = specialty.checkSummary?:""
                        if (summary.isNotEmpty()) {
                            taskSpecialtyList.add(
                                Req.SaveScore.TaskSpecialtyScore(
                                    summary, specialty.id))
                        } else if (specialty.checkStatus == "3") {
                            taskSpecialtyList.add(
                                Req.SaveScore.TaskSpecialtyScore(summary, specialty.id))
                        }

                        specialty.taskSpecialtyItemList.forEach { item ->
                            val taskContentList = ArrayList<Req.SaveScore.TaskContentScore>()
                            item.taskContentList.filter { it.checkStatus == "1" && it.upload }.forEach { content ->

                                    val checkImageList = ArrayList<Req.SaveScore.TaskContentScore.CheckImage>()



                                taskContentList.add(Req.SaveScore.TaskContentScore(content.checkComment?:"", checkImageList, content.checkResult, content.id))


                            }
                            saveScore(lists, taskContentList, scoreDetail.id, taskSpecialtyList)

                        }




                    }
                }

            }


        },
            onError = {
                WaitDialog.dismiss()
                showTip("上传失败")
            },
            onStart = {
                WaitDialog.show(activity as AppCompatActivity, "品检数据上传中")
            })


    }



    /**
     * Bus handler for upload_quality_task. When the debounce check passes, it opens a progress
     * dialog and hands it down the chain. Later steps close the dialog when an image upload fails
     * or when the submit request ends.
     */
    @Subscribe(tags = [Tag("upload_quality_task")])
    fun updateQualityData(any: Any?) {
        if (!ButtonUtils.isFastDoubleClick(5000)) {
            val dialog = startProgressDialog()
            uploadQuality(dialog)
        }
    }


    private fun uploadQuality(dialog: Dialog) {
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUtil.showShort("请连接网络")
            return
        }


        // If find2 returns no images, the stored score records are sent straight away. Otherwise
        // the images are uploaded first, and mQuality then sends the records.
        var list = ArrayList<QualityScoreDetailRes>()
        val imgs = MeDataBase.getDatabase(requireActivity()).QualityInspectImgDao().find2()
        if (imgs.isNullOrEmpty()){
            // Each row from isNeedUpload2 holds a JSON array of records in its lists field. All
            // rows are flattened into one list, so rows of 3 and 2 records give 5. A row whose
            // JSON parses to null adds nothing.
            val all = MeDataBase.getDatabase(requireActivity()).QualityDao().isNeedUpload2()
            all?.forEach {
                val list1 = JsonUtils.parseList(it.lists, QualityScoreDetailRes::class.java)
                list1?.let {
                    list.addAll(it)
                }

            }

            uploadQualityData(list, dialog)
        }else{
            uploadQulityImg(imgs, dialog)
        }




    }



    /**
     * Uploads each image whose attachId is empty through manager, one request per image. Each
     * returned id is stored back in Room before the records are built.
     */
    private fun uploadQulityImg(imgs: List<InspectImg>, dialog: Dialog) {
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUtil.showShort("请连接网络")
            return
        }

        imgs.filter {it.attachId.isEmpty() }.forEachIndexed { index, inspectImg ->
            manager.uploadFile(File(inspectImg.url), object : ResultCallBack<MyFile> {
                override fun success(result: MyFile) {
                    inspectImg.attachId = result.id
                    MeDataBase.getDatabase(requireActivity()).QualityInspectImgDao().update(inspectImg)   // mQuality reads it from Room
                    // Every image with an empty attachId is uploaded above, so this check passes
                    // once the last upload has succeeded.
                    if (imgs.none { it.attachId.isEmpty() }) {
                        mQuality(dialog)
                    }
                }

                // A failed image keeps its empty attachId. The none check above therefore never
                // passes afterwards, and mQuality is not reached in this run.
                override fun error(errorMsg: String) {
                    stopProgressDialog(dialog)
                }
            })
        }

        // If no image needed an upload, no callback will call mQuality, so it is started here.
        val isRest = imgs.filter {it.attachId.isEmpty() }
        if (isRest.isEmpty()){
            mQuality( dialog)
        }

    }


    /**
     * Rebuilds the record list from Room and attaches each inspection's stored image before
     * submitting.
     */
    private fun mQuality( dialog: Dialog) {
        var list = ArrayList<QualityScoreDetailRes>()

        val all = MeDataBase.getDatabase(requireActivity()).QualityDao().isNeedUpload2()
        all?.forEach {
            val list1 = JsonUtils.parseList(it.lists, QualityScoreDetailRes::class.java)
            list1?.let {
                list.addAll(it)
            }

        }

        // Prints the record count, the count after Tools.removeListDuplicate, and the full JSON to
        // standard output. The list itself is sent without removing duplicates.
        println("${list.size}===lists====${Tools.removeListDuplicate(list).size}"+"\n\n\n"+JsonUtils.list2String(list)+"\n")

        list.forEach {
            it.taskPlaceList.forEach {
                it.inspectList.forEach {
                    // An inspection with a stored image gets its inspectImgList replaced by that
                    // single entry, so two earlier entries become one. An inspection without a
                    // stored image keeps its list unchanged.
                    val inspectImgEntity = MeDataBase.getDatabase(requireActivity()).QualityInspectImgDao().findTaskInspectId2(it.id)
                    if (inspectImgEntity != null){

                        val inspectImgList = InspectImgList("", inspectImgEntity.taskInspectId, inspectImgEntity.id,inspectImgEntity.attachId,inspectImgEntity.url)
                        println(JsonUtils.list2String(it.inspectImgList)+"====\n")
                        it.inspectImgList.clear()
                        it.inspectImgList.add(inspectImgList)
                    }
                }
            }
        }

        uploadQualityData(list, dialog)
    }


    private fun uploadQualityData(
        lists: List<QualityScoreDetailRes>,
        dialog: Dialog
    ) {

        // An empty list sends nothing.
        if (lists.isEmpty()) return

        // All records go into one request object and are sent in one submit call.
        val item = QualityScoreDetailReq()
        item.addAll(lists)


        RetrofitUtils.submitScore(requireActivity(), "2", item
            ,object  : AbstractSubscriber<BaseResponse<*>>(){
                override fun onFailed( errorMsg: String,  errorCode: String) {
                    stopProgressDialog(dialog)
                }

                override fun onCompleted() {
                    stopProgressDialog(dialog)
                }

                override fun onSuccess(res: BaseResponse<*>) {
                    stopProgressDialog(dialog)

                    // On success, every submitted record is flagged synced by its taskId. toLong
                    // throws for a non-numeric taskId, and context!! throws if the fragment is
                    // detached when the response arrives.
                    if (res.isSuccess){
                        lists.forEach {
                            MeDataBase.getDatabase(context!!).QualityDao().updateSync(it.taskId.toLong())
                        }
                    }else{
                        // A response that is not successful leaves every record unflagged and
                        // passes the response to RspCodeTip.
                        RspCodeTip.codeTip(res)
                    }
                }
            })




    }


    /**
     * Subscribed to the same tag as updateQualityData. Its body is empty, so it has no effect on
     * the upload.
     */
    @Subscribe(tags = [Tag("upload_quality_task")])
    fun updateQualityData2(any: Any?) {
    }

}
