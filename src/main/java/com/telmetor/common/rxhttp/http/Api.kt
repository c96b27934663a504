/*
 * Builds RxHttp requests against one base address and wraps specific endpoints as suspend calls
 * that await the parsed result. The builder functions return parameter objects that callers extend
 * with add or addHeader, then convert with toClass, toBaseResponse or toBitmap before awaiting.
 * Session values come from CacheUtil each time a request is built, so a token cached after login
 * applies to the next request. Most builders attach the token and a zh-CN Accept-Language header;
 * the login builder also sends device descriptors.
 */
package com.telmetor.common.rxhttp.http

import android.os.Build
import com.telmetor.common.rxhttp.http.req.Req
import com.telmetor.common.rxhttp.http.res.Res
import com.telmetor.data.CacheUtil
import com.telmetor.modules.double_sign_task.data.model.Handler
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.utils.IpUtils
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.App
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.vo.LoginBean
import java.io.File
import java.util.concurrent.TimeoutException
import rxhttp.retry
import rxhttp.timeout
import rxhttp.toBitmap
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpBodyParam
import rxhttp.wrapper.param.RxHttpFormParam
import rxhttp.wrapper.param.RxHttpJsonParam
import rxhttp.wrapper.param.RxHttpNoBodyParam
import rxhttp.wrapper.param.toBaseResponse

/**
 * 针对具体请求，统一封装
 */
object Api {
    /**
     * Relative paths below are joined to this with plain string concatenation, so a path such as
     * "auth/login" must not start with a slash or the URL would contain a double slash.
     */
    const val BASE_URL = "http://test-server.example/"

    /**
     * These getters read the cache at the moment a request is built, so a value changed later does
     * not affect a request already built.
     */
    fun token() = CacheUtil.gString("token")
    fun companyId() = CacheUtil.gString("company_id")
    fun companyName() = CacheUtil.gString("company_name")
    fun communityId() = CacheUtil.gString("community_id")
    fun communityName() = CacheUtil.gString("community_name")
    fun uuId() = Tools.getAndroidId()
    /**
     * The cached Long is turned into its decimal text, so 42 becomes "42".
     */
    fun userId() = CacheUtil.gLong("user_id").toString()
    fun userName() = CacheUtil.gString("petName")
    fun get(url: String): RxHttpNoBodyParam {
        return RxHttp.get(BASE_URL + url)
            .addHeader("token", token())
            .addHeader("Accept-Language", "zh-CN")
    }

    /**
     * Unlike get, no base address is prefixed, so url must already be absolute; getDealCountUrl
     * relies on this.
     */
    fun getOnlyUrl(url: String): RxHttpNoBodyParam {
        return RxHttp.get(url)
            .addHeader("token", token())
            .addHeader("Accept-Language", "zh-CN")
    }

    /**
     * Page and limit go out as query parameters, so with the defaults a call asks for page 1 with
     * 20 rows.
     */
    fun getList(
        url: String,
        page: Int = 1,
        limit: Int = 20,
    ): RxHttpNoBodyParam {
        return RxHttp.get(BASE_URL + url)
            .addHeader("token", token())
            .addHeader("Accept-Language", "zh-CN")
            .add("page", page)
            .add("limit", limit)
    }

    /**
     * Parameters added later by callers go into a JSON body instead of the query string.
     */
    fun postJson(url: String): RxHttpJsonParam {
        return RxHttp.postJson(BASE_URL + url)
            .addHeader("token", token())
            .addHeader("Accept-Language", "zh-CN")
    }

    fun postBody(url: String): RxHttpBodyParam {
        return RxHttp.postBody(BASE_URL + url)
            .addHeader("token", token())
            .addHeader("Accept-Language", "zh-CN")
    }

    /**
     * Form encoding is what lets uploadFile and uploadFiles attach files with addFile.
     */
    fun postForm(url: String): RxHttpFormParam {
        return RxHttp.postForm(BASE_URL + url)
            .addHeader("token", token())
            .addHeader("Accept-Language", "zh-CN")
    }

    /**
     * A DELETE that carries a JSON body rather than query parameters.
     */
    fun deleteJson(url: String): RxHttpJsonParam {
        return RxHttp.deleteJson(BASE_URL + url)
            .addHeader("token", token())
            .addHeader("Accept-Language", "zh-CN")
    }

    fun postJsonLogin(url: String): RxHttpJsonParam {
        // Carries the same token and language headers as postJson, plus fixed client details: app
        // version, the Android id as uuid, the SDK level, the device IP, and a pattern such as
        // "Brand-Model" built from Build.BRAND and Build.MODEL.
        return RxHttp.postJson(BASE_URL + url)
            .addHeader("token", token())
            .addHeader("Accept-Language", "zh-CN")
            .addHeader("Accept", "*/*")
            .addHeader("Accept-Encoding", "identity")
            .addHeader("appVer", "2.4.8_beta")
            .addHeader("uuid", uuId())
            .addHeader("osVer", Build.VERSION.SDK_INT.toString())
            .addHeader("platform", "Android")
            .addHeader("platformIp", IpUtils.getIpAddress(App.getAppContext()))
            .addHeader("osType","Android")
            .addHeader("osPattern", "${Build.BRAND}-${Build.MODEL}")
    }

    /**
     *  获取当前登录用户的信息
     */
    suspend fun userLoginInfo(userName: String) =
        get("basedata/sys/user/userLoginInfo")
            .add("userName", userName)
            .toClass<BaseResponse<Res.UserLoginInfo>>()
            .await()

    /**
     * 获取验证码
     */
    suspend fun getCaptcha(uuid: String) = get("auth/captcha")
        .add("uuid",uuid)
        .toBitmap()
        .await()

    /**
     * The body version is fixed at "2.1" and is sent apart from the appVer header; the other four
     * fields come straight from the request object.
     */
    suspend fun postLogin(req: Req.Login) = postJsonLogin("auth/login")
        .add("captcha",req.captcha)
        .add("password",req.password)
        .add("username",req.username)
        .add("uuid",req.uuid)
        .add("version","2.1")
        .toClass<BaseResponse<LoginBean>>()
        .await()

    /**
     * buildId falls back to "0" when the caller gives none, while communityId must always be
     * supplied.
     */
    suspend fun getHandler(buildId: String = "0",communityId:String) = get("wkorder/conf/task/handler/get_handler/publicArea/2")
        .add("buildId",buildId)
        .add("communityId",communityId)
        .toClass<BaseResponse<Handler>>()
        .await()

    /**
     * 获取首页菜单列表
     */
    suspend fun getWorkMenus(page:Int = 1,limit:Int= 100): Res.WorkMenus {
        // Sends the device id as an extra uuid header and sorts ascending by order_num; a limit of
        // 100 asks for the whole menu list in one page.
        val workMenus = get("app/user/workbench/page")
            .addHeader("uuid", uuId())
            .add("page", page)
            .add("limit", limit)
            .add("order", "asc")
            .add("orderField", "order_num")
            .toBaseResponse<Res.WorkMenus>()
            .await()
        // toBaseResponse yields Res.WorkMenus directly, as the declared return type shows, so
        // callers get the payload with no wrapper.
        return workMenus
    }

    /**
     * 按位置获取工作台菜单
     */
    suspend fun getDealMenus(position: Int = 2) = get("app/user/workbench/workBenchList")
        .addHeader("uuid", uuId())
        .add("position", position)
        .toBaseResponse<List<Res.WorkMenus.Record>>()
        .await()

    /**
     * 获取当前终端的权限编码
     */
    suspend fun getVisitorAuthCode() = get("app/auth/terminal/permCode/${uuId()}")
        .toBaseResponse<List<com.telmetor.modules.visit_registration.data.Res.VisitorAuthCode>>()
        .await()

    /**
     * 文件上传，超时后重试
     */
    suspend fun uploadFile(file: File,typeCode: String = "") =
        postForm("file/sys/attachment/upload")
            .addFile("file", file)
            .add("typeCode", typeCode)
            .toClass<BaseResponse<Res.ImgFile>>()
            .timeout(15000)
            .retry(2, 10000) { throwable ->
                throwable is TimeoutException
            }
            .await()

    /**
     * 多文件上传，超时后重试
     */
    suspend fun uploadFiles(files: List<File>,typeCode: String = "") =
        postForm("file/sys/attachment/uploads")
            .addFile("files", files)
            .add("typeCode", typeCode)
            .toBaseResponse<List<Res.ImgFile>>()
            .timeout(15000)
            .retry(2, 10000) { throwable ->
                throwable is TimeoutException
            }
            .await()

    /**
     * 获取运行地址
     */
    suspend fun getUrl(): Res.UrlData = postJson("api/app/getUrl")
        .toBaseResponse<Res.UrlData>()
        .await()

    /**
     * The caller supplies the whole address, and the response payload is read as a plain String.
     */
    suspend fun getDealCountUrl(url:String) = getOnlyUrl(url)
        .toBaseResponse<String>()
        .await()

    /**
     * 以缴费模块的 token 和小区请求基础地址
     */
    suspend fun s(): String = RxHttp.get(BASE_URL)
        .addHeader("token", ApiPayment.token())
        .add("communityId", ApiPayment.communityId())
        .toBaseResponse<String>()
        .await()
}
