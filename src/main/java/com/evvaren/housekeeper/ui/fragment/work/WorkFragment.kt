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

class WorkFragment : QualityUploadFragment() {
    companion object {
        private const val ARG_PARAM1 = "param1"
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


    @JvmField
    var srl: SmartRefreshLayout? = null
    @JvmField
    var rclMenu: RecyclerView? = null
    var mAdapter: MeAdapter<Res.WorkMenus.Record>? = null
    var permissions: List<String> = listOf()
    private lateinit var manager: UserManager


    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_work
    }

    override fun initPresenter()  {

        val json = CacheUtil.gString("key_permissions")
       
        permissions = JsonUtils.parseList(json, String::class.java)

        initAdapter()
        initData()
        getWorkMenus()
        initClick()
        // manager is assigned after initData and getWorkMenus have started, so any path that
        // reaches uploadQulityImg before this line would find it uninitialized.
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager
    }

    private fun initClick() {
        srl?.setOnRefreshListener {
            getWorkMenus()
        }
        srl?.setEnableLoadMore(false)
    }


     @JvmField
     var gv: GridView? = null
     private fun initAdapter() {

            mAdapter = object : MeAdapter<Res.WorkMenus.Record>(this, R.layout.item_work_table2) {
                override fun convert(holder: ViewUtils, itemData: Res.WorkMenus.Record, pos: Int) {


                    holder.setImagePath(R.id.item_image,itemData.icon)
                    holder.setText(R.id.tv_title,itemData.title)
                    holder.itemView.setOnClickListener {
                        // Rapid taps are ignored so that a double tap does not open the same
                        // screen twice.
                        if (ButtonUtils.isFastDoubleClick(R.id.item_image)) {
                            return@setOnClickListener
                        }
                        // Menu entries without an apiName only show a notice and do not navigate.
                        if (TextUtils.isEmpty(itemData.apiName)) {
                            showTip("开发中")
                            return@setOnClickListener
                        }

                        int2Activity(itemData.name)
                    }
                }
            }
            rclMenu?.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            rclMenu?.adapter = mAdapter
     }


    private fun getWorkMenus() {
        rxLifeScope.launch {
            // The refresh indicator is closed before the request, so a failed load still leaves
            // the list pullable again.
            ViewUtils.closeRefresh(srl)
            val str = Api.getDealMenus(1)
            mAdapter?.setDatas(str)
        }
    }

    override fun initView() {
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理扫描结果
        if (REQUEST_CODE == requestCode && null != data) {
            val bundle = data.extras
            bundle?.also {
                if (bundle.getInt("result_type") == 1) {
                    val result = bundle.getString("result_string")
                    if (!TextUtils.isEmpty(result)) {
                        // Only results whose text contains "type" are parsed as JSON, so plain
                        // text codes never reach parseObject.
                        if (result?.contains("type") == true) {
                            val json = JSONObject.parseObject(result)
                            val id = json.getString("id")
                            val type = json.getString("type")
                            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) return
                            if (type == "综合巡逻" || type == "扫一扫") {
                                context?.let {
                                    PatrolPointDetailsActivity.newInstance(it, id, 0, false)
                                }
                            } else if ("设备巡检" == type) {
                                // The id is added to the scan result bundle itself, and that same
                                // bundle is passed on to the equipment screen.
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





    @Subscribe(tags = [Tag("upload_quality_task")])
    fun updateQualityData(any: Any?) {
        // A second event within five seconds is dropped, so only one progress dialog and one
        // upload run at a time.
        if (!ButtonUtils.isFastDoubleClick(5000)) {
            val dialog = startProgressDialog()
            uploadQuality(dialog)
        }
    }


    private fun uploadQuality(dialog: Dialog) {
        // With no network the method returns before anything else, so the dialog opened by the
        // caller stays open.
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUtil.showShort("请连接网络")
            return
        }


        var list = ArrayList<QualityScoreDetailRes>()
        val imgs = MeDataBase.getDatabase(requireActivity()).QualityInspectImgDao().find2()
        if (imgs.isEmpty()){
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



    private fun uploadQulityImg(imgs: List<InspectImg>, dialog: Dialog) {
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUtil.showShort("请连接网络")
            return
        }

        // Uploads are asynchronous; each success checks the whole imgs list, so mQuality runs from
        // the callback that fills in the last empty attachId.
        imgs.filter {it.attachId.isEmpty()&& it.id.isEmpty()  }.forEachIndexed { index, inspectImg ->
            manager.uploadFile(File(inspectImg.url), object : ResultCallBack<String> {
                override fun onSuccess(result: String) {
                    inspectImg.attachId = result
                    // Images whose id is set but attachId is empty are never uploaded above, so
                    // while any exist this check never passes and mQuality is not reached from
                    // here.
                    if (imgs.none { it.attachId.isEmpty() }) {
                        mQuality(dialog)
                    }
                }

                override fun onFailure(errorMsg: String) {
                    stopProgressDialog(dialog)
                }
            })
        }

        // If nothing needed uploading, submission continues straight away; when uploads are still
        // running, the callbacks start it instead.
        val isRest = imgs.filter {it.attachId.isEmpty() }
        if (isRest.isEmpty()){
            mQuality( dialog)
        }

    }


    private fun mQuality( dialog: Dialog) {
        var list = ArrayList<QualityScoreDetailRes>()

        val all = MeDataBase.getDatabase(requireActivity()).QualityDao().isNeedUpload2()
        all?.forEach {
            val list1 = JsonUtils.parseList(it.lists, QualityScoreDetailRes::class.java)
            list1?.let {
                list.addAll(it)
            }

        }

        println("${list.size}===lists====${Tools.removeListDuplicate(list).size}"+"\n\n\n"+JsonUtils.list2String(list)+"\n")

        list.forEach {
            it.taskPlaceList.forEach {
                it.inspectList.forEach {
                    // Each inspect item's image list is replaced by at most one entry taken from
                    // the local image table, keyed by the inspect id.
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

        // An empty list returns without closing the dialog that was opened by updateQualityData.
        if (lists.isEmpty()) return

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

                    if (res.isSuccess){
                        lists.forEach {
                            // Only after the server reports success are the local rows marked as
                            // synced, using the taskId parsed as a Long; a non-numeric taskId
                            // throws here.
                            MeDataBase.getDatabase(context!!).QualityDao().updateSync(it.taskId.toLong())
                        }
                    }else{
                        RspCodeTip.codeTip(res)
                    }
                }
            })




    }


    @Subscribe(tags = [Tag("upload_quality_task")])
    fun updateQualityData2(any: Any?) {
    }

}
