/*
 * Wraps the list, detail, count, transfer, scoring and download calls of Api.getDefault(1), so
 * callers hand in an activity, the request arguments and an AbstractSubscriber instead of building
 * Rx chains. Every method takes the same path: the Api call, the io_main scheduler transformer, an
 * AutoDispose scope bound to the activity, then a subscription that forwards the value or the
 * error to the subscriber. The object holds no state, so the methods need no set-up and can be
 * called in any order.
 */
package com.evvaren.housekeeper.net

import androidx.fragment.app.FragmentActivity
import com.jaydenxiao.common.baserx.RxSchedulers
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.req.QualityScoreDetailReq
import com.evvaren.housekeeper.net.req.QualityTransferReq
import com.evvaren.housekeeper.net.req.RectificationTransferReq
import com.evvaren.housekeeper.net.res.QualityListRes
import com.evvaren.housekeeper.net.res.QualityScoreDetailRes
import com.evvaren.housekeeper.net.res.QualityTabCountRes
import com.evvaren.housekeeper.net.res.QualityTaskDetailRes
import com.evvaren.housekeeper.net.res.RectificationDetailRes
import com.evvaren.housekeeper.net.res.RectificationListRes
import com.evvaren.housekeeper.net.res.RectificationTabCountRes
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Each call runs the request on an IO thread, delivers on the main thread, and is disposed with
 * the activity's lifecycle, so a result never reaches a destroyed screen. The success value
 * is forwarded to onNext and errors to onError; completion is not passed to the subscriber.
 */
object HttpsUtils {

    /**
     * 获取质检列表
     */
     fun getQualityList(activity: FragmentActivity, map: Map<String, Any?>, mySubscriber: AbstractSubscriber<BaseResponse<QualityListRes>>) {
        // The request parameters go through unchanged as a map whose type allows null values. If
        // getQualityList returns null, the safe calls skip the whole chain, and the subscriber
        // gets neither onNext nor onError.
        Api.getDefault(1).getQualityList(map)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
     }

    /**
     * 获取质检详情
     */
    fun getQualityListDetail(activity: FragmentActivity, id: String, mySubscriber: AbstractSubscriber<BaseResponse<QualityTaskDetailRes>>) {
        // The id is not checked here and is sent exactly as given, blank or not.
        Api.getDefault(1).getQualityDetail(id)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
    }

    /**
     * 获取质检tab数量
     */
    fun getQualityTabCount(activity: FragmentActivity, companyId:String,communityId:String,userId:String, mySubscriber: AbstractSubscriber<BaseResponse<QualityTabCountRes>>) {
        // The three ids are positional in the order companyId, communityId, userId. Swapped
        // arguments at a call site still compile but send the wrong values.
        Api.getDefault(1).getQualityTabCount(companyId,communityId,userId)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
    }

    /**
     * 质检转交
     */
    fun transferQuality(activity: FragmentActivity, qualityTransferReq: QualityTransferReq, mySubscriber: AbstractSubscriber<BaseResponse<Any>>) {
        // compose has to come before `as`, because AutoDispose's `as` returns a proxy that only
        // offers subscribe, so no operator can be added after it.
        Api.getDefault(1).transferQuality(qualityTransferReq)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
    }

    /**
     * 获取扣分详情
     */
    fun getScoreDetail(activity: FragmentActivity, ids: String, mySubscriber: AbstractSubscriber<BaseResponse<QualityScoreDetailRes>>) {
        // The value is cast before it is forwarded. Generic arguments are erased at runtime, so
        // the cast only checks that the value is a BaseResponse, and the payload type is checked
        // only where it is read.
        Api.getDefault(1).getScoreDetail(ids)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))?.subscribe({ mySubscriber.onNext(it as BaseResponse<QualityScoreDetailRes>) }, { mySubscriber.onError(it) })
    }


    /**
     * 提交评分
     */
    fun submitScore(activity: FragmentActivity, qualityScoreReq: QualityScoreDetailReq, mySubscriber: AbstractSubscriber<BaseResponse<Any>>) {
        // The literal "2" is sent as the first argument of submitScore on every call, and this
        // method gives callers no way to change it.
        Api.getDefault(1).submitScore("2", qualityScoreReq)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
    }

    /**
     * 离线下载
     */
    fun offlineDownload(activity: FragmentActivity, companyId: String, communityId: String, checkUserId: String,  mySubscriber: AbstractSubscriber<BaseResponse<Any>>) {
        // This uses the same erased cast as getScoreDetail. The body is typed Any, so callers get
        // no typed model.
        Api.getDefault(1).offlineDownload(companyId, communityId,checkUserId)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))?.subscribe({ mySubscriber.onNext(it as BaseResponse<Any>) }, { mySubscriber.onError(it) })
    }

    /**
     * 获取整改列表
     */
     fun getRectifyList(activity: FragmentActivity, map: Map<String, Any?>, mySubscriber: AbstractSubscriber<BaseResponse<RectificationListRes>>) {
        // AndroidLifecycleScopeProvider.from(activity) ends the subscription at the lifecycle
        // event that matches the one it started in. For example, a call made in onStart is
        // disposed at onStop, and one made in onCreate is disposed at onDestroy.
        Api.getDefault(1).getRectifyList(map)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                ?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
     }

    /**
     * 获取整改tab计数
     */
    fun getRectifyTabCount(activity: FragmentActivity, companyId:String,communityId:String,userId:String, mySubscriber: AbstractSubscriber<BaseResponse<RectificationTabCountRes>>) {
        // Nothing in this chain inspects the response code, so checking it is left to the
        // subscriber.
        Api.getDefault(1).getRectifyTabCount(companyId,communityId,userId)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                ?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
    }

    /**
     * 整改转派
     */
    fun transferRectify(activity: FragmentActivity, rectificationTransferReq: RectificationTransferReq, mySubscriber: AbstractSubscriber<BaseResponse<Any>>) {
        // subscribe returns a Disposable that is dropped here, so the request is cancelled only
        // through the lifecycle scope.
        Api.getDefault(1).transferRectify(rectificationTransferReq)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                ?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
    }

    /**
     * 获取整改详情
     */
    fun getRectifyDetail(activity: FragmentActivity, id: String, mySubscriber: AbstractSubscriber<BaseResponse<RectificationDetailRes>>) {
        // Because io_main is applied before the subscription, errors raised anywhere in the chain,
        // including on the IO thread, reach onError on the main thread.
        Api.getDefault(1).getRectifyDetail(id)
                ?.compose(RxSchedulers.io_main())
                ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                ?.subscribe({ mySubscriber.onNext(it) }, { mySubscriber.onError(it) })
    }

}
