/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface. Each method pairs a verb
 * with a path, or with a URL the caller gives, and binds its arguments as path segments, query
 * values, query maps, request bodies or multipart parts. Every call returns an RxJava Observable,
 * so nothing is sent until it is subscribed, and disposing the subscription abandons the call.
 * Most replies come wrapped in BaseResponse, while the calls under the contract/ and file/ paths
 * use BaseResult, so callers must unwrap the matching envelope. Some paths appear twice with
 * different result types, so one route can fill different models.
 */
package com.evvaren.housekeeper.net;

import com.alibaba.fastjson.JSONObject;
import com.telmetor.data.RefreshToken;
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
import com.telmetor.modules.double_sign.net.res.PictureInfo;
import com.telmetor.modules.double_sign.net.res.QualityRectifyPersonRes;
import com.telmetor.modules.double_sign.net.res.SaveSignRes;
import com.telmetor.modules.double_sign.net.res.SignTypeRes;
import com.telmetor.modules.double_sign.net.res.WkTaskDetailRes;
import com.telmetor.modules.double_sign_task.data.model.Handler;
import com.telmetor.modules.message.net.res.MessageRes;
import com.evvaren.housekeeper.base.BaseResponse;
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @Multipart
    @POST("basedata/sys/attachment/upload")
    Observable<BaseResponse<MyFile>> uploadFile(@Part MultipartBody.Part file);

    @Multipart
    @POST("basedata/sys/attachment/upload")
    Observable<BaseResponse<List<PictureInfo>>> uploadFiles(@Part List<MultipartBody.Part> parts);

    /**
     * 获取巡检点详情
     * @param id        巡检点id
     */
    @GET("complex/patrol/point/{id}")
    Observable<BaseResponse<PatrolPointDetail>> getPatrolPointDetail(@Path("id") String id);

    /**
     * 查询巡检点下的点检项
     * @param pointId           巡检点id
     * @param typeId            类型id
     */
    @GET("complex/patrol/point/inspects")
    Observable<BaseResponse<List<PatrolModule>>> getPatrolModule(@Query("pointId") String pointId,@Query("typeId") String typeId);

    /**
     * 提交巡检结果
     * @param request           巡检提交参数
     */
    @POST("complex/double-sign/record")
    Observable<BaseResponse<SaveSignRes>> saveSign(@Body SaveSignReq request);

    /**
     * 获取巡检点详情
     * @param id        巡检点id
     */
    @GET("complex/patrol/point/{pointId}")
    Observable<BaseResponse<PatrolPosition>> getPatrolPoint(@Path("pointId") String id);


    /**
     * 获取双签列表
     * @param map        请求参数
     */
    @GET("complex/double-sign/record/page")
    Observable<BaseResponse<DoubleSignList>> getDoubleSignList(@QueryMap Map<String,Object> map);

    /**
     * 获取双签详情
     * @param id        双签id
     */
    @GET("complex/double-sign/record/{id}")
    Observable<BaseResponse<DoubleSignDetail>> getDoubleSignDetail(@Path("id") String id);

    /**
     * 获取双签流水详情
     * @param map        详情查询参数
     */
    @GET("complex/double-sign/record/detailByTaskAndPoint")
    Observable<BaseResponse<DoubleSignDetail>> getDoubleSignTaskDetail(@QueryMap Map<String,Object> map);

    /**
     * 获取双签类型
     */
    @GET("complex/double-sign/result-config/option")
    Observable<BaseResponse<List<SignTypeRes>>> getSignType();

    /**
     * 获取巡检类型
     */
    @GET("complex/patrol/type/option")
    Observable<BaseResponse<List<PatrolType>>> getPatrolType();

    /**
     * 我的巡点检
     */
    @GET("complex/patrol/point/point-task-page")
    Observable<BaseResponse<MyInspectionRes>> getMyInspection(@QueryMap Map<String,Object> map);

    /**
     * 巡点检点记录
     */
    @GET("complex/patrol/point/record-list")
    Observable<BaseResponse<List<InspectionListRes>>> getInspectionList(@QueryMap Map<String,Object> map);

    @GET
    Observable<BaseResponse<AppInfo>> getLatestVersion(@Url String url,@Query("packageName") String key);

    /**
     * Reads a user profile with a bare GET. No argument names the user, so the result depends only
     * on what the request carries beyond this declaration. The reply is decoded into UserInfo, the
     * same model that getPatrolUser returns in a list and that logOut's reply is decoded into, so
     * a change to UserInfo's fields affects all three calls. A non-2xx status reaches subscribers
     * as an HttpException error rather than as a BaseResponse, so the envelope is only seen on
     * successful HTTP replies.
     */
    @GET("basedata/sys/user/info")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    @POST("auth/logout")
    Observable<BaseResponse<UserInfo>> logOut();

    /**
     * 取消账号
     */
    @POST("basedata/sys/user/cancel")
    Observable<BaseResponse> accountCancel();

    /**
     * Asks the server to refresh the session token with a POST that carries no body and no
     * parameters. The credential being refreshed therefore travels with the request itself, not
     * through this method. The reply is decoded into RefreshToken. Retrofit Observables are cold,
     * so each subscription sends a new request. A caller that retries after a refresh can
     * resubscribe to the original request's Observable, and that sends the original request again.
     */
    @POST("auth/refresh-token")
    Observable<BaseResponse<RefreshToken>> refreshToken();

    /**
     * Sends a GET to the module root and keeps the trailing slash, so the URL is the base URL
     * followed by complex/. Like accountCancel, bindAppDeviceId and the other calls declared with
     * a raw BaseResponse, it gives no type argument. Its payload therefore has no declared target
     * class, the converter cannot map it onto a model, and callers must treat it as untyped data
     * or read only the envelope. Adding a type argument changes what the converter produces, not
     * the request that is sent.
     */
    @GET("complex/")
    Observable<BaseResponse> get();


    /**
     * 登录
     * @param loginBean         登录参数
     */
    @POST("auth/login")
    Observable<BaseResponse<LoginBean>> login(@Body LoginBean loginBean);

    /**
     * 修改密码
     */
    @PUT("auth/password")
    Observable<BaseResponse<LoginBean>> modifyPwd(@Body LoginBean loginBean);

    /**
     * 修改手机号
     */
    @PUT("basedata/sys/user/update_info")
    Observable<BaseResponse<LoginBean>> modifyPhone(@Body LoginBean loginBean);
    /**
     * 修改头像
     */
    @PUT("basedata/sys/user/update_avatar/{avatarAttachId}")
    Observable<BaseResponse> uploadHead(@Path("avatarAttachId") String avatarAttachId);

    /**
     * 重新绑定app
     */
    @POST("message/ams/bind-app")
    Observable<BaseResponse> bindAppDeviceId(@QueryMap Map<String,Object> map);

    /**
     * 报事报修
     */
    @POST("wkorder/task/public-area/client-create")
    Observable<BaseResponse> postWorkOrder(@Body WorkOrder workOrder);

    /**
     * 上报问题
     */
    @POST("wkorder/task/public-area/client-create")
    Observable<BaseResponse> postReportProplem(@Body ReportProplem reportProplem);

    /**
     * 我要反馈
     */
    @POST("app/user/feedback")
    Observable<BaseResponse> postFeedback(@Body FeedBack feedback);

    /**
     * 查询帮助中心链接
     */
    @GET("app/app/about/url-list")
    Observable<BaseResponse<JSONObject>> getHelpCenter();

    /**
     * 查询反馈记录
     */
    @GET("app/user/feedback/feedbackList")
    Observable<BaseResponse<FeedbackRecordRes>> getFeedbackRecord(@QueryMap Map<String,Object> map);

    /**
     * 查询反馈记录详情
     */
    @GET("app/user/feedback/feedbackDetail")
    Observable<BaseResponse<FeedbackRecordDetailRes>> getFeedbackRecordDetail(@Query("feedbackId") String feedbackId);

    /**
     * 查询版本记录
     */
    @GET("app/apk/manager/apkManagerPage")
    Observable<BaseResponse<AppVersionRecordRes>> getApkVersionRecord(@QueryMap Map<String,Object> map);

    /**
     * 查询应用最新版本信息
     */
    @GET("app/apk/manager/latestVersion")
    Observable<BaseResponse<AppVersionInfoRes>> getApkInfo(@QueryMap Map<String,Object> map);

    /**
     * 获取巡点检计划列表
     */
    @GET("complex/patrol/task/page")
    Observable<BaseResponse<ContentBean<PatrolTask>>> getPatrolPlan(@QueryMap Map<String,Object> map);

    /**
     * 获取双签计划列表
     */
    @GET("complex/patrol/task/page")
    Observable<BaseResponse<ContentBean<DoublesignTask>>> getDoublesignPlan(@QueryMap Map<String,Object> map);

    /**
     * 巡检任务统计
     */
    @GET("complex/patrol/task/statistic")
    Observable<BaseResponse<ToDoVo.AppointCountBean>> getPatrolTaskStatistic(@QueryMap Map<String,Object> map);

    /**
     * 获取员工巡检列表
     */
    @GET("basedata/sys/user/patrol-user")
    Observable<BaseResponse<List<UserInfo>>> getPatrolUser(@QueryMap Map<String,Object> map);

    /**
     * 获取员工巡检列表(部门层级)
     */
    @GET("basedata/sys/user/patrol-user")
    Observable<BaseResponse<List<PatrolUserRes>>> getPatrolUser2(@QueryMap Map<String,Object> map);

    /**
     * 获取运营公司列表
     */
    @GET("basedata/base/company/filterList")
    Observable<BaseResponse<List<Company>>> getCompany();

    @GET("basedata/base/community/findAllCommunity")
    Observable<BaseResponse<List<Community>>> findAllCommunity(@Query("companyId") String companyId);
    /**
     * Fetches, from the community tree-list route, a list decoded as NewCompany elements. It takes
     * no argument, so unlike findAllCommunity it cannot be narrowed to one company from here. Its
     * elements are also a different type from that method's Community items, so the two results
     * are not interchangeable. Retrofit parses each method's annotations on their own, so these
     * two adjacent declarations share nothing but the base URL.
     */
    @GET("basedata/base/community/getCommunityTreeList")
    Observable<BaseResponse<List<NewCompany>>> findCompanyCommunity();


    /**
     * 获取巡检公共模块表单信息
     */
    @GET("complex/patrol/task/{id}")
    Observable<BaseResponse<PatrolTask>> getPatrolTaskById(@Path("id") String id);

    /**
     * 获取巡检公共模块表单信息
     */
    @GET("complex/patrol/task/{id}")
    Observable<BaseResponse<DoublesignTask>> getDoublesignTaskById(@Path("id") String id);

    /**
     * 完成巡检任务
     */
    @PUT("complex/patrol/task")
    Observable<BaseResponse<PatrolTask>> finishPatrolTask(@Body PatrolTask task);

    /**
     * 接受巡检任务
     */
    @POST("complex/patrol/task/receive/{id}")
    Observable<BaseResponse> acceptPatrolTaskById(@Path("id") String id);

    /**
     * 转单
     */
    @POST("complex/patrol/task/transfer")
    Observable<BaseResponse> patrolTransfer(@Body TransferVo transfer);

    /**
     * 转单获取待转单者
     */
    @GET("wkorder/conf/task/handler/get_handler/publicArea/2")
    Observable<BaseResponse<Handler>> getHandler(@QueryMap Map<String,Object> map);

    /**
     * 获取工单来源
     */
    @GET("wkorder/conf/req/source/select")
    Observable<BaseResponse<List<RequestSource>>> getRequestSource();

    /**
     * 离线下载
     */
    @GET("complex/patrol/task/point/list/{id}")
    Observable<BaseResponse> getPatrolPointList(@Path("id") String id);

    /**
     * 批量更新任务点位
     */
    @POST("complex/patrol/task/point/batch/update")
    Observable<BaseResponse> update();

    /**
     * 提交双签
     */
    @POST("complex/double-sign/record")
    Observable<BaseResponse> saveSignContent();

    /************************** 离线转单逻辑*************************/
    /**
     * 获取巡点检任务(老版本)
     */
    @GET("complex/patrol/task/offline")
    Observable<BaseResponse<List<PatrolTask>>> downloadPatrolTask(@QueryMap Map<String,Object> map);

    /**
     * 修改巡检点位
     */
    @PUT("complex/patrol/task/point")
    Observable<BaseResponse> putPatrolPoint(@Body PatrolPosition position);

    /**
     * 修改双签点位
     */
    @PUT("complex/patrol/task/point")
    Observable<BaseResponse> putDoublesignPoint(@Body DoublesignPositionReq request);

    /**
     * 获取点检任务(老版本)
     */
    @GET("equipment/patrol/task/offline")
    Observable<BaseResponse<List<EquipmentMaintenanceTask>>> downloadEquipmentTask(@QueryMap Map<String,Object> map);

    /**
     * 获取双签任务
     */
    @GET("complex/patrol/task/offline")
    Observable<BaseResponse<List<DoublesignTask>>> downloadDoublesignTask(@QueryMap Map<String,Object> map);

    /**
     * 完成点检任务
     */
    @PUT("equipment/patrol/task")
    Observable<BaseResponse> putEquipmentMaintenanceTask(@Body EquipmentMaintenanceTask task);

    /**
     * 完成双签任务
     */
    @PUT("complex/patrol/task")
    Observable<BaseResponse<DoublesignTask>> finishDoublesignTask(@Body DoublesignTask task);


    /***********************************点检********************************************/
    /**
     * 点检转单
     */
    @POST("equipment/patrol/task/transfer")
    Observable<BaseResponse> equipmentTransfer(@Body TransferVo transfer);

    /**
     * 点检(新)
     */
    @GET("equipment/patrol/task/page")
    Observable<BaseResponse<ContentBean<EquipmentMaintenanceTask>>> getEquipmentTask(@QueryMap Map<String,Object> map);

    /**
     * 点检任务统计
     */
    @GET("equipment/patrol/task/statistic")
    Observable<BaseResponse<ToDoVo.AppointCountBean>> getEquipmentPatrolTaskStatistic(@QueryMap Map<String,Object> map);

    /**
     * 点检基础表档案(老版本)
     */
    @GET("equipment/archive/info/exList")
    Observable<BaseResponse<List<EquipmentDetails>>> getEquipmentFileList(@QueryMap Map<String,Object> map);

    /**
     * 根据类型列出设备档案树列表
     */
    @GET("equipment/archive/info/category/group")
    Observable<BaseResponse<EquipmentCategoryGroup>> getEquipmentCategoryGroup(@QueryMap Map<String,Object> map);

    /**
     * 点检当前任务详情
     */
    @GET("equipment/patrol/task/{id}")
    Observable<BaseResponse<EquipmentMaintenanceTask>> getEquipmentTaskById(@Path("id") long id);

    /**
     * 根据id查询设备详情
     */
    @GET("equipment/archive/info/{id}")
    Observable<BaseResponse<EquipmentDetails>> getEquipmentDetailsById(@Path("id") long id);

    /**
     * 查询所有优先级
     */
    @GET("equipment/patrol/level/list")
    Observable<BaseResponse<List<EquipmentLevel>>> getEquipmentLevelList(@QueryMap Map<String,Object> map);

    /**************************质检**********************************/
    /**
     * 提交质检任务
     */
    @POST("quality/check/task")
    Observable<BaseResponse> submitTask(@Body QualityTaskDetailReq request);

    /**
     * 获取App各模块统计(质检)
     */
    @GET("quality/check/task/statistic")
    Observable<BaseResponse<QualityTabCountRes>> getQualityTabCount(@Query("companyId") String companyId,
                                                                    @Query("communityId") String communityId,
                                                                    @Query("userId") String userId);

    /**
     * 获取质检列表
     */
    @GET("quality/check/task/page")
    Observable<BaseResponse<QualityListRes>> getQualityList(@QueryMap Map<String,Object> map);

    /**
     * 获取质检详情
     */
    @GET("quality/check/task/{id}/v2")
    Observable<BaseResponse<QualityTaskDetailRes>> getQualityDetail(@Path("id") String id);

    /**
     * 获取质检默认评分
     */
    @GET("quality/check/task/score")
    Observable<BaseResponse<List<QualityScoreDetailRes>>> getScoreDetail(@Query("ids") String ids);

    /**
     * 提交质检评分
     */
    @POST("quality/check/task/score/{taskFrom}")
    Observable<BaseResponse> submitScore(@Path("taskFrom") String ids,@Body QualityScoreDetailReq request);

    @GET("quality/check/handler/option")
    Observable<BaseResponse<List<QualityRectifyPersonRes>>> getQualityRectifyPerson(@QueryMap Map<String,Object> map);

    /**************************整改**********************************/
    /**
     * 获取App各模块统计(整改)
     */
    @GET("quality/check/rectification/statistic")
    Observable<BaseResponse<RectificationTabCountRes>> getRectifyTabCount(@Query("companyId") String companyId,
                                                                    @Query("communityId") String communityId,
                                                                    @Query("userId") String userId);

    /**
     * 整改列表
     */
    @GET("quality/check/rectification/page")
    Observable<BaseResponse<RectificationListRes>> getRectifyList(@QueryMap Map<String,Object> map);

    /**
     * 获取整改详情
     */
    @GET("quality/check/rectification/{id}")
    Observable<BaseResponse<RectificationDetailRes>> getRectifyDetail(@Path("id") String id);

    /**
     * 转单(整改)
     */
    @POST("quality/check/rectification/transfer")
    Observable<BaseResponse> rectifyQualityTransfer(@Body TransferVo transfer);

    /**
     * 转单(质检)
     */
    @POST("quality/check/task/transfer")
    Observable<BaseResponse> qualityTransfer(@Body TransferVo transfer);

    /**
     * 无创建人转单(质检)
     */
    @POST("quality/check/task/transfer")
    Observable<BaseResponse> transferQuality(@Body QualityTransferReq request);

    /**
     * 无创建人转单(整改)
     */
    @POST("quality/check/rectification/transfer")
    Observable<BaseResponse> transferRectify(@Body RectificationTransferReq request);

    /**
     * 接单(整改)
     */
    @POST("quality/check/rectification/accept")
    Observable<BaseResponse> acceptRectify(@Body RectifyAndAcceptanceAuditReq request);

    /**
     * 待办
     *
     * @param communityId 小区id
     * @return 工单待办数
     */
    @GET("wkorder/wkApp/task/home/count")
    Observable<BaseResponse<ToDoVo>> getToDoPageCount(@Query("communityId") String communityId);

    /**
     * 待办
     *
     * @param userId      用户id
     * @param companyId   公司id
     * @param communityId 小区id
     * @return 工作台待办统计
     */
    @GET("material/workbench/statistic")
    Observable<BaseResponse<Map<String,ToDoVo.AppointCountBean>>> getToDoPageCount1(@Query("userId") String userId,
                                                                                    @Query("companyId") String companyId,
                                                                                    @Query("communityId") String communityId);

    /**
     * 待办
     *
     * @return 突发事件待办数
     */
    @GET("manage/emergency/info/getPageCount")
    Observable<BaseResponse<BurstCount>> getNewBurstCount();

    /************************** 突然事件*************************/
    /**
     * 查看事件信息
     */
    @GET("manage/event/emergencies/{id}")
    Observable<BaseResponse<BurstInfoList>> getEmergenciesInfo(@Path("id") String id,
                                                               @Query("requestComplete") String requestComplete);

    /**
     * 获取当前用户是否有突发事件
     */
    @GET("manage/event/emergencies/todo-event-stat")
    Observable<BaseResponse<BurstCount>> getTodoEventStat(@Query("userId") String userId,
                                                          @Query("communityId") String communityId
    );

    /**
     * 查询所有类型
     */
    @GET("manage/event/type/type-list")
    Observable<BaseResponse<List<BurstType>>> getTypeList();

    /**
     * 查询计划提前结项时间
     */
    @GET("manage/event/reminder/community-level-reminder")
    Observable<BaseResponse<CommunityLevelReminder>> getCommunityLevelReminder(@Query("communityId") String communityId);

    /**
     * 查询所有跟进人
     */
    @GET("basedata/sys/user/relate-user-list")
    Observable<BaseResponse<List<RelateUserList>>> getRelateUserList(@Query("companyId") String companyId);

    /**
     * 查询所有报事人及审核人
     */
    @GET("manage/event/auditor/config/get-by-community")
    Observable<BaseResponse<GetByCommunity>> getByCommunity(@Query("communityId") String communityId);

    /**
     * 标记消息已读
     */
    @POST("message/ams/sys/user/read/{id}")
    Observable<BaseResponse> getMessageDetail(@Path("id") String id);

    /**
     * 查看所有消息
     */
    @GET("message/ams/sys/user/page4app")
    Observable<BaseResponse<MessageRes>> getMyMessage(@QueryMap Map<String,Object> map);

    /**
     * 新增报事
     */
    @POST("manage/event/emergencies")
    Observable<BaseResponse> getEmergencies(@Body RBurstModel rBurstModel);

    /**
     * 新增跟进人意见
     */
    @POST("manage/event/emergencies/add-opinion")
    Observable<BaseResponse> getAddOpinion(@Body OpinionModel opinionModel);

    /**
     * 新增跟进
     */
    @POST("manage/event/emergencies/add-progress")
    Observable<BaseResponse> getAddProgress(@Body RBurstProgress rBurstProgress);

    /**
     * 提请关闭
     */
    @POST("manage/event/emergencies/add-close")
    Observable<BaseResponse> getAddClose(@Body RBurstClose rBurstClose);


    /*区分待处理事件、已处理事件、我的事件的根据状态查询
    * @param map status 0 pageType 1 userId
    *  status 0 是待处理随机事件 ；1 是已处理事件；10是我的事件
    *  pageType 1 待处理 ；2 已处理 ；3 我的 */
    @GET("manage/event/emergencies/page")
    Observable<BaseResponse<BurstList>> getPage(@QueryMap Map<String, Object> map);


    /*************************获取表单Json****************************/

    @GET("wkorder/wkApp/task/detail/{id}")
    Observable<BaseResponse<WkTaskDetailRes>> getWkTaskDetail(@Path("id") String id);

    /*************************材料领用列表****************************/

    @GET("material/manage/supervisor/identity")
    Observable<BaseResponse<List<MaterielPower>>> getIdentity(@QueryMap Map<String, Object> map);



    /*************************合同列表****************************/

    /**
     * type 0代办合同，1 已办合同
     **/
    @POST("contract/contract/header/app/getContractAppList")
    Observable<BaseResult<BaseList<ContractListBean>>> getContractList(@Body Map<String, Object> body);

    /**
     * @param id
     * @Description: 获取合同详情
     */
    @GET("contract/contract/header/app/{id}")
    Observable<BaseResult> getContractDetail(@Path("id") long id);

    /**
     * @description 获取合同状态集合
     */
    @GET("contract/base/contract/status")
    Observable<BaseResult<ArrayList<ContractStatusBean>>> getContractStatus();


    /**
     * @description 获取合同类型集合
     */
    @GET("contract/base/contract/type")
    Observable<BaseResult<ArrayList<ContractTypeBean>>> getContractType();

    /**
     * @param id
     * @Description: 获取合作供应商详情列表
     */
    @GET("contract/base/supplier/cooperate/getSupplierCooperateList/{id}")
    Observable<BaseResult> getSupplierCooperateList(@Path("id") long id);


    /**
     * @Description: 供应商列表
     * type 0 代办合同，1 已办合同
     */
    @POST("contract/supplier/name/app/getSupplierNameAppList")
    Observable<BaseResult<BaseList<SupplierListBean>>> getSupplierList(@Body Map<String, Object> body);

    /**
     * @param id
     * @Description: 获取供应商详情
     */
    @GET("contract/supplier/name/app/{id}")
    Observable<BaseResult> getSupplierDetail(@Path("id") Long id);

    /**
     * @Description: 获取供应商类型集合
     */
    @GET("contract/base/supplier/type")
    Observable<BaseResult> getSupplierTypeList();


    /*************************消息列表****************************/
    /**
     * type 0代办合同，1 企业合同，2产品合同，3 供应商
     **/
    @GET("contract/contract/message/app/getMessageAppList/{type}")
    Observable<BaseResult<ArrayList<NoticeBean>>> getMessageAppList(@Path("type") long type);

    /**
     * @param id
     * @Description: 获取消息详情
     */
    @GET("contract/contract/message/app/{id}")
    Observable<BaseResult<NoticeBean>> getMessageAppDetail(@Path("id") long id);

    /**
     * @param ids
     * @Description: 删除消息
     */
    @HTTP(path = "contract/contract/message/app", method = "DELETE", hasBody = true)
    Observable<BaseResult> deleteMessage(@Body List<Long> ids);


    /**
     * @param id
     * @Description: 修改消息状态未己阅
     */
    @GET("contract/contract/message/app/read/{id}")
    Observable<BaseResult> readMessage(@Path("id") long id);


    /*************************附件列表****************************/

    /**
     * @param ids
     * @Description: 根据附件ID获取附件
     */
    @GET("file/sys/attachment/encrypt/listByIds/{ids}")
    Observable<BaseResult<ArrayList<FileBean>>> getFileList(@Path("ids") String ids);


    /**
     * 离线下载质检任务
     */
    @GET("quality/check/task/offline-download")
    Observable<BaseResponse<List<Qualitys>>> offlineDownload(@Query("companyId") String companyId,
                                                             @Query("communityId") String communityId,
                                                             @Query("checkUserId") String checkUserId);


}
