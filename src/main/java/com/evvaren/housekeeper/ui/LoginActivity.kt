/*
 * Shows the login form, or skips it and opens MainActivity when a cached token and login flag are
 * both present. A login tap checks the inputs, RSA-encrypts the password with a fixed public key,
 * Base64-encodes it, and loginNew posts it through Api in a lifecycle-bound coroutine. A success
 * or code 10018 stores the token and credentials in CacheUtil and SPUtils, inserts a Login row
 * into MeDataBase, binds the device unless running in an emulator, and hands off to getUserInfo.
 * getUserInfo caches the profile, sets is_login and opens MainActivity. Failed attempts can reveal
 * a captcha image, fetched by Android ID.
 */
package com.evvaren.housekeeper.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope
import butterknife.ButterKnife
import butterknife.OnClick
import coil.load
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.common.rxhttp.http.req.Req
import com.telmetor.common.rxhttp.http.res.Res
import com.telmetor.common.webview.WebviewActy
import com.telmetor.data.CacheUtil
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.data.room.entity.Login
import com.telmetor.utils.AppUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.SystemUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.jaydenxiao.common.commonwidget.LoadingDialog
import com.jaydenxiao.common.security.Base64Utils
import com.jaydenxiao.common.security.RSAUtils
import com.evvaren.housekeeper.App
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.UserInfo
import com.evvaren.housekeeper.bean.vo.LoginBean
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.JsonUtils
import com.lahm.library.EasyProtectorLib
import java.nio.charset.Charset
import java.util.Date
import java.util.HashMap

class LoginActivity : AppCompatActivity() {
    /**
     * Loading dialog opened by login(); onDestroy cancels it, so it can still be null at that
     * point.
     */
    var dialog: Dialog? = null;
    /**
     * Password visibility state: false while the password is masked, true after the eye tap has
     * revealed it.
     */
    private var flag: Boolean = false

    /**
     * Filled asynchronously by requestUrlData and null until that call returns;
     * toServiceAgreementPage checks it before opening a page.
     */
    var urlData: Res.UrlData? = null

    /**
     * Kept equal to the phone field's text after every edit by the TextWatcher in initClick.
     */
    var mAcount: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)

        val token = CacheUtil.gString("token")
        val isLogin: Boolean = CacheUtil.isBool("is_login", false)
        // Both conditions are needed, and is_login is only set in getUserInfo, so a token saved by
        // loginNew without a finished profile fetch still shows the form.
        if (!token.isNullOrEmpty() && isLogin) {
            App.getInstance().initPush();
            startActivity(MainActivity::class.java)
            finish()
        } else {
            // The layout must be set before ButterKnife.bind, because the @OnClick binding looks
            // up views that only exist after inflation.
            setContentView(R.layout.activity_login)
            ButterKnife.bind(this)
            setImmerseLayout(findViewById(R.id.img))
            initData()
            initClick()
            initServiceAgreement()
        }

    }

    private fun initClick() {
        // Tapping the captcha image requests a fresh one.
        findViewById<ImageView>(R.id.imgVerificationCode).setOnClickListener { getVerificationCode() }
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mAcount = s.toString()
            }
        })
        findViewById<EditText>(R.id.et_phone).setOnFocusChangeListener { _, _ -> }
        // Checking the box stores READ_AND_AGREE_MAIN, the key initServiceAgreement reads, so the
        // startup agreement dialog is not shown again; unchecking leaves the stored value as it
        // is.
        findViewById<AppCompatRadioButton>(R.id.rbnReadAndAgree).setOnClickListener {
            val rbnReadAndAgree = findViewById<AppCompatRadioButton>(R.id.rbnReadAndAgree)
            if (rbnReadAndAgree.isChecked) {
                CacheUtil.sBool("READ_AND_AGREE_MAIN", true)
                App.getInstance().initPush();
            }
        }
    }

    /**
     * Fills the version label and the saved account and password, builds the tappable agreement
     * text, and starts the URL fetch.
     */
    private fun initData() {
        findViewById<TextView>(R.id.tv_version).text =
            String.format("V %s", AppUtils.getAppVersionName(this))

        val username = CacheUtil.gString("user_name")
        val pwd = CacheUtil.gString("pwd")

        findViewById<EditText>(R.id.et_phone).setText(FormatUtil.checkValue(username))
        findViewById<EditText>(R.id.et_pwd).setText(FormatUtil.checkValue(pwd))
        val spannableString: SpannableString =
            SpannableString("阅读并同意《用户协议》及《隐私政策》")
        val clickableSpan_one: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toServiceAgreementPage(1)
            }
        }
        // The offsets match the literal text: 阅读并同意 fills indices 0 to 4, so 5 to 11 (end
        // exclusive) covers 《用户协议》 with its brackets, and 12 to 18 covers 《隐私政策》 after 及 at 11.
        spannableString.setSpan(clickableSpan_one, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
            ForegroundColorSpan(Tools.gColor(R.color.orange)),
            5,
            11,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableSpan_two: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toServiceAgreementPage(2)
            }
        }
        spannableString.setSpan(clickableSpan_two, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
            ForegroundColorSpan(Tools.gColor(R.color.orange)),
            12,
            18,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.txvUserNotice).text = spannableString
        // Without LinkMovementMethod the ClickableSpans would be drawn but never receive taps.
        findViewById<TextView>(R.id.txvUserNotice).movementMethod = LinkMovementMethod.getInstance()

        // Started here so the agreement links usually have their URLs before the first tap.
        requestUrlData()

    }

    private fun requestUrlData() {
        // rxLifeScope cancels the coroutine when the activity is destroyed; the result is also
        // cached under url_data.
        rxLifeScope.launch {
            urlData = Api.getUrl()
            CacheUtil.sObj("url_data", urlData);
        }
    }

    /**
     * Type 1 opens the user agreement from urlData.userService, using an empty string if that is
     * null; any other value opens the fixed privacy page. While urlData is null, a tap only
     * restarts the fetch, so the user has to tap again.
     */
    private fun toServiceAgreementPage(flag: Int) {
        if (urlData == null) {
            requestUrlData()
            return
        }
        val strTitle = if (flag == 1) "用户协议" else "隐私政策"
        val strUrl = if (flag == 1) urlData?.userService ?: ""
        else "https://portal.example/app-h5/yzapp/#/noticeInfo?id=2231213526274049"
        WebviewActy.newInstance(this, strTitle, strUrl)
    }

    /**
     * Asks the server how many failed attempts the account has. A count above 0 shows the captcha
     * field and image and loads a new image; 0 hides both and clears the field. This matters
     * because loginNew only requires a captcha while the field is visible.
     */
    private fun getUserLoginInfo(mAcount: String) {
        rxLifeScope.launch {
            val response = Api.userLoginInfo(mAcount)
            if (response.isSuccess) {
                val count = response.data.errCount
                Tools.setIsVisible(findViewById<EditText>(R.id.et_verification_code), count > 0)
                Tools.setIsVisible(findViewById<ImageView>(R.id.imgVerificationCode), count > 0)
                if (count > 0) getVerificationCode() else findViewById<EditText>(R.id.et_verification_code).setText(
                    ""
                )
            }
        }
    }


    private fun getVerificationCode() {
        rxLifeScope.launch {
            // With no Android ID, no captcha request is made and load receives null.
            val androidId = Tools.getAndroidId()
            val response =
                if (androidId == null) null else Api.getCaptcha(androidId)
            findViewById<ImageView>(R.id.imgVerificationCode).load(response) {
                placeholder(R.drawable.ic_img_load_before)
                error(R.drawable.ic_img_load_failed)
            }
        }
    }

    /**
     * ButterKnife routes both ids here; imgEye comes from the beta R class while the ImageView
     * lookup below uses R.id.imgEye.
     */
    @OnClick(R.id.tv_login, com.evvaren.housekeeper.beta.R.id.imgEye)
    fun click(view: View) {
        when (view.id) {
            //登 陆
            R.id.tv_login -> {
                // Reads the fields at tap time instead of using mAcount.
                var username = findViewById<EditText>(R.id.et_phone).text.toString()
                var pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
                loginNew(username, pwd)
            }
            com.evvaren.housekeeper.beta.R.id.imgEye -> {
                // Switches between the masked and plain transformation methods and the matching
                // eye icon, then flips the state.
                if (flag) {
                    findViewById<ImageView>(R.id.imgEye).setImageResource(R.mipmap.icon_mine_open_eye)
                    findViewById<EditText>(R.id.et_pwd).transformationMethod = PasswordTransformationMethod.getInstance();
                } else {
                    findViewById<EditText>(R.id.et_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance();
                    findViewById<ImageView>(R.id.imgEye).setImageResource(R.mipmap.icon_mine_close_sye)
                }
                flag = !flag;
            }
        }

    }

    /**
     * The checks run in order: account, password, captcha only while its field is visible, then
     * the agreement box. Each failed check shows a toast and returns before any network call.
     */
    private fun loginNew(username: String, pwd: String) {
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShort("请输入账号")
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入密码")
            return
        }
        //验证码
        val captcha = findViewById<EditText>(R.id.et_verification_code).text.toString()
        val androidId = Tools.getAndroidId()
        val versionCode = SystemUtils.getVersionCode()
        if (findViewById<EditText>(R.id.et_verification_code).visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(captcha)) {
                ToastUtil.showShort("请输入验证码")
                return
            }
        }
        if (findViewById<AppCompatRadioButton>(R.id.rbnReadAndAgree).isChecked == false) {
            ToastUtils.showShort("请先勾选同意");
            return
        }
        //RSA加密
        val strByte = pwd.toByteArray(Charset.forName("UTF-8"))
        val publicKey =
            RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWKR9UVOW9xRM/zNkfFPhXpZHL4XJ7Vyr9iYpBYaox9EyPNhLApFiY1SWyn9v8yJO/dnTjAXZF8mIkyheaz7m7wIb7TsOU8TriJBII5mVDh4KwW1vM6N9HGNzSGfL2Hi0hL3vEa6fJ1e0n4JDAWSaPF1Ddu/1MHgAVasSnPmhYoQIDAQAB")
        val bytes: ByteArray? = RSAUtils.encryptData(strByte, publicKey)
        val strPwd = Base64Utils.encode(bytes)
        //end RSA加密
        rxLifeScope.launch({
            val login = Req.Login(captcha, strPwd, username, androidId, versionCode.toString())
            val result = Api.postLogin(login)
            if (result.isSuccess) {
                SPUtils.setSharedStringData(applicationContext, "token", result.data.token)
                SPUtils.setSharedStringData(applicationContext, "username", username)
                // The SPUtils copy of the password is blanked, while CacheUtil below keeps the
                // plain password that initData puts back into the form.
                SPUtils.setSharedStringData(applicationContext, "pwd", "")

                CacheUtil.sString("token", result.data.token)
                CacheUtil.sString("user_name", username)
                CacheUtil.sString("pwd", pwd)

                // The !! on expire throws when the server omits it, which ends the block before
                // bindApp and getUserInfo run.
                MeDataBase.getDatabase(this@LoginActivity).loginDao()
                    .insert(
                        Login(
                            result.data.token,
                            result.data.expire?.toInt()!!,
                            username,
                            "",
                            result.data.newPassword,
                            result.data.mobile,
                            result.data.petName,
                            time = Tools.getTime(Date(), "yyyy-MM-dd HH:mm:ss")
                        )
                    )
                //检查是否虚拟机
                val isEmulator = EasyProtectorLib.checkIsRunningInEmulator()
                LogUtils.logi("是否是虚拟机$isEmulator")
                // Device binding is skipped when EasyProtectorLib reports an emulator; the profile
                // fetch still runs.
                if (!isEmulator) {
                    bindApp()
                }
                // 获取个人信息
                getUserInfo()
            } else if (10004 == result.code) {
                Tools.showTip("账号或密码错误")
                findViewById<EditText>(R.id.et_verification_code).setText("")
                getUserLoginInfo(username)
            } else if (10007 == result.code) {
                Tools.showTip("验证码不正确")
                findViewById<EditText>(R.id.et_verification_code).setText("")
                getVerificationCode()
            } else if (10018 == result.code) {
                val data = result.data
                SPUtils.setSharedStringData(applicationContext, "token", data.token)
                CacheUtil.sString("token", data.token)
                //是否是简单密码
                CacheUtil.sBool("is_simple_pwd",true)
                CacheUtil.sString("is_simple_pwd_content",result.msg)

                CacheUtil.sString("user_name", username)
                CacheUtil.sString("pwd", pwd)

                MeDataBase.getDatabase(this@LoginActivity).loginDao()
                    .insert(
                        Login(
                            data.token,
                            data.expire?.toInt()!!,
                            username,
                            "",
                            data.newPassword,
                            data.mobile,
                            data.petName,
                            time = Tools.getTime(Date(), "yyyy-MM-dd HH:mm:ss")
                        )
                    )
                //检查是否虚拟机
                val isEmulator = EasyProtectorLib.checkIsRunningInEmulator()
                LogUtils.logi("是否是虚拟机$isEmulator")
                if (!isEmulator) {
                    bindApp()
                }
                // 获取个人信息
                getUserInfo()
            } else {
                // Any other code goes to RspCodeTip.
                RspCodeTip.codeTip(result)
            }
        }, {})
    }

    /**
     * Callback-based login through RetrofitUtils with a LoginBean, shown behind a progress dialog.
     * The try block only covers building and sending the request, not the callbacks that run
     * later.
     */
    private fun login(username: String, pwd: String) {
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShort("请输入账号")
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入密码")
            return
        }
        //封装登陆信息
        try {
            val loginBean = LoginBean()
            //RSA加密
            val strPwd =
                pwd.toByteArray(Charset.forName("UTF-8"))

            val publicKey =
                RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWKR9UVOW9xRM/zNkfFPhXpZHL4XJ7Vyr9iYpBYaox9EyPNhLApFiY1SWyn9v8yJO/dnTjAXZF8mIkyheaz7m7wIb7TsOU8TriJBII5mVDh4KwW1vM6N9HGNzSGfL2Hi0hL3vEa6fJ1e0n4JDAWSaPF1Ddu/1MHgAVasSnPmhYoQIDAQAB")
            val bytes: ByteArray? = RSAUtils.encryptData(strPwd, publicKey)
            loginBean.password = Base64Utils.encode(bytes)
            loginBean.username = username
            //end RSA加密
            LogUtils.logi("加密后：" + loginBean.password)
            dialog = startProgressDialog("登陆中...")

            RetrofitUtils.login(loginBean, object : AbstractSubscriber<BaseResponse<LoginBean?>>() {
                override fun onSuccess(loginBeanBaseResponse: BaseResponse<LoginBean?>) {
                    // The dialog is closed before the response is checked, so it closes on both
                    // outcomes of onSuccess.
                    stopProgressDialog(dialog)

                    if (loginBeanBaseResponse.isSuccess) {
                        //登陆成功

                        SPUtils.setSharedStringData(
                            applicationContext,
                            "token",
                            loginBeanBaseResponse.data!!.token
                        )
                        SPUtils.setSharedStringData(applicationContext, "username", username)
                        SPUtils.setSharedStringData(applicationContext, "pwd", "")

                        CacheUtil.sString("token", loginBeanBaseResponse.data!!.token)
                        CacheUtil.sString("user_name", username)
                        CacheUtil.sString("pwd", pwd)
                        val data = loginBeanBaseResponse.data
                        // Unlike loginNew, expire is passed without toInt, and the !! throws if
                        // data or expire is null.
                        MeDataBase.getDatabase(this@LoginActivity).loginDao().insert(
                            Login(
                                data?.token,
                                data?.expire!!,
                                username,
                                "",
                                data?.newPassword,
                                data?.mobile,
                                data?.petName,
                                time = Tools.getTime(Date(), "yyyy-MM-dd HH:mm:ss")
                            )
                        )
                        //检查是否虚拟机
                        val isEmulator = EasyProtectorLib.checkIsRunningInEmulator()
                        LogUtils.logi("是否是虚拟机$isEmulator")
                        if (!isEmulator) {
                            bindApp()
                        }
                        // 获取个人信息
                        getUserInfo()


                    } else {
                        RspCodeTip.codeTip(loginBeanBaseResponse)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onCompleted() {
                }

                override fun onFailed(errorMsg: String, errorCode: String) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 绑定设备和具体的应用
     */
    private fun bindApp() {
        // Builds a bind request with the stored deviceId. Only the result is logged, with code 0
        // treated as success, so a failed bind never blocks the login.
        val reqMap: MutableMap<String, Any> = HashMap()
        //App设备类型，ios或者android
        reqMap["appType"] = "android"
        reqMap["appDeviceId"] =
            SPUtils.getSharedStringData(this@LoginActivity, "deviceId") //App设备ID
        println("获取设备ID==" + SPUtils.getSharedStringData(this@LoginActivity, "deviceId") + " gString(Keys.DEVICE_ID)==" + CacheUtil.gString("device_id"))
        reqMap["bindType"] = "bind" //绑定类型，bind或者unBind
        RetrofitUtils.bindAppDeviceId(this@LoginActivity, reqMap, object : AbstractSubscriber<BaseResponse<*>>() {
                override fun onSuccess(baseResponse: BaseResponse<*>) {
                    if (baseResponse.code == 0) {
                        LogUtils.logi("绑定成功")
                    } else {
                        LogUtils.logi(
                            """
                    绑定失败
                    ${baseResponse.msg}
                    """.trimIndent()
                        )
                    }
                }

                override fun onCompleted() {}
                override fun onFailed(errorMsg: String, errorCode: String) {}
            })
    }

    /**
     * 获取个人信息
     */
    private fun getUserInfo() {
        // On code 0, writes the profile to both SPUtils and CacheUtil, then sets is_login.
        // Together with the token, that flag is what onCreate checks to skip this screen. Only
        // then does it open MainActivity and finish.
        RetrofitUtils.getUserInfo(object : AbstractSubscriber<BaseResponse<UserInfo?>>() {
            override fun onSuccess(res: BaseResponse<UserInfo?>) {
                if (res.code == 0) {
                    SPUtils.setSharedStringData(
                        applicationContext,
                        "mobile",
                        res.data!!.mobile
                    )
                    SPUtils.setSharedStringData(
                        applicationContext,
                        "user",
                        JSON.toJSONString(res.data)
                    )
                    SPUtils.setSharedStringData(
                        applicationContext,
                        "userId",
                        "" + res.data!!.userId
                    )
                    SPUtils.setSharedStringData(
                        applicationContext,
                        "petName",
                        res.data!!.petName
                    )
                    SPUtils.setSharedBooleanData(applicationContext, "isLogin", true)
                    // The permission list is stored as one string produced by
                    // JsonUtils.list2String.
                    CacheUtil.sString("key_permissions", JsonUtils.list2String(res.data!!.permissions))
                    println("====permissions==\n" + JsonUtils.list2String(res.data!!.permissions))
                    CacheUtil.sString("mobile", res.data!!.mobile)
                    CacheUtil.sString("user", JSON.toJSONString(res.data))
                    CacheUtil.sLong("user_id", res.data!!.userId)
                    CacheUtil.sString("petName", res.data!!.petName)
                    CacheUtil.sBool("is_login", true)
                    startActivity(MainActivity::class.java)
                    finish()
                } else {
                    RspCodeTip.codeTip(res)
                }
            }



            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onCompleted() {}
            override fun onFailed(errorMsg: String, errorCode: String) {}
        })
    }

    // 权限请求码
    private val CAMERA_PERMISSIONS_REQUEST_CODE = 177

    /**
     * 自动获取camera的使用权限
     */
    private fun autoObtainCameraPermission() {
        // If any one of the four permissions is missing, all four are requested together.
        if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )
            ActivityCompat.requestPermissions(this, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
                CAMERA_PERMISSIONS_REQUEST_CODE
            )
        }
    }


    @JvmOverloads
    fun startActivity(cls: Class<*>?, bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(this, cls)
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds before cancelling any leftover loading dialog.
        ButterKnife.unbind(this)
        //关闭弹窗
        stopProgressDialog(dialog)
    }

    companion object {
        /**
         * Placed in the companion so the callbacks in login can close the dialog with a direct
         * call.
         */
        fun stopProgressDialog(mLoadingDialog: Dialog?) {
            LoadingDialog.cancelDialogForLoading(mLoadingDialog)
        }
    }

    fun startProgressDialog(msg: String?): Dialog {

        return LoadingDialog.showDialogForLoading(this, msg, true)
    }

    /**
     * On API 21 and above, lets the content extend under the status and navigation bars and makes
     * both bars transparent.
     */
    protected fun setImmerseLayout(view: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Reads the status_bar_height resource id by reflection on the internal dimen class and
     * converts it to pixels. Returns -1 if any step throws.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = -1
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = Integer.parseInt(field[obj].toString())
            result = context.resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * If READ_AND_AGREE_MAIN is not yet true, shows the privacy dialog with the same key the agree
     * box sets. The dialog cannot be cancelled, so back presses or taps outside it do not close
     * it.
     */
    fun initServiceAgreement() {
        //是否第一次使用
        val first = CacheUtil.isBool("READ_AND_AGREE_MAIN", false)
        if (!first) {
            Tools.showCheckWebAgree(
                this,
                "隐私协议",
                "https://portal.example/app-h5/yzapp/#/noticeInfo?id=2231213526274049",
                "同意并继续",
                "不同意",
                null,
                "READ_AND_AGREE_MAIN",
                true
            ).setCancelable(false)
        }
    }

}
