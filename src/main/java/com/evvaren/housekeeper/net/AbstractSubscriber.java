/*
 * Adapts RxJava Observer callbacks to three abstract hooks: onNext forwards to onSuccess,
 * onComplete to onCompleted, and onError to onFailed with a user-facing message and the code "-1".
 * After a BaseResponse is delivered, a code of 401 clears the stored token and, if the user was
 * logged in, posts a "log_out" event on RxBus and clears the login flag. onException separately
 * maps an ExceptionReason to a string-resource toast and is not called by this class.
 */
package com.evvaren.housekeeper.net;

import android.text.TextUtils;

import com.telmetor.base.AppContext;
import com.telmetor.utils.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.baserx.ServerException;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class AbstractSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T t);//发射成功调用

    public abstract void onFailed(String message, String code);//发射失败调用
    public abstract void onCompleted();


    @Override
    public void onNext(T t) {
        // onSuccess runs before the 401 check, so a subclass receives even a 401 response before
        // the token is cleared.
        onSuccess(t);
        if(t instanceof BaseResponse){
            BaseResponse response = (BaseResponse) t;
            if(response == null)return;
            if(response.code == 401){
                ToastUtil.showShort("token失效，请重新登录");

                // The token is emptied on every 401, whether or not the user is marked as logged
                // in.
                SPUtils.setSharedStringData(BaseApplication.getAppContext(),"token","");
                // The event is posted only while isLogin is true, and the flag is cleared
                // afterwards, so a burst of 401 responses posts "log_out" once.
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(),"isLogin")) {

                    RxBus.get().post("log_out",new Object());
                    SPUtils.setSharedBooleanData(BaseApplication.getAppContext(),"isLogin",false);
                }
            }else if(response.code == 200){

            }
        }

    }

    @Override
    public void onComplete() {
        onCompleted();

    }
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            // String.valueOf keeps a null message from failing the log call; it logs "null"
            // instead.
            LogUtils.e("onError", String.valueOf(e.getMessage()));
            String error = "";
            // When offline, or when the host cannot be resolved, the network-interrupted message
            // is used and the exception type is not examined.
            if(NetWorkUtils.isNetConnected(AppContext.getAppContext())&&!(e instanceof UnknownHostException)){
                if(e instanceof ConnectException){
                   error = "请求超时，请检查您的网络状态";
                }else if(e instanceof SocketTimeoutException){
                   error = "响应超时，请检查您的网络状态";
                }else if(e instanceof ServerException){
                    error = "服务异常，请稍后再试";
                }else {
                    {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            // Only the text before the first "__" is shown; e.g. "Bad input__E42"
                            // becomes "Bad input".
                            error = e.getMessage().split("__")[0];
                        } else {
                            error = "";
                        }
                    }
                }
            }else {
                error = "网络中断，请检查您的网络状态";
            }
            // The code passed is always "-1", whatever the error; a null throwable produces no
            // callback at all.
            onFailed(error, "-1");
        }
    }

    public enum ExceptionReason {
        PARSE_ERROR,//解析数据失败
        BAD_NETWORK,//网络问题
        CONNECT_ERROR,//连接错误
        CONNECT_TIMEOUT,//网络超时
        UNKNOWN_ERROR,//未知错误
        SERVER_ERROR,//服务器错误
    }

    /**
     * UNKNOWN_ERROR and the default branch show the same resource, so any reason without its own
     * case still gets a toast.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtil.showShort(R.string.connect_error);
                break;

            case CONNECT_TIMEOUT:
                ToastUtil.showShort(R.string.connect_timeout);
                break;

            case BAD_NETWORK:
                ToastUtil.showShort(R.string.bad_network);
                break;

            case PARSE_ERROR:
                ToastUtil.showShort(R.string.parse_error);
                break;

            case SERVER_ERROR:
                ToastUtil.showShort(R.string.server_error);
                break;

            case UNKNOWN_ERROR:
                ToastUtil.showShort(R.string.unknown_error);
                break;

            default:
                ToastUtil.showShort(R.string.unknown_error);
                break;
        }
    }



}
