/*
 * This screen changes the user's password. The user fills in the old, new and confirmation
 * passwords, and each eye icon switches masking for one field. Submit checks the input,
 * RSA-encrypts the old and new passwords into a LoginBean and sends it through UserManager. When
 * type is 1, the screen runs in a forced mode: the header is hidden, back is blocked and the old
 * password is filled in from cache. On success the cached password is replaced and the activity
 * finishes.
 */
package com.evvaren.housekeeper.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import com.telmetor.base.XActivity
import com.telmetor.data.CacheUtil
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.jaydenxiao.common.security.Base64Utils
import com.jaydenxiao.common.security.RSAUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.bean.vo.LoginBean
import com.evvaren.housekeeper.ui.manager.UserManager
import kotlinx.android.synthetic.main.activity_modify_pwd.*

class ModifyPwdActivity : XActivity() {

    companion object {
        /**
         * type lives in the companion, so every instance shares it and it keeps its value after
         * the screen closes. A later newInstance call that uses the default argument sets it back
         * to 0.
         */
        var type: Int = 0

        /**
         * type is set before startActivity so that initView reads the value meant for this launch.
         */
        fun newInstance(context: Context, type: Int = 0) {
            this.type = type
            context.startActivity(Intent(context, ModifyPwdActivity::class.java))
        }
    }

    private var manager: UserManager? = null

    // The flags start with different values, so the first tap acts differently per field. imgEye
    // and imgEye2 start true, so the first tap masks their fields. imgEye1 starts false, so the
    // first tap shows its field's text.
    private var open1: Boolean = false
    private var open: Boolean = true
    private var open2: Boolean = true

    override fun initPresenter() {
         manager = SystemServiceRegistry.getManager("UserManager") as UserManager
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_pwd
    }

    override fun initView() {
        super.initView()
        tvBaseTitle.text = "修改密码"
        // With type 1 the back control is disabled and the header is hidden, so submitting is the
        // only way out.
        tvBaseBack.isEnabled = type != 1
        setIsVisible(rl_head, type != 1)
        if (type == 1) {
            // The cached "pwd" is the value that a successful change stores in CacheUtil.
            et_old_pwd.setText(CacheUtil.gString("pwd"))
        }
    }


    // The binder calls this method for the four bound ids, and it uses the same R class as the
    // binder.
    fun click(view: View) {
        when (view.id) {
            com.evvaren.housekeeper.beta.R.id.tv_submit -> modifyPwd()
            com.evvaren.housekeeper.beta.R.id.imgEye -> {
                if (open) {
                    imgEye.setImageResource(R.mipmap.icon_mine_open_eye)
                    et_old_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    imgEye.setImageResource(R.mipmap.icon_mine_close_sye)
                    et_old_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                open = !open
            }
            com.evvaren.housekeeper.beta.R.id.imgEye1 -> {
                if (open1) {
                    imgEye1.setImageResource(R.mipmap.icon_mine_open_eye)
                    et_new_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    imgEye1.setImageResource(R.mipmap.icon_mine_close_sye)
                    et_new_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                open1 = !open1
            }
            com.evvaren.housekeeper.beta.R.id.imgEye2 -> {
                if (open2) {
                    imgEye2.setImageResource(R.mipmap.icon_mine_open_eye)
                    et_confirm_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    imgEye2.setImageResource(R.mipmap.icon_mine_close_sye)
                    et_confirm_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                open2 = !open2
            }
        }
    }

    /**
     * 修改密码
     */
    private fun modifyPwd() {

        // This trim predicate removes leading and trailing spaces and control characters, not only
        // spaces.
        val oldPwd = et_old_pwd.text.toString().trim { it <= ' ' }
        val pwd = et_new_pwd.text.toString().trim { it <= ' ' }
        val confirmPwd = et_confirm_pwd.text.toString().trim { it <= ' ' }
        LogUtils.logi("" + FormatUtil.checkPwd(pwd))
        // The checks run in order, and the first one that fails shows a toast and returns. For
        // example, old "abc" and new "abc" stop at the same-as-old check before the confirmation
        // field is read.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showShort("请输入旧密码")
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入新密码")
            return
        }
        if (TextUtils.equals(oldPwd, pwd)) {
            ToastUtil.showShort("新密码不可与旧密码相同")
            return
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showShort("请再次输入新密码")
            return
        }
        if (!TextUtils.equals(confirmPwd, pwd)) {
            ToastUtil.showShort("两次输入的密码不一致")
            return
        }

        // Each password is turned into UTF-8 bytes, RSA-encrypted with the embedded public key,
        // then Base64-encoded. If a step throws, the trace is printed and the request is still
        // sent with whatever fields were already set.
        val bean = LoginBean()
        try {
            bean.password = Base64Utils.encode(RSAUtils.encryptData(oldPwd.toByteArray(charset("UTF-8")), RSAUtils.loadPublicKey("MIGfMA0GCSqZHNs2DSGDSDSNQ1EEDZWDxWAPhVMPYJ9HZNA2uHB/vDeoMDfJgHJZ0KM3Sye0rWoQRkvo3AeXQoXUnCvR4EKts1g8kNM/bcJiEDLI2zHcnkqlq3r6xKx5LrEJ9IkaCZFV4vGTj1HcV5bK1T5WSCrAJnG0Jz3hA2gIa9kY2a6c7FNWVOrWF3Kto/0KAaBWkiQgMtnIsTPPEZSL")))
            bean.newPassword = Base64Utils.encode(RSAUtils.encryptData(pwd.toByteArray(charset("UTF-8")), RSAUtils.loadPublicKey("MIGfMA0GCSqZHNs2DSGDSDSNQ1EEDZWDxWAPhVMPYJ9HZNA2uHB/vDeoMDfJgHJZ0KM3Sye0rWoQRkvo3AeXQoXUnCvR4EKts1g8kNM/bcJiEDLI2zHcnkqlq3r6xKx5LrEJ9IkaCZFV4vGTj1HcV5bK1T5WSCrAJnG0Jz3hA2gIa9kY2a6c7FNWVOrWF3Kto/0KAaBWkiQgMtnIsTPPEZSL")))
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // If manager is null, no request is sent and no message is shown.
        manager?.modifyPwd(bean, object : ResultCallBack<Boolean> {
            override fun success(aBoolean: Boolean) {
                showTip("密码修改成功")
                // The stored SharedPreferences password is cleared, the new one goes into
                // CacheUtil, and the simple-password flag is reset before finishing.
                SPUtils.setSharedStringData(applicationContext,
                        "pwd", "")
                CacheUtil.sString("pwd", pwd)
                CacheUtil.sBool("is_simple_pwd", false)
                finish()
            }

            // On error only the server message is shown, and the screen stays open so the user can
            // try again.
            override fun error(msg: String) {
                ToastUtil.showShort(msg)
            }

        })


    }

    // In forced mode the back key is consumed by returning true, so the activity cannot be closed
    // with back. Other keys, and all keys in the normal mode, use the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && type == 1) {
            //这里重写返回键
            true
        } else super.onKeyDown(keyCode, event)

    }

}
