package com.evvaren.housekeeper.ui.fragment.work

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res as QualityRes
import com.jaydenxiao.common.baseapp.BaseApplication
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.evvaren.housekeeper.base.AbstractFragment
import com.evvaren.housekeeper.util.JsonUtils
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import id.zelory.compressor.Compressor
import java.io.File

/**
 * The workbench tab's upload of the e-quality inspection scores kept offline (has_downlaod_data):
 * initData makes it answer UPLOAD_QUALITY_TASK2 (the to-do tab's 上传) by sending the photos and
 * scores and marking what the server took. WorkFragment is one.
 */
abstract class QualityUploadFragment : AbstractFragment() {
    var tasks = mutableListOf<QualityRes.ScoreDetail>()

    protected fun initData() {
        LiveDataManager.getInstance()?.with<Boolean>("UPLOAD_QUALITY_TASK2")
            ?.observer(this, Observer<Boolean>{
                // The five-second fast-click guard keeps repeated true values from starting
                // overlapping uploads of the same cached tasks.
                if (it && !ButtonUtils.isFastDoubleClick(5000)) {
                    uploadQuality2()
                }
            })
    }

    private fun uploadQuality2(){
        // The cast to MutableList lets saveScore replace entries in place; if the cache is empty
        // or cannot be parsed, this cast is where it fails.
        tasks = JsonUtils.parseList(CacheUtil.gString("has_downlaod_data"), QualityRes.ScoreDetail::class.java) as MutableList<QualityRes.ScoreDetail>
        if (!tasks.isEmpty()) {
            uploadImg(tasks)
        }
    }

    /**
     * Sends one score request and, on success, marks the matching task in tasks as checked at the
     * level that was uploaded: the whole task when taskStatus is "2", a specialty when its
     * checkStatus is "3", otherwise single contents with checkStatus "1".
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
                    if (scoreDetail.taskStatus =="2" && scoreDetail.upload) {
                        // The entry in tasks is replaced by the object from lists with the same
                        // id; the non-null assertion throws if the server returns a taskId that
                        // lists does not contain.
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
                        // Because tasks[index] may be replaced inside this loop while iterating
                        // scoreDetail, the indexes i, j and k are applied to the new object, so
                        // both objects must share the same nesting shape.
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

            // The cache is written and success shown only once no content still has upload set
            // without checked; until the last request answers, each call leaves the cache as it
            // was.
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
                // The cache key is spelled "has_downlaod_data" here and in uploadQuality2; both
                // must match or the upload reads and writes different entries.
                CacheUtil.sString("has_downlaod_data", JsonUtils.list2String(tasks))
                showTip("上传成功")
                LiveDataManager.getInstance()?.with<Boolean>("REFRESH_MAIN_TODO")?.postValue(data.hasComplete)
            }


        }


    }









    private fun uploadImg(
        lists: List<QualityRes.ScoreDetail>,
    ) {
        var mIndex = 0


        rxLifeScope.launch({
            // Only images with an empty fileId but a local fileUrl count as pending; if none
            // exist, the else branch below submits scores with empty image lists and skips
            // compression and upload.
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

            // Only tasks whose taskStatus is "2" are submitted; tasks in any other status in the
            // cached list are left untouched by both branches.
            val tasksList = lists.filter { it.taskStatus =="2" }

            if (hasPendingImg){
                tasksList.forEach { scoreDetail ->
                    scoreDetail.taskSpecialtyList.filter { it.checkStatus != "1" }.forEach { specialty ->
                        specialty.taskSpecialtyItemList.forEach { item ->
                            item.taskContentList.filter { it.checkStatus == "1" && it.upload }.forEach { content ->
                                val pendingImages = ArrayList<QualityRes.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage>()
                                val fileList = ArrayList<File>()
                                // mIndex is overwritten on every image and ends up holding the
                                // index of the last image in the list; nothing below reads it.
                                content.checkImageList.forEachIndexed { index, checkImage ->
                                    mIndex = index
                                    if (checkImage.fileId.isEmpty() && checkImage.fileUrl.isNotEmpty()) {
                                        pendingImages.add(checkImage)
                                        // Each pending file is compressed before upload, so
                                        // fileList and pendingImages stay in the same order and
                                        // hold the same count.
                                        fileList.add(Compressor(BaseApplication.getAppContext()).compressToFile(File(checkImage.fileUrl)))
                                    }
                                }

                                if (fileList.isNotEmpty()) {
                                    // The upload is a suspend call inside rxLifeScope; if it
                                    // throws, the whole launch block stops and no scores are saved
                                    // for this or later contents.
                                    val list = Api.uploadFiles(fileList, "quality/score")
                                    // Local-only entries are dropped and replaced by the server
                                    // results, so after this step every image of the content
                                    // carries a fileId and the pending check in saveScore no
                                    // longer sees it as unsent.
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

                // This second pass runs only after every upload above has finished, so each
                // content's image list already holds server fileIds when the request is built.
                tasksList.forEach { scoreDetail ->
                    scoreDetail.taskSpecialtyList.filter { it.checkStatus != "1" }.forEach { specialty ->
                        val taskSpecialtyList = ArrayList<Req.SaveScore.TaskSpecialtyScore>()
                        val summary = specialty.checkSummary?:""
                        // A specialty score is sent when it has a summary, or with an empty
                        // summary when checkStatus is "3"; otherwise the specialty list in the
                        // request stays empty.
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
                                    // Images without a fileId are left out of the request, so an
                                    // image whose upload failed is never sent as a bare local
                                    // path.
                                    if (it.fileId.isNotEmpty()) {
                                        checkImageList.add(Req.SaveScore.TaskContentScore.CheckImage( it.fileId, it.fileUrl))
                                    }
                                }
                                taskContentList.add(Req.SaveScore.TaskContentScore(content.checkComment?:"", checkImageList, content.checkResult, content.id))

                            }
                            // One save request is made per specialty item, so a task with many
                            // items produces many requests, each answered one after another in
                            // this coroutine.
                            saveScore(lists, taskContentList, scoreDetail.id, taskSpecialtyList)

                        }




                    }
                }

            }else{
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



                                // In this branch no image needed uploading, so contents are
                                // submitted with an empty image list.
                                taskContentList.add(Req.SaveScore.TaskContentScore(content.checkComment?:"", checkImageList, content.checkResult, content.id))


                            }
                            saveScore(lists, taskContentList, scoreDetail.id, taskSpecialtyList)

                        }




                    }
                }

            }


        },
            onStart = {
                WaitDialog.show(activity as AppCompatActivity, "品检数据上传中")
            })


    }
}
