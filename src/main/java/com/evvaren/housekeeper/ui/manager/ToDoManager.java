/*
 * Fetches to-do counts from the server through RetrofitUtils and hands the outcome to a
 * ResultCallBack. One lazily created shared instance serves all callers. getToDoPageCount passes
 * the server's counts through unchanged. getToDoPageCount1 turns a map of named statistics into an
 * ordered list of display rows, giving each a localized name and an icon, and adds further rows
 * based on the user's materiel permissions. In both methods a transport failure reports the error
 * code, not the message, to the callback, and onCompleted does nothing.
 */
package com.evvaren.housekeeper.ui.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.Manager;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.MaterielPower;
import com.evvaren.housekeeper.bean.vo.ToDoVo;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.net.RspCodeTip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用来管理"待办"
 */
public class ToDoManager implements Manager {

    /**
     * Shared instance; it stays null until the first call to newInstance, and the private
     * constructor keeps other code from creating more.
     */
    private static ToDoManager toDoManager;

    private ToDoManager() {

    }

    /**
     * Creates the shared instance on first use; every later call returns that same object.
     */
    public static ToDoManager newInstance() {
        if (toDoManager == null)
            toDoManager = new ToDoManager();
        return toDoManager;
    }

    /**
     * 获取各种待办事条数
     */
    public void getToDoPageCount(String appointmentUrl, final ResultCallBack<ToDoVo> callBack) {
        // appointmentUrl goes straight into the request, and when isSuccess() holds, the
        // response's data is handed to the callback as is.
        RetrofitUtils.getToDoPageCount(appointmentUrl, new AbstractSubscriber<BaseResponse<ToDoVo>>() {
            @Override
            public void onSuccess(BaseResponse<ToDoVo> data) {
                if (data.isSuccess())
                    callBack.success(data.data);
                else {
                    // On a business failure the callback receives the server message first, and
                    // then the whole response goes to RspCodeTip for code-specific handling.
                    callBack.error(data.msg);
                    RspCodeTip.INSTANCE.codeTip(data);
                }
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // Transport failures pass only errorCode to the callback; msg is dropped.
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Builds rows in a fixed order: complex patrol, double-sign task, equipment maintenance,
     * quality check, rectification and acceptance, material application and contract notice. After
     * those seven rows come the permission-dependent rows, taken from materielPowers in list
     * order. The context is needed to resolve each row's display name.
     */
    public void getToDoPageCount1(final Context context, final List<MaterielPower> materielPowers, final String staffId, String affairType, String personId, final ResultCallBack<List<ToDoVo.AppointCountBean>> callBack) {
        RetrofitUtils.getToDoPageCount1(staffId, affairType, personId, new AbstractSubscriber <BaseResponse<Map <String, ToDoVo.AppointCountBean>>>() {
            @Override
            public void onSuccess(BaseResponse <Map <String, ToDoVo.AppointCountBean>> data) {
                // Only code 0 counts as success here; any other code reports data.msg, with no
                // RspCodeTip step.
                if (data.code == 0) {
                    Map <String, ToDoVo.AppointCountBean> appointCountBeans = data.data;
                    List <ToDoVo.AppointCountBean> countBeans = new ArrayList <>();
                    // Without a context no names can be resolved, so the method returns early and
                    // the callback receives neither success nor error.
                    if (context == null)
                        return;
                    ToDoVo.AppointCountBean appointCountBean;
                    // Rows read from the map are the response's own bean objects, and name and
                    // icon are written onto them directly.
                    appointCountBean = appointCountBeans.get("complexStatistic");
                    appointCountBean.name = context.getString(R.string.td_complex_patrol);
                    appointCountBean.icon = R.mipmap.icon_todo_complex_patrol;
                    countBeans.add(appointCountBean);
                    // The double-sign row has no entry in the response map; it is a fresh bean
                    // that carries only a name and an icon.
                    appointCountBean = new ToDoVo.AppointCountBean();
                    appointCountBean.name = context.getString(R.string.td_material_doubleSign_task);
                    appointCountBean.icon = R.mipmap.icon_todo_complex_patrol;
                    countBeans.add(appointCountBean);
                    //设备维保
                    appointCountBean = appointCountBeans.get("equipmentStatistic");
                    appointCountBean.name = context.getString(R.string.td_equipment_maintenance);
                    appointCountBean.icon = R.mipmap.icon_todo_equipment_maintenance;
                    countBeans.add(appointCountBean);


                    //质量检查
                    appointCountBean = appointCountBeans.get("qualityTaskStatistic");
                    appointCountBean.name = context.getString(R.string.td_quality_check);
                    appointCountBean.icon = R.mipmap.icon_todo_quality;
                    countBeans.add(appointCountBean);

                    //整改验收
                    appointCountBean = appointCountBeans.get("qualityRectificationStatistic");
                    appointCountBean.name = context.getString(R.string.td_rectification_and_acceptance);
                    appointCountBean.icon = R.mipmap.icon_todo_acceptance;
                    countBeans.add(appointCountBean);


                    //物料申领
                    appointCountBean = appointCountBeans.get("maApplicationStatistic");
                    appointCountBean.name = context.getString(R.string.td_material_application);
                    appointCountBean.icon = R.mipmap.icon_matrial_application;
                    countBeans.add(appointCountBean);
                    //合同告知
                    appointCountBean = new ToDoVo.AppointCountBean();
                    appointCountBean.name = context.getString(R.string.contract_notice);
                    appointCountBean.icon = R.mipmap.icon_contract_notice;
                    countBeans.add(appointCountBean);

                    // A null permission list adds no extra rows, and a type outside 1 to 5 adds
                    // nothing. For example, types [2, 3] give the seven fixed rows, then material
                    // approval, then a purchase row with role 3, for nine rows in all.
                    if (materielPowers != null) {
                        for (MaterielPower materielPower : materielPowers) {
                            //物料出库
                            if (materielPower.type == 1) {
                                // Type 1 adds three rows: material out, purchase application with
                                // role 1, and allocation out. These are the map's own beans, so a
                                // repeated type 1 entry adds the same objects again.
                                appointCountBean = appointCountBeans.get("ma0utStatistic");
                                appointCountBean.name = context.getString(R.string.td_material_out);
                                appointCountBean.icon = R.mipmap.icon_matrial_out;
                                countBeans.add(appointCountBean);
                                //采购申请
                                appointCountBean = appointCountBeans.get("mpApplicationStatistic");
                                appointCountBean.name = context.getString(R.string.td_material_purchase);
                                // role tells this purchase row apart from the approval-based
                                // purchase rows, which carry role 3, 4 or 5.
                                appointCountBean.role = 1;
                                appointCountBean.icon = R.mipmap.icon_matrial_purchase;
                                countBeans.add(appointCountBean);
                                //调拨出库
                                appointCountBean = appointCountBeans.get("mp0utStatistic");
                                appointCountBean.name = context.getString(R.string.td_material_allocation);
                                appointCountBean.icon = R.mipmap.icon_matrial_allocate;
                                countBeans.add(appointCountBean);
                            }
                            if (materielPower.type == 2) {
                                // Type 2 adds the material approval row, taken directly from the
                                // map.
                                appointCountBean = appointCountBeans.get("maApproveStatistic");
                                appointCountBean.name = context.getString(R.string.td_material_approval);
                                appointCountBean.icon = R.mipmap.icon_matrial_approval;
                                countBeans.add(appointCountBean);
                            }
                            if (materielPower.type == 3) {
                                // Types 3, 4 and 5 each take their own copy of the
                                // "mpApproveStatistic" bean, so each row keeps its own role.
                                appointCountBean = JSON.parseObject(JSON.toJSONString(appointCountBeans.get("mpApproveStatistic")), ToDoVo.AppointCountBean.class);
                                appointCountBean.name = context.getString(R.string.td_material_purchase);
                                appointCountBean.role = 3;
                                appointCountBean.icon = R.mipmap.icon_matrial_purchase;
                                countBeans.add(appointCountBean);
                            }
                            if (materielPower.type == 4) {
                                appointCountBean = JSON.parseObject(JSON.toJSONString(appointCountBeans.get("mpApproveStatistic")), ToDoVo.AppointCountBean.class);
                                appointCountBean.name = context.getString(R.string.td_material_purchase);
                                appointCountBean.icon = R.mipmap.icon_matrial_purchase;
                                appointCountBean.role = 4;
                                countBeans.add(appointCountBean);
                            }
                            if (materielPower.type == 5) {
                                appointCountBean = JSON.parseObject(JSON.toJSONString(appointCountBeans.get("mpApproveStatistic")), ToDoVo.AppointCountBean.class);
                                appointCountBean.name = context.getString(R.string.td_material_purchase);
                                appointCountBean.role = 5;
                                appointCountBean.icon = R.mipmap.icon_matrial_purchase;
                                countBeans.add(appointCountBean);
                            }
                        }
                    }
                    // The list reaches the callback only after every fixed row and permission row
                    // has been added.
                    callBack.success(countBeans);
                } else
                    callBack.error(data.msg);
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // As in getToDoPageCount, only errorCode reaches the callback.
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });

    }

}
