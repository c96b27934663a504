/*
 * Exposes the app's backend calls as static methods. Each one takes request data and a subscriber,
 * gets the service from Api.getDefault(1), applies the shared RxSchedulers.io_main() transformer
 * and subscribes. Every overload that takes a FragmentActivity, except putDoublesignPoint, also
 * binds the stream with AutoDispose to that activity's lifecycle; the overloads without an
 * activity keep running after the page has gone. A few methods shape their input first: they write
 * fixed paging, task-type or timeout keys into the caller's map, drop calls with an empty task id,
 * or join ids into one comma string. File download skips the service and uses a bare OkHttp call
 * wrapped in an Observable, reporting through ResultCallBack; the class holds no fields, so no
 * state is shared between calls.
 */
package com.evvaren.housekeeper.net;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.telmetor.data.RefreshToken;
import com.telmetor.data.enums.Enums;
import com.telmetor.data.model.RectifyAndAcceptanceAuditReq;
import com.telmetor.data.room.entity.quality.Qualitys;
import com.telmetor.modules.abouts.net.res.AppVersionInfoRes;
import com.telmetor.modules.abouts.net.res.AppVersionRecordRes;
import com.telmetor.modules.double_sign.net.req.DoublesignPositionReq;
import com.telmetor.modules.double_sign.net.req.SaveSignReq;
import com.telmetor.modules.double_sign.net.res.DoubleSignDetail;
import com.telmetor.modules.double_sign.net.res.DoubleSignList;
import com.telmetor.modules.double_sign.net.res.InspectionListRes;
import com.telmetor.modules.double_sign.net.res.MyInspectionRes;
import com.telmetor.modules.double_sign.net.res.PatrolPointDetail;
import com.telmetor.modules.double_sign.net.res.PatrolType;
import com.telmetor.modules.double_sign.net.res.PatrolUserRes;
import com.telmetor.modules.double_sign.net.res.QualityRectifyPersonRes;
import com.telmetor.modules.double_sign.net.res.SaveSignRes;
import com.telmetor.modules.double_sign.net.res.SignTypeRes;
import com.telmetor.modules.double_sign.net.res.WkTaskDetailRes;
import com.telmetor.modules.double_sign_task.data.model.Handler;
import com.telmetor.modules.message.net.res.MessageRes;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.base.Constant;
import com.evvaren.housekeeper.base.ContentBean;
import com.evvaren.housekeeper.bean.AppInfo;
import com.evvaren.housekeeper.bean.Community;
import com.evvaren.housekeeper.bean.Company;
import com.evvaren.housekeeper.bean.DoublesignTask;
import com.evvaren.housekeeper.bean.EquipmentCategoryGroup;
import com.evvaren.housekeeper.bean.EquipmentDetails;
import com.evvaren.housekeeper.bean.EquipmentLevel;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.FeedBack;
import com.evvaren.housekeeper.bean.MaterielPower;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.NewCompany;
import com.evvaren.housekeeper.bean.PatrolModule;
import com.evvaren.housekeeper.bean.PatrolPosition;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.ReportProplem;
import com.evvaren.housekeeper.bean.RequestSource;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.WorkOrder;
import com.evvaren.housekeeper.bean.contract.BaseList;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.ContractListBean;
import com.evvaren.housekeeper.bean.contract.ContractStatusBean;
import com.evvaren.housekeeper.bean.contract.ContractTypeBean;
import com.evvaren.housekeeper.bean.contract.FileBean;
import com.evvaren.housekeeper.bean.contract.NoticeBean;
import com.evvaren.housekeeper.bean.contract.SupplierListBean;
import com.evvaren.housekeeper.bean.emergencies.BurstCount;
import com.evvaren.housekeeper.bean.emergencies.BurstInfoList;
import com.evvaren.housekeeper.bean.emergencies.BurstList;
import com.evvaren.housekeeper.bean.emergencies.BurstType;
import com.evvaren.housekeeper.bean.emergencies.CommunityLevelReminder;
import com.evvaren.housekeeper.bean.emergencies.GetByCommunity;
import com.evvaren.housekeeper.bean.emergencies.OpinionModel;
import com.evvaren.housekeeper.bean.emergencies.RBurstClose;
import com.evvaren.housekeeper.bean.emergencies.RBurstModel;
import com.evvaren.housekeeper.bean.emergencies.RBurstProgress;
import com.evvaren.housekeeper.bean.emergencies.RelateUserList;
import com.evvaren.housekeeper.bean.vo.LoginBean;
import com.evvaren.housekeeper.bean.vo.ToDoVo;
import com.evvaren.housekeeper.bean.vo.TransferVo;
import com.evvaren.housekeeper.net.req.QualityScoreDetailReq;
import com.evvaren.housekeeper.net.req.QualityTaskDetailReq;
import com.evvaren.housekeeper.net.req.QualityTransferReq;
import com.evvaren.housekeeper.net.req.RectificationTransferReq;
import com.evvaren.housekeeper.net.res.FeedbackRecordDetailRes;
import com.evvaren.housekeeper.net.res.FeedbackRecordRes;
import com.evvaren.housekeeper.net.res.QualityListRes;
import com.evvaren.housekeeper.net.res.QualityScoreDetailRes;
import com.evvaren.housekeeper.net.res.QualityTabCountRes;
import com.evvaren.housekeeper.net.res.QualityTaskDetailRes;
import com.evvaren.housekeeper.net.res.RectificationDetailRes;
import com.evvaren.housekeeper.net.res.RectificationListRes;
import com.evvaren.housekeeper.net.res.RectificationTabCountRes;
import com.evvaren.housekeeper.util.CommonUtils;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

/**
 * Retrofit 网络请求的工具类
 */
public class RetrofitUtils {

    /**
     * 登录
     */
    public static void login(LoginBean loginBean, AbstractSubscriber<BaseResponse<LoginBean>> subscriber) {
        // The LoginBean is sent exactly as the caller built it. No lifecycle binding is applied,
        // so the subscriber still receives the BaseResponse<LoginBean> if the login page closes
        // before the reply arrives.
        Api.getDefault(1)
                .login(loginBean)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 获取身份状态
     */
    public static void getIdentity(Map<String, Object> param, AbstractSubscriber<BaseResponse<List<MaterielPower>>> subscriber) {
        // The param map is forwarded unchanged, with no keys added here. The subscriber receives
        // the list of MaterielPower entries in the response.
        Api.getDefault(1)
                .getIdentity(param)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }


    /**
     * 绑定相关设备推送id
     */
    public static void bindAppDeviceId(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse> subscriber) {
        // Bound to the activity through AutoDispose, so if that activity's lifecycle ends before
        // the reply arrives, the subscriber gets no result. Code that must know whether binding
        // succeeded cannot rely on this call finishing after the page closes.
        Api.getDefault(1)
                .bindAppDeviceId(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 获取用户信息
     */
    public static void getUserInfo(AbstractSubscriber<BaseResponse<UserInfo>> subscriber) {
        // Takes no arguments and is not lifecycle-bound, so it suits callers that are not tied to
        // one page.
        Api.getDefault(1)
                .getUserInfo()
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 退出登录
     */
    public static void logOut(AbstractSubscriber<BaseResponse<UserInfo>> subscriber) {
        // Not lifecycle-bound, so the reply is still delivered after the screen that started
        // logout is gone. The response is typed as BaseResponse<UserInfo> even though the call
        // sends nothing.
        Api.getDefault(1)
                .logOut()
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 注销账号
     */
    public static void accountCancel(FragmentActivity activity, AbstractSubscriber<BaseResponse> subscriber) {
        // Unlike logOut above, this request is tied to the activity, so leaving the page before
        // the reply drops the subscriber's callback.
        Api.getDefault(1)
                .accountCancel()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 修改密码
     */
    public static void modifyPwd(LoginBean param, AbstractSubscriber<BaseResponse<LoginBean>> subscriber) {
        // The same LoginBean type carries the request fields and is also the response payload
        // type. The bean is sent unchanged.
        Api.getDefault(1)
                .modifyPwd(param)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 修改手机号
     */
    public static void modifyPhone(LoginBean param, AbstractSubscriber<BaseResponse<LoginBean>> subscriber) {
        // Mirrors modifyPwd: the LoginBean is posted as given, and the reply is not bound to any
        // page lifecycle.
        Api.getDefault(1)
                .modifyPhone(param)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 获取公司列表
     */
    public static void getCompany(AbstractSubscriber<BaseResponse<List<Company>>> subscriber) {
        // Fetches the company list with no filter. The result arrives as
        // BaseResponse<List<Company>>.
        Api.getDefault(1)
                .getCompany()
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 获取全部小区
     */
    public static void findAllCommunity(String communityName, AbstractSubscriber<BaseResponse<List<Community>>> subscriber) {
        // communityName is passed straight through with no check, so a null or empty name reaches
        // the service as given, and how it is treated there decides the result.
        Api.getDefault(1)
                .findAllCommunity(communityName)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 获取用户下的公司及小区
     */
    public static void findCompanyCommunity(AbstractSubscriber<BaseResponse<List<NewCompany>>> subscriber) {
        // No parameters; the result nests communities under NewCompany entries, unlike the flat
        // list from findAllCommunity.
        Api.getDefault(1)
                .findCompanyCommunity()
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 上传文件
     */
    public static void uploadFile(File file, AbstractSubscriber<BaseResponse<MyFile>> subscriber) {
        // The body is built over the File itself. OkHttp reads the file only when it writes the
        // request, so the file must still exist and be readable then, not just at this call.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "file" and the part's filename is the last path segment. For
        // example, /sdcard/pics/photo.jpg is sent with filename photo.jpg, and two files with the
        // same name in different folders look the same to the server.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Not lifecycle-bound, so an upload started from a page keeps going and reports to the
        // subscriber after that page closes.
        Api.getDefault(1)
                .uploadFile(body)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 更新用户头像
     */
    public static void uploadHead(String userImgUrl, AbstractSubscriber<BaseResponse> subscriber) {
        // Only the image URL string is sent here; no file content travels with this request.
        Api.getDefault(1)
                .uploadHead(userImgUrl)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }


    /**
     * 获取待办数量
     *
     * @param userId 用户id
     */
    public static void getToDoPageCount(String userId, AbstractSubscriber<BaseResponse<ToDoVo>> subscriber) {
        Api.getDefault(1)
                .getToDoPageCount(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 获取待办数量
     *
     * @param pageSize 每页数量
     */
    public static void getToDoPageCount1(String pageSize, String pageNo, String communityId, AbstractSubscriber<BaseResponse<Map<String, ToDoVo.AppointCountBean>>> subscriber) {
        // The three strings are passed by position as pageSize, pageNo, communityId, so swapping
        // any two changes the query without a compile error. The reply maps string keys to count
        // beans.
        Api.getDefault(1)
                .getToDoPageCount1(pageSize, pageNo, communityId)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 获取巡更任务列表
     */
    public static void getPatrolPlan(FragmentActivity activity, Map<String, Object> param, Enums.TaskType taskType, AbstractSubscriber<BaseResponse<ContentBean<PatrolTask>>> subscriber) {
        // Sets a fixed page size of 10, overwriting any "limit" the caller put in. The map is the
        // caller's own object, so this key, and taskType below, remain in it after the call.
        param.put("limit", 10);
        // 0 is the fallback sent for any TaskType that matches none of the three checks below.
        int type = 0;
        // Each line replaces type only when its name matches and otherwise keeps the current
        // value. For example, DoubleSign leaves 0 here, becomes 2 on the next line and stays 2 on
        // the last. A null taskType throws NullPointerException here, before any request is made.
        type = taskType.name().equals(Enums.TaskType.Patrol.name()) ? 1 : type; //巡更
        type = taskType.name().equals(Enums.TaskType.DoubleSign.name()) ? 2 : type; //双签
        type = taskType.name().equals(Enums.TaskType.All.name()) ? 3 : type; //全部

        // Written as an Integer, so the map holds mixed value types alongside whatever the caller
        // supplied.
        param.put("taskType", type);
        // The call is bound to the activity, so a list page that closes mid-request gets no
        // callback.
        Api.getDefault(1)
                .getPatrolPlan(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取超期任务
     */
    public static void getPatrolPlan2(FragmentActivity activity, Map<String, Object> param, Enums.TaskType taskType, AbstractSubscriber<BaseResponse<ContentBean<PatrolTask>>> subscriber) {
        // Same fixed page size of 10 as getPatrolPlan, written into the caller's map.
        param.put("limit", 10);
        // Uses the same name-based mapping as getPatrolPlan: Patrol gives 1, DoubleSign 2, All 3,
        // and anything else 0.
        int type = 0;
        type = taskType.name().equals(Enums.TaskType.Patrol.name()) ? 1 : type; //巡更
        type = taskType.name().equals(Enums.TaskType.DoubleSign.name()) ? 2 : type; //双签
        type = taskType.name().equals(Enums.TaskType.All.name()) ? 3 : type; //全部

        param.put("taskType", type);
        // This "timeout" entry is the only input difference from getPatrolPlan, and it is a String
        // while limit and taskType are Integers. It stays in the caller's map, so reusing that map
        // for getPatrolPlan also sends timeout=1, because getPatrolPlan never removes the key.
        param.put("timeout", "1");
        // Calls the same getPatrolPlan endpoint as the method above; only the extra key tells the
        // two requests apart.
        Api.getDefault(1)
                .getPatrolPlan(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 下载巡更任务
     */
    public static void downloadPatrolTask(FragmentActivity activity, Map<String, Object> param, Enums.TaskType taskType, AbstractSubscriber<BaseResponse<List<PatrolTask>>> subscriber) {
        // No "limit" is added here, unlike the paged list calls, because the reply is a plain List
        // rather than a ContentBean page.
        int type = 0;
        type = taskType.name().equals(Enums.TaskType.Patrol.name()) ? 1 : type; //巡更
        type = taskType.name().equals(Enums.TaskType.DoubleSign.name()) ? 2 : type; //双签
        type = taskType.name().equals(Enums.TaskType.All.name()) ? 3 : type; //全部
        // The mapped type is written into the caller's map, overwriting any earlier taskType.
        param.put("taskType", type);
        // The downloaded task list reaches the subscriber only while the activity's lifecycle is
        // active.
        Api.getDefault(1)
                .downloadPatrolTask(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 下载双签任务
     */
    public static void downloadDoublesignTask(FragmentActivity activity, Map<String, Object> param, Enums.TaskType taskType, AbstractSubscriber<BaseResponse<List<DoublesignTask>>> subscriber) {
        // The mapping does not force the double-sign value. Whatever TaskType the caller passes,
        // including Patrol (1), is sent to this endpoint.
        int type = 0;
        type = taskType.name().equals(Enums.TaskType.Patrol.name()) ? 1 : type; //巡更
        type = taskType.name().equals(Enums.TaskType.DoubleSign.name()) ? 2 : type; //双签
        type = taskType.name().equals(Enums.TaskType.All.name()) ? 3 : type; //全部
        param.put("taskType", type);
        // The reply is a List<DoublesignTask>, bound to the activity's lifecycle.
        Api.getDefault(1)
                .downloadDoublesignTask(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取巡更任务详情
     */
    public static void getPatrolTaskById(FragmentActivity activity, String taskId, AbstractSubscriber<BaseResponse<PatrolTask>> subscriber) {
        // A null or empty taskId returns without calling the subscriber at all, so a caller that
        // shows a loading state must not wait on a callback in that case.
        if (taskId == null || taskId.isEmpty()) return;
        // Reached only with a non-empty id, which is sent as given.
        Api.getDefault(1)
                .getPatrolTaskById(taskId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 接收巡更任务
     */
    public static void acceptPatrolTaskById(FragmentActivity activity, String taskId, AbstractSubscriber<BaseResponse> subscriber) {
        // Same silent return as getPatrolTaskById: with no id, the subscriber receives neither
        // success nor error.
        if (taskId == null || taskId.isEmpty()) return;
        // The response carries no typed payload, so the subscriber learns only the outcome in the
        // BaseResponse.
        Api.getDefault(1)
                .acceptPatrolTaskById(taskId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 完成巡更任务
     */
    public static void finishPatrolTask(FragmentActivity activity, PatrolTask param, AbstractSubscriber<BaseResponse> subscriber) {
        // Bound to the activity, so if the page closes before the reply, the result is dropped.
        // The overload without an activity below reports regardless.
        Api.getDefault(1)
                .finishPatrolTask(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 完成双签任务
     */
    public static void finishDoublesignTask(FragmentActivity activity, DoublesignTask param, AbstractSubscriber<BaseResponse> subscriber) {
        // Posts the DoublesignTask object as given, bound to the activity.
        Api.getDefault(1)
                .finishDoublesignTask(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 完成巡更任务(不绑定页面生命周期)
     */
    public static void finishPatrolTask(PatrolTask param, AbstractSubscriber<BaseResponse> subscriber) {

        // Same request as the bound overload, but it keeps running after any page closes, so the
        // subscriber is still called.
        Api.getDefault(1)
                .finishPatrolTask(param)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }


    /**
     * 转派巡更工单
     */
    public static void patrolTransfer(TransferVo vo, AbstractSubscriber<BaseResponse> subscriber) {
        // The TransferVo is sent unchanged and the call is not lifecycle-bound.
        Api.getDefault(1)
                .patrolTransfer(vo)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 获取巡更打卡模块
     */
    public static void getPatrolModule(FragmentActivity activity, String planId, String scenesName, AbstractSubscriber<BaseResponse<List<PatrolModule>>> subscriber) {
        // planId and scenesName go by position; both are Strings, so the compiler will not catch
        // them being swapped.
        Api.getDefault(1)
                .getPatrolModule(planId, scenesName)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡更打卡点
     */
    public static void getPatrolPoint(FragmentActivity activity, String id, AbstractSubscriber<BaseResponse<PatrolPosition>> subscriber) {
        // The id is passed without an empty check, unlike the task-by-id calls.
        Api.getDefault(1)
                .getPatrolPoint(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取某个小区下的巡检人员
     */
    public static void getPatrolUser(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<List<UserInfo>>> subscriber) {
        // The param map is forwarded with no keys added.
        Api.getDefault(1)
                .getPatrolUser(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 完成打卡点
     */
    public static void putPatrolPoint(FragmentActivity activity, PatrolPosition param, AbstractSubscriber<BaseResponse> subscriber) {
        // Bound to the activity; use the overload below when the punch result must arrive even
        // after the page closes.
        Api.getDefault(1)
                .putPatrolPoint(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 完成打卡点(不绑定页面生命周期)
     */
    public static void putPatrolPoint(PatrolPosition param, AbstractSubscriber<BaseResponse> subscriber) {
        // Unbound overload of putPatrolPoint: the request and its callback outlive the page that
        // started it.
        Api.getDefault(1)
                .putPatrolPoint(param)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 设备维护
     */
    public static void getEquipmentTask(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<ContentBean<EquipmentMaintenanceTask>>> subscriber) {
        // Forces a page size of 10 into the caller's map, replacing any value already there.
        param.put("limit", 10);
        Api.getDefault(1)
                .getEquipmentTask(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡检工单转派
     */
    public static void qualityTransfer(FragmentActivity activity, TransferVo vo, AbstractSubscriber<BaseResponse> subscriber) {
        // This, rectifyQualityTransfer and equipmentTransfer all take a TransferVo; only the
        // endpoint called differs.
        Api.getDefault(1)
                .qualityTransfer(vo)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 整改工单转派
     */
    public static void rectifyQualityTransfer(FragmentActivity activity, TransferVo vo, AbstractSubscriber<BaseResponse> subscriber) {
        // Same TransferVo shape as qualityTransfer, sent to the rectification transfer endpoint.
        Api.getDefault(1)
                .rectifyQualityTransfer(vo)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 维保工单转派
     */
    public static void equipmentTransfer(FragmentActivity activity, TransferVo vo, AbstractSubscriber<BaseResponse> subscriber) {
        // Same TransferVo shape again, sent to the maintenance transfer endpoint, bound to the
        // activity.
        Api.getDefault(1)
                .equipmentTransfer(vo)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡更任务数量
     */
    public static void getPatrolTaskStatistic(FragmentActivity activity, Map<String, Object> param, Enums.TaskType taskType, AbstractSubscriber<BaseResponse<ToDoVo.AppointCountBean>> subscriber) {
        // The count query uses the same type mapping as the list calls, but adds no "limit", since
        // it returns a single count bean.
        int type = 0;
        type = taskType.name().equals(Enums.TaskType.Patrol.name()) ? 1 : type; //巡更
        type = taskType.name().equals(Enums.TaskType.DoubleSign.name()) ? 2 : type; //双签
        type = taskType.name().equals(Enums.TaskType.All.name()) ? 3 : type; //全部
        param.put("taskType", type);
        // The result is a single AppointCountBean rather than a page of tasks.
        Api.getDefault(1)
                .getPatrolTaskStatistic(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 维保任务数量
     */
    public static void getEquipmentPatrolTaskStatistic(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<ToDoVo.AppointCountBean>> subscriber) {
        // Unlike getPatrolTaskStatistic, no taskType is added; the map goes out exactly as the
        // caller filled it.
        Api.getDefault(1)
                .getEquipmentPatrolTaskStatistic(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取维护任务详情
     */
    public static void getEquipmentTaskById(FragmentActivity activity, long id, AbstractSubscriber<BaseResponse<EquipmentMaintenanceTask>> subscriber) {
        // id is a primitive long, so it can never be null; a 0 is sent as is.
        Api.getDefault(1)
                .getEquipmentTaskById(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 完成维保
     */
    public static void putEquipmentMaintenanceTask(FragmentActivity activity, EquipmentMaintenanceTask param, AbstractSubscriber<BaseResponse> subscriber) {
        // Bound to the activity; the unbound overload below is the one to use when completion must
        // be observed after leaving the page.
        Api.getDefault(1)
                .putEquipmentMaintenanceTask(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 完成维保(不绑定页面生命周期)
     */
    public static void putEquipmentMaintenanceTask(EquipmentMaintenanceTask param, AbstractSubscriber<BaseResponse> subscriber) {
        // Unbound overload: the request and its callback continue after any page closes.
        Api.getDefault(1)
                .putEquipmentMaintenanceTask(param)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 设备建档详情
     */
    public static void getEquipmentDetailsById(FragmentActivity activity, long id, AbstractSubscriber<BaseResponse<EquipmentDetails>> subscriber) {
        // Primitive long id, sent unchanged; the reply is one EquipmentDetails.
        Api.getDefault(1)
                .getEquipmentDetailsById(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 下载维护任务
     */
    public static void downloadEquipmentTask(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<List<EquipmentMaintenanceTask>>> subscriber) {
        // No page size is added here, unlike getEquipmentTask, so the reply size depends only on
        // the caller's keys and the server.
        Api.getDefault(1)
                .downloadEquipmentTask(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 设备建档列表
     */
    public static void getEquipmentFileList(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<List<EquipmentDetails>>> subscriber) {
        // Writes a page size of 10 into the caller's map, but the reply type is a plain List
        // rather than a ContentBean page.
        param.put("limit", 10);
        Api.getDefault(1)
                .getEquipmentFileList(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 设备建档筛选等级列表
     */
    public static void getEquipmentLevelList(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<List<EquipmentLevel>>> subscriber) {
        // The filter map is forwarded unchanged; the reply is the level list used for filtering.
        Api.getDefault(1)
                .getEquipmentLevelList(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 设备建档筛选分类组列表
     */
    public static void getEquipmentCategoryGroup(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<EquipmentCategoryGroup>> subscriber) {
        // The filter map is forwarded unchanged; the reply is a single EquipmentCategoryGroup, not
        // a list.
        Api.getDefault(1)
                .getEquipmentCategoryGroup(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 问题反馈
     */
    public static void postFeedback(FragmentActivity activity, FeedBack feedBack, AbstractSubscriber<BaseResponse> subscriber) {
        // Posts the FeedBack object as given; the reply carries no typed payload.
        Api.getDefault(1)
                .postFeedback(feedBack)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取最新版本
     */
    public static void getLatestVersion(FragmentActivity activity, String name, String type, AbstractSubscriber<BaseResponse<AppInfo>> subscriber) {
        // name and type are passed by position, both as Strings.
        Api.getDefault(1)
                .getLatestVersion(name, type)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 个人工单
     */
    public static void postWorkOrder(FragmentActivity activity, WorkOrder order, AbstractSubscriber<BaseResponse> subscriber) {
        // The lifecycle-bound overload of postWorkOrder; the unbound overload below sends the same
        // request.
        Api.getDefault(1)
                .postWorkOrder(order)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 上报问题
     */
    public static void postReportProplem(FragmentActivity activity, ReportProplem reportProplem, AbstractSubscriber<BaseResponse> subscriber) {
        // Posts the ReportProplem object unchanged, bound to the activity.
        Api.getDefault(1)
                .postReportProplem(reportProplem)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 提交工单
     */
    public static void postWorkOrder(WorkOrder order, AbstractSubscriber<BaseResponse> subscriber) {
        // Unbound overload: the order is still submitted and reported if the page closes first.
        Api.getDefault(1)
                .postWorkOrder(order)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 帮助中心
     */
    public static void getHelpCenter(FragmentActivity activity, AbstractSubscriber<BaseResponse<JSONObject>> subscriber) {
        // The reply payload is an untyped fastjson JSONObject, so the caller must read its fields
        // by key.
        Api.getDefault(1)
                .getHelpCenter()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 上报来源列表
     */
    public static void getRequestSource(FragmentActivity activity, AbstractSubscriber<BaseResponse<List<RequestSource>>> subscriber) {
        // No parameters; the reply is the list of RequestSource entries.
        Api.getDefault(1)
                .getRequestSource()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取小区下的责任人列表
     */
    public static void getRelateUserList(FragmentActivity activity, String communityId, AbstractSubscriber<BaseResponse<List<RelateUserList>>> subscriber) {
        // communityId is forwarded unchanged, with no empty check.
        Api.getDefault(1)
                .getRelateUserList(communityId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 获取事件类型
     */
    public static void getTypeList(FragmentActivity activity, AbstractSubscriber<BaseResponse<List<BurstType>>> subscriber) {
        // No parameters; the reply is the BurstType list.
        Api.getDefault(1)
                .getTypeList()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 获取进行时间阈值
     */
    public static void getCommunityLevelReminder(FragmentActivity activity, String communityId, AbstractSubscriber<BaseResponse<CommunityLevelReminder>> subscriber) {
        // communityId is forwarded unchanged; the reply is one CommunityLevelReminder.
        Api.getDefault(1)
                .getCommunityLevelReminder(communityId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取当前小区类型和负责人列表
     */
    public static void getByCommunity(FragmentActivity activity, String communityId, AbstractSubscriber<BaseResponse<GetByCommunity>> subscriber) {
        // communityId is forwarded unchanged; the reply is one GetByCommunity object.
        Api.getDefault(1)
                .getByCommunity(communityId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 创建事件
     */
    public static void getEmergencies(FragmentActivity activity, RBurstModel stationId, AbstractSubscriber<BaseResponse> subscriber) {
        // The RBurstModel is posted as the request body exactly as passed in.
        Api.getDefault(1)
                .getEmergencies(stationId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 获取列表指定数量
     */
    public static void getPage(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<BurstList>> subscriber) {
        // The query map is forwarded unchanged; the reply is a BurstList.
        Api.getDefault(1)
                .getPage(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 获取突发事件详情
     */
    public static void getEmergenciesInfo(FragmentActivity activity, String inquire, AbstractSubscriber<BaseResponse<BurstInfoList>> subscriber) {
        // The second argument is the fixed literal "yes", so callers can vary only the first
        // string.
        Api.getDefault(1)
                .getEmergenciesInfo(inquire, "yes")
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 添加进度
     */
    public static void getAddProgress(FragmentActivity activity, RBurstProgress rBurstProgress, AbstractSubscriber<BaseResponse> subscriber) {
        // Posts the RBurstProgress object as given, bound to the activity.
        Api.getDefault(1)
                .getAddProgress(rBurstProgress)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 添加意见
     */
    public static void getAddOpinion(FragmentActivity activity, OpinionModel opinionModel, AbstractSubscriber<BaseResponse> subscriber) {
        // Posts the OpinionModel object as given, bound to the activity.
        Api.getDefault(1)
                .getAddOpinion(opinionModel)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 添加关闭
     */
    public static void getAddClose(FragmentActivity activity, RBurstClose rBurstClose, AbstractSubscriber<BaseResponse> subscriber) {
        // Posts the RBurstClose object as given. The method get further down sends the same
        // request.
        Api.getDefault(1)
                .getAddClose(rBurstClose)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 获取首页数量
     */
    public static void getTodoEventStat(FragmentActivity activity, String communityId, String status, AbstractSubscriber<BaseResponse<BurstCount>> subscriber) {
        // communityId and status go by position, both as Strings.
        Api.getDefault(1)
                .getTodoEventStat(communityId, status)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 获取新增突发事件数量
     */
    public static void getNewBurstCount(FragmentActivity activity, AbstractSubscriber<BaseResponse<BurstCount>> subscriber) {
        // No parameters; the reply is a BurstCount.
        Api.getDefault(1)
                .getNewBurstCount()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 获取双签列表
     */
    public static void getDoubleSignList(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<DoubleSignList>> subscriber) {
        // The query map is forwarded unchanged; the reply is a single DoubleSignList object.
        Api.getDefault(1)
                .getDoubleSignList(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取双签单个
     */
    public static void getDoubleSignDetail(FragmentActivity activity, String id, AbstractSubscriber<BaseResponse<DoubleSignDetail>> subscriber) {
        // The id is sent as given, with no empty check.
        Api.getDefault(1)
                .getDoubleSignDetail(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡更打卡点详情
     */
    public static void getPatrolPointDetail(FragmentActivity activity, String id, AbstractSubscriber<BaseResponse<PatrolPointDetail>> subscriber) {
        // The id is sent as given; the reply is a PatrolPointDetail.
        Api.getDefault(1)
                .getPatrolPointDetail(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取打卡点类型
     */
    public static void getPatrolPointType(FragmentActivity activity, AbstractSubscriber<BaseResponse<List<PatrolType>>> subscriber) {
        // Calls the service method getPatrolType, although this wrapper is named
        // getPatrolPointType.
        Api.getDefault(1)
                .getPatrolType()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取签名类型
     */
    public static void getSignType(FragmentActivity activity, AbstractSubscriber<BaseResponse<List<SignTypeRes>>> subscriber) {
        // No parameters; the reply is the SignTypeRes list.
        Api.getDefault(1)
                .getSignType()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 上传双签数据
     */
    public static void saveSign(FragmentActivity activity, SaveSignReq req, AbstractSubscriber<BaseResponse<SaveSignRes>> subscriber) {
        // The SaveSignReq is posted unchanged; unlike most posts here, the reply carries a typed
        // SaveSignRes.
        Api.getDefault(1)
                .saveSign(req)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取巡检任务列表
     */
    public static void getInspectionList(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<List<InspectionListRes>>> subscriber) {
        // The query map is forwarded with no page size added.
        Api.getDefault(1)
                .getInspectionList(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取巡检任务详情
     */
    public static void getWkTaskDetail(FragmentActivity activity, String id, AbstractSubscriber<BaseResponse<WkTaskDetailRes>> subscriber) {
        // The id is sent as given; the reply is a WkTaskDetailRes.
        Api.getDefault(1)
                .getWkTaskDetail(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取我的巡检
     */
    public static void getMyInspection(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<MyInspectionRes>> subscriber) {
        // The query map is forwarded unchanged; the reply is one MyInspectionRes.
        Api.getDefault(1)
                .getMyInspection(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 添加关闭
     */
    public static void get(FragmentActivity activity, RBurstClose rBurstClose, AbstractSubscriber<BaseResponse> subscriber) {
        // Issues the same getAddClose request as the method of that name, with the same argument
        // and lifecycle binding.
        Api.getDefault(1)
                .getAddClose(rBurstClose)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 下载文件
     */
    public static void download(String url, Callback callBack) {
        // A fresh client is built with default settings for each download, so it carries none of
        // the headers or interceptors a configured client might add.
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().build();
        // The request sets only the URL, so it is a GET. OkHttp's Request.Builder.url throws
        // IllegalArgumentException here for a string that is not a valid http or https URL, before
        // anything is enqueued.
        Call call = httpClient.newCall(new Request.Builder().url(url).build());
        // enqueue returns at once, and the callback runs later on an OkHttp dispatcher thread, not
        // the caller's thread.
        call.enqueue(callBack);
    }

    /**
     * 下载文件2
     */
    public static void downloadFile(FragmentActivity activity, String url, final String name, ResultCallBack<String> callback) {
        // Turns the callback-based download into an Observable, so the result can pass through the
        // same scheduler and AutoDispose chain as the service calls.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            download(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Only the message is kept, so the original exception type and stack trace are
                    // lost, and a null message reaches onError as null.
                    emitter.onError(new Throwable(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A response with no body is treated as a failed download. A response with an
                    // unsuccessful HTTP status is treated the same way.
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is written to disk on OkHttp's callback thread, inside
                        // onResponse, before anything is emitted.
                        boolean result = CommonUtils.writeResponseBodyToDisk(response.body(), name);
                        if (result) {
                            // The emitted path is built here from Constant.APK_PATH and name, not
                            // returned by the writer, so it points to the saved file only while
                            // the writer uses that same directory. For example, name "app.apk"
                            // gives APK_PATH + "/app.apk" on Android.
                            emitter.onNext(Constant.APK_PATH + File.separator + name);
                            emitter.onComplete();
                        } else {
                            // The save-failure message is emitted when the body arrived but could
                            // not be written.
                            emitter.onError(new Throwable("保存失败"));
                        }
                    } else {
                        // The download-failure message covers both an unsuccessful HTTP status and
                        // a missing body.
                        emitter.onError(new Throwable("下载失败"));
                    }

                }
            });
        }).compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(new Observer<String>() {
                    // Nothing to keep here; disposal is handled by the AutoDispose binding above.
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Receives the full local path of the saved file. It runs only while the
                        // activity's lifecycle is active.
                        callback.success(s);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The same message is shown as a toast and then handed to callback.error,
                        // so callers should not show it a second time.
                        ToastUtil.showShort(e.getMessage());
                        callback.error(e.getMessage());
                    }

                    // Success has already been reported in onNext, so completion needs no further
                    // action.
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /****************************************************************
     * 供应商管理
     ***************************************************************/
    /**
     * 供应商详情
     */
    public static void getSupplierDetail(Long id, AbstractSubscriber<BaseResult> subscriber) {
        // The reply uses the raw BaseResult envelope rather than BaseResponse, so the subscriber
        // gets an untyped payload. The call is not lifecycle-bound.
        Api.getDefault(1)
                .getSupplierDetail(id)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 供应商字典
     */
    public static void getSupplierTypeList(AbstractSubscriber<BaseResult> subscriber) {
        // No parameters; the reply is an untyped BaseResult.
        Api.getDefault(1)
                .getSupplierTypeList()
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 供应商合作合同列表
     */
    public static void getSupplierCooperateList(long supplierId, AbstractSubscriber<BaseResult> subscriber) {
        // supplierId is a primitive long sent as given; the call is not lifecycle-bound.
        Api.getDefault(1)
                .getSupplierCooperateList(supplierId)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 供应商列表
     */
    public static void getSupplierList(FragmentActivity activity, Map<String, Object> paramMap, AbstractSubscriber<BaseResult<BaseList<SupplierListBean>>> subscriber) {
        // The map is forwarded unchanged; the reply is a BaseList page of SupplierListBean, bound
        // to the activity.
        Api.getDefault(1)
                .getSupplierList(paramMap)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /****************************************************************
     * 合同管理
     ***************************************************************/
    /**
     * 合同详情
     */
    public static void getContractDetail(long contractId, AbstractSubscriber<BaseResult> subscriber) {
        // contractId is a primitive long sent as given; the reply is an untyped BaseResult, and
        // the call is not lifecycle-bound.
        Api.getDefault(1)
                .getContractDetail(contractId)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 合同列表
     */
    public static void getContractList(FragmentActivity activity, Map<String, Object> paramMap, AbstractSubscriber<BaseResult<BaseList<ContractListBean>>> subscriber) {
        // The map is forwarded unchanged; the reply is a BaseList page of ContractListBean.
        Api.getDefault(1)
                .getContractList(paramMap)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 附件列表
     */
    public static void getFileList(FragmentActivity activity, ArrayList<Long> idList, AbstractSubscriber<BaseResult<ArrayList<FileBean>>> subscriber) {
        // Builds one comma-separated id string from the list. A null list throws
        // NullPointerException at the size check below.
        StringBuilder ids = new StringBuilder();
        // An empty list skips the loop and the trim, so an empty string is sent as the id list.
        if (idList.size() > 0) {
            // Each id is followed by a comma, so [3, 7, 12] first becomes "3,7,12,".
            for (Long id : idList) {
                ids.append(id).append(',');
            }
            // Drops the one trailing comma, so "3,7,12," becomes "3,7,12". The size check above
            // keeps this from cutting an empty builder.
            ids = new StringBuilder(ids.substring(0, ids.length() - 1));
        }
        // The joined string is the only argument sent.
        Api.getDefault(1)
                .getFileList(ids.toString())
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 合同类型
     */
    public static void getContractType(FragmentActivity activity, AbstractSubscriber<BaseResult<ArrayList<ContractTypeBean>>> subscriber) {
        // No parameters; the reply is a BaseResult holding a list of ContractTypeBean.
        Api.getDefault(1)
                .getContractType()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 合同状态
     */
    public static void getContractStatus(FragmentActivity activity, AbstractSubscriber<BaseResult<ArrayList<ContractStatusBean>>> subscriber) {
        // No parameters; the reply is a BaseResult holding a list of ContractStatusBean.
        Api.getDefault(1)
                .getContractStatus()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /****************************************************************
     * App通知管理
     ***************************************************************/
    /**
     * App通知列表
     */
    public static void getMessageAppList(FragmentActivity activity, long communityId, AbstractSubscriber<BaseResult<ArrayList<NoticeBean>>> subscriber) {
        // communityId is a primitive long; the reply is a BaseResult holding a list of NoticeBean.
        Api.getDefault(1)
                .getMessageAppList(communityId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * App通知详情
     */
    public static void getMessageAppDetail(FragmentActivity activity, long id, AbstractSubscriber<BaseResult<NoticeBean>> subscriber) {
        // The id is a primitive long; the reply is one NoticeBean.
        Api.getDefault(1)
                .getMessageAppDetail(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 删除通知
     */
    public static void deleteMessage(long id, AbstractSubscriber<BaseResult> subscriber) {
        // The endpoint takes a list of ids, so the single id is wrapped in a one-element list
        // before sending.
        List<Long> paramList = new ArrayList<>();
        paramList.add(id);
        // Not lifecycle-bound, so the deletion and its callback complete even if the page closes.
        Api.getDefault(1)
                .deleteMessage(paramList)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 阅读消息
     */
    public static void readMessage(long id, AbstractSubscriber<BaseResult> subscriber) {
        // The id is sent as given; the call is not lifecycle-bound.
        Api.getDefault(1)
                .readMessage(id)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }


    /**
     * 获取公司巡检人员
     *
     * @param paramMap
     */
    public static void getPatrolUser2(FragmentActivity activity, Map<String, Object> paramMap, AbstractSubscriber<BaseResponse<List<PatrolUserRes>>> subscriber) {
        // The map is forwarded unchanged; the reply is a PatrolUserRes list, bound to the
        // activity.
        Api.getDefault(1)
                .getPatrolUser2(paramMap)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }


    /**
     * 刷新token
     */
    public static void refreshToken(FragmentActivity activity, AbstractSubscriber<BaseResponse<RefreshToken>> subscriber) {
        // Bound to the activity, so a token refresh started from a page delivers nothing to the
        // subscriber once that page's lifecycle has ended.
        Api.getDefault(1)
                .refreshToken()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取我的消息
     */
    public static void getMyMessage(FragmentActivity activity, Map<String, Object> paramMap, AbstractSubscriber<BaseResponse<MessageRes>> subscriber) {
        // The map is forwarded unchanged; the reply is one MessageRes.
        Api.getDefault(1)
                .getMyMessage(paramMap)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取消息详情
     */
    public static void getMessageDetail(FragmentActivity activity, String id, AbstractSubscriber<BaseResponse> subscriber) {
        // The id is sent as given; the reply carries no typed payload.
        Api.getDefault(1)
                .getMessageDetail(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取版本信息
     */
    public static void getApkInfo(FragmentActivity activity, Map<String, Object> paramMap, AbstractSubscriber<BaseResponse<AppVersionInfoRes>> subscriber) {
        // The map is forwarded unchanged; the reply is an AppVersionInfoRes.
        Api.getDefault(1)
                .getApkInfo(paramMap)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取版本记录
     */
    public static void getApkVersionRecord(FragmentActivity activity, Map<String, Object> paramMap, AbstractSubscriber<BaseResponse<AppVersionRecordRes>> subscriber) {
        // The map is forwarded unchanged; the reply is an AppVersionRecordRes.
        Api.getDefault(1)
                .getApkVersionRecord(paramMap)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 扫码完成打卡点
     */
    public static void putDoublesignPoint(FragmentActivity activity, DoublesignPositionReq req, AbstractSubscriber<BaseResponse> subscriber) {
        // Unlike the other methods that take an activity, this one adds no AutoDispose binding, so
        // the subscriber is still called after the page closes.
        Api.getDefault(1)
                .putDoublesignPoint(req)
                .compose(RxSchedulers.io_main())
                .subscribe(subscriber);
    }

    /**
     * 获取双签任务详情
     */
    public static void getDoubleSignTaskDetail(FragmentActivity activity, Map<String, Object> req, AbstractSubscriber<BaseResponse<DoubleSignDetail>> subscriber) {
        // The map is forwarded unchanged; the reply type is the same DoubleSignDetail that
        // getDoubleSignDetail returns.
        Api.getDefault(1)
                .getDoubleSignTaskDetail(req)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取处理人
     */
    public static void getHandler(FragmentActivity activity, Map<String, Object> participatorId, AbstractSubscriber<BaseResponse<Handler>> subscriber) {
        // The map is forwarded unchanged; the reply is one Handler.
        Api.getDefault(1)
                .getHandler(participatorId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取双签任务列表
     */
    public static void getDoublesignPlan(FragmentActivity activity, Map<String, Object> param, Enums.TaskType taskType, AbstractSubscriber<BaseResponse<ContentBean<DoublesignTask>>> subscriber) {
        // Puts a fixed page size of 10 into the caller's map, as getPatrolPlan does.
        param.put("limit", 10);
        // The name-based mapping gives Patrol 1, DoubleSign 2, All 3 and anything else 0; a null
        // taskType throws before the request.
        int type = 0;
        type = taskType.name().equals(Enums.TaskType.Patrol.name()) ? 1 : type; //巡更
        type = taskType.name().equals(Enums.TaskType.DoubleSign.name()) ? 2 : type; //双签
        type = taskType.name().equals(Enums.TaskType.All.name()) ? 3 : type; //全部

        // Any taskType already in the caller's map is replaced by the mapped value.
        param.put("taskType", type);
        // The reply is a ContentBean page of DoublesignTask, bound to the activity.
        Api.getDefault(1)
                .getDoublesignPlan(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取双签任务详情
     *
     * @param taskId 双签任务id
     */
    public static void getDoublesignTaskById(FragmentActivity activity, String taskId, AbstractSubscriber<BaseResponse<DoublesignTask>> subscriber) {
        // A null or empty taskId returns silently, with no callback to the subscriber.
        if (taskId == null || taskId.isEmpty()) return;
        // Reached only with a non-empty id, which is sent as given.
        Api.getDefault(1)
                .getDoublesignTaskById(taskId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡检管理Start ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 获取某个小区下的巡检人员
     *
     * @param param
     */
    public static void getQualityRectifyPerson(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<List<QualityRectifyPersonRes>>> subscriber) {
        // The map is forwarded unchanged; the reply is a QualityRectifyPersonRes list.
        Api.getDefault(1)
                .getQualityRectifyPerson(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取巡检列表
     *
     * @param param
     */
    public static void getQualityList(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<QualityListRes>> subscriber) {
        // The query map is forwarded with no page size added; the reply is a QualityListRes.
        Api.getDefault(1)
                .getQualityList(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取巡检详情
     *
     * @param id
     */
    public static void getQualityDetail(FragmentActivity activity, String id, AbstractSubscriber<BaseResponse<QualityTaskDetailRes>> subscriber) {
        // The id is sent as given, with no empty check.
        Api.getDefault(1)
                .getQualityDetail(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取巡检TabCount
     */
    public static void getQualityTabCount(FragmentActivity activity, String companyId, String communityId, String userId, AbstractSubscriber<BaseResponse<QualityTabCountRes>> subscriber) {
        // companyId, communityId and userId go by position, all as Strings, so their order must
        // match the service method.
        Api.getDefault(1)
                .getQualityTabCount(companyId, communityId, userId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡检转派
     *
     * @param vo
     */
    public static void transferQuality(FragmentActivity activity, QualityTransferReq vo, AbstractSubscriber<BaseResponse> subscriber) {
        // The QualityTransferReq is posted as given; the reply carries no typed payload.
        Api.getDefault(1)
                .transferQuality(vo)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取巡检打分详情
     *
     * @param id
     */
    public static void getScoreDetail(FragmentActivity activity, String id, AbstractSubscriber<BaseResponse<List<QualityScoreDetailRes>>> subscriber) {
        // The id is sent as given; the reply is a QualityScoreDetailRes list.
        Api.getDefault(1)
                .getScoreDetail(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡检完成提交
     *
     * @param req
     */
    public static void submitTask(FragmentActivity activity, QualityTaskDetailReq req, AbstractSubscriber<BaseResponse> subscriber) {
        // The QualityTaskDetailReq is posted unchanged, bound to the activity.
        Api.getDefault(1)
                .submitTask(req)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡检打分提交
     *
     * @param req
     */
    public static void submitScore(FragmentActivity activity, String id, QualityScoreDetailReq req, AbstractSubscriber<BaseResponse> subscriber) {
        // The id and the score body are passed together, the id first.
        Api.getDefault(1)
                .submitScore(id, req)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 离线缓存数据
     *
     * @param companyId
     * @param communityId
     * @param userId
     */
    public static void offlineDownload(FragmentActivity activity, String companyId, String communityId, String userId, AbstractSubscriber<BaseResponse<List<Qualitys>>> subscriber) {
        // The three String ids go by position in the same order as getQualityTabCount; the reply
        // is a list of Qualitys entities.
        Api.getDefault(1)
                .offlineDownload(companyId, communityId, userId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 巡检管理End ------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 整改管理Start ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 获取整改列表
     *
     * @param param
     */
    public static void getRectifyList(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<RectificationListRes>> subscriber) {
        // The query map is forwarded unchanged; the reply is a RectificationListRes.
        Api.getDefault(1)
                .getRectifyList(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取整改TabCount
     */
    public static void getRectifyTabCount(FragmentActivity activity, String companyId, String communityId, String userId, AbstractSubscriber<BaseResponse<RectificationTabCountRes>> subscriber) {
        // The three String ids go by position, in the same order as the quality tab count call.
        Api.getDefault(1)
                .getRectifyTabCount(companyId, communityId, userId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 整改转派
     *
     * @param vo
     */
    public static void transferRectify(FragmentActivity activity, RectificationTransferReq vo, AbstractSubscriber<BaseResponse> subscriber) {
        // The RectificationTransferReq is posted as given, bound to the activity.
        Api.getDefault(1)
                .transferRectify(vo)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取整改详情
     *
     * @param id
     */
    public static void getRectifyDetail(FragmentActivity activity, String id, AbstractSubscriber<BaseResponse<RectificationDetailRes>> subscriber) {
        // The id is sent as given; the reply is a RectificationDetailRes.
        Api.getDefault(1)
                .getRectifyDetail(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 受理整改
     *
     * @param req
     */
    public static void acceptRectify(FragmentActivity activity, RectifyAndAcceptanceAuditReq req, AbstractSubscriber<BaseResponse> subscriber) {
        // The RectifyAndAcceptanceAuditReq is posted unchanged; the reply carries no typed
        // payload.
        Api.getDefault(1)
                .acceptRectify(req)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 整改管理End ------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 获取巡检反馈通知记录
     *
     * @param param
     */
    public static void getFeedbackRecord(FragmentActivity activity, Map<String, Object> param, AbstractSubscriber<BaseResponse<FeedbackRecordRes>> subscriber) {
        // The query map is forwarded unchanged; the reply is a FeedbackRecordRes.
        Api.getDefault(1)
                .getFeedbackRecord(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

    /**
     * 获取巡检反馈通知记录详情
     *
     * @param param
     */
    public static void getFeedbackRecordDetail(FragmentActivity activity, String param, AbstractSubscriber<BaseResponse<FeedbackRecordDetailRes>> subscriber) {
        // The String named param is sent as the single argument; the reply is a
        // FeedbackRecordDetailRes.
        Api.getDefault(1)
                .getFeedbackRecordDetail(param)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(from(activity)))
                .subscribe(subscriber);
    }

}
