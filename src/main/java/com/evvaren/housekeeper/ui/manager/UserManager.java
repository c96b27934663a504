/*
 * Wraps user-account requests made through RetrofitUtils: fetching the profile, logging out,
 * changing the password or phone, listing companies and communities, and uploading files and
 * avatars, each reporting to a ResultCallBack. Most request methods treat response code 0 as
 * success and otherwise pass the server message to error, while a transport failure passes the
 * error code. putImgs chains the private helpers: uploadFile(emitter, file) compresses each local
 * path, upload sends it, and the resulting MyFile values are collected on the main thread until
 * one has arrived per valid path. One lazily created instance is shared.
 */
package com.evvaren.housekeeper.ui.manager;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.api.Manager;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.Community;
import com.evvaren.housekeeper.bean.Company;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.NewCompany;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.vo.LoginBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserManager implements Manager {
    /**
     * Shared instance, created by the first newInstance call and reused afterwards.
     */
    private static UserManager userManager;

    private UserManager() {

    }

    public static UserManager newInstance() {
        if (userManager == null)
            userManager = new UserManager();
        return userManager;
    }

    /**
     * Code 0 hands the response's UserInfo to the callback; any other code passes the server
     * message instead.
     */
    public void getUserInfo(final ResultCallBack<UserInfo> callBack) {
        RetrofitUtils.getUserInfo(new AbstractSubscriber <BaseResponse <UserInfo>>() {
            @Override
            public void onSuccess(BaseResponse <UserInfo> mBaseResponse) {
                if (mBaseResponse.code == 0)
                    callBack.success(mBaseResponse.data);
                else
                    callBack.error(mBaseResponse.msg);

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void logOut(final ResultCallBack<Boolean> callBack) {
        RetrofitUtils.logOut(new AbstractSubscriber <BaseResponse <UserInfo>>() {
            @Override
            public void onSuccess(BaseResponse <UserInfo> mBaseResponse) {
                // Logout is reported as succeeded even when the server returns a non-zero code. In
                // that case success(true) comes first and error with the message follows, so the
                // caller receives both.
                if (mBaseResponse.code == 0)
                    callBack.success(true);
                else {
                    callBack.success(true);
                    callBack.error(mBaseResponse.msg);
                }
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // A transport failure reports only error, never success.
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Sends loginBean as the request; the returned LoginBean is ignored, and success carries only
     * true.
     */
    public void modifyPwd(LoginBean loginBean, final ResultCallBack<Boolean> callBack) {
        RetrofitUtils.modifyPwd(loginBean, new AbstractSubscriber <BaseResponse <LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse <LoginBean> mBaseResponse) {

                if (mBaseResponse.code == 0)
                    callBack.success(true);
                else
                    callBack.error(mBaseResponse.msg);

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Same pattern as modifyPwd: only the result code matters, and the response data is not passed
     * on.
     */
    public void modifyPhone(LoginBean loginBean, final ResultCallBack<Boolean> callBack) {
        RetrofitUtils.modifyPhone(loginBean, new AbstractSubscriber <BaseResponse <LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse <LoginBean> mBaseResponse) {

                if (mBaseResponse.code == 0)
                    callBack.success(true);
                else
                    callBack.error(mBaseResponse.msg);

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Passes the server's company list on as is, with no filtering or sorting here.
     */
    public void getCompany(final ResultCallBack<List<Company>> callBack) {
        RetrofitUtils.getCompany(new AbstractSubscriber <BaseResponse <List <Company>>>() {
            @Override
            public void onSuccess(BaseResponse <List <Company>> mBaseResponse) {
                if (mBaseResponse.code == 0)
                    callBack.success(mBaseResponse.data);
                else
                    callBack.error(mBaseResponse.msg);

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * companyId is sent with the request, and the returned community list is passed on unchanged.
     */
    public void findAllCommunity(String companyId, final ResultCallBack<List<Community>> callBack) {
        RetrofitUtils.findAllCommunity(companyId, new AbstractSubscriber <BaseResponse <List <Community>>>() {
            @Override
            public void onSuccess(BaseResponse <List <Community>> mBaseResponse) {

                if (mBaseResponse.code == 0)
                    callBack.success(mBaseResponse.data);
                else
                    callBack.error(mBaseResponse.msg);

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });

    }


    /**
     * Unlike findAllCommunity, this takes no id; it calls RetrofitUtils.findCompanyCommunity and
     * delivers NewCompany entries.
     */
    public void getCompanyCommunity(final ResultCallBack<List<NewCompany>> callBack) {
        RetrofitUtils.findCompanyCommunity(new AbstractSubscriber <BaseResponse <List <NewCompany>>>() {
            @Override
            public void onSuccess(BaseResponse <List <NewCompany>> mBaseResponse) {

                if (mBaseResponse.code == 0)
                    callBack.success(mBaseResponse.data);
                else
                    callBack.error(mBaseResponse.msg);
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Uploads the file as given, without the compression step that putImgs applies.
     */
    public void uploadFile(final File file, final ResultCallBack<MyFile> callBack) {
        RetrofitUtils.uploadFile(file, new AbstractSubscriber <BaseResponse <MyFile>>() {
            @Override
            public void onSuccess(BaseResponse <MyFile> mBaseResponse) {

                if (mBaseResponse.code == 0) {
                    callBack.success(mBaseResponse.data);
                } else {
                    // This is the only method here that shows a toast on a server error, and the
                    // callback then receives the same message.
                    ToastUtil.showShort(mBaseResponse.msg);
                    callBack.error(mBaseResponse.msg);
                }

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * imgKey is sent as is; a raw BaseResponse is enough because only the code is read.
     */
    public void uploadHead(String imgKey, final ResultCallBack<Boolean> callBack) {
        RetrofitUtils.uploadHead(imgKey, new AbstractSubscriber <BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse mBaseResponse) {

                if (mBaseResponse.code == 0) {
                    callBack.success(true);
                } else {
                    callBack.error(mBaseResponse.msg);
                }
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                callBack.error(errorCode);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 上传图片的逻辑
     */
    public void putImgs(final List <String> images, final ResultCallBack <List <MyFile>> back) {
        // fileList collects results on the main thread. fail is a one-element array so the
        // anonymous inner classes can increment it, because captured locals must be effectively
        // final.
        final List <MyFile> fileList = new ArrayList <>();
        final int[] fail = {0};
        // flatMap subscribes to each path's upload on the io scheduler concurrently, so fileList
        // fills in the order uploads finish, not the order of images.
        Observable.fromIterable(images).flatMap(new Function <String, ObservableSource <MyFile>>() {


            @Override
            public ObservableSource <MyFile> apply(final String s) throws Exception {
                // 创建 1 个被观察者
                return Observable.create(new ObservableOnSubscribe <MyFile>() {
                    @Override
                    public void subscribe(final ObservableEmitter <MyFile> emitter) throws Exception {
                        LogUtils.logi("图片路径：" + "path=" + s);

                        File file = new File(s);
                        // A path that is not an existing regular file is counted in fail and emits
                        // nothing, which removes it from the number of results awaited.
                        if (!file.isFile()) {
                            fail[0] += 1;
                            return;
                        }
                        // The emitter is handed on; later, uploadFile and upload either emit
                        // exactly one MyFile and complete, or signal an error.
                        uploadFile(emitter, file);


                    }

                }).subscribeOn(Schedulers.io());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer <MyFile>() {

                    @Override
                    public void accept(MyFile onNext) {
                        fileList.add(onNext);
                        LogUtils.logi("接收到" + fileList.size() + "==images" + images.size());
                        // success fires once every valid path has produced a file. For example, 3
                        // paths with 1 invalid give fail 1, so the list is delivered when its size
                        // reaches 2. An empty images list emits nothing, so this check is never
                        // reached.
                        if (fileList.size() == images.size() - fail[0]) {
                            LogUtils.logi("接收到" + fileList.size() + "==images" + images.size());
                            back.success(fileList);
                        }
                    }
                }, new Consumer <Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The first error from any path ends the whole stream. Files already
                        // received are then not delivered, and back gets only the message.
                        back.error(throwable.getLocalizedMessage());
                        LogUtils.logi("images=" + images.size());
                    }
                });

    }

    /**
     * Compresses the file at quality 40 on the io scheduler, then switches to the main thread and
     * starts upload with the compressed copy.
     */
    private void uploadFile(final ObservableEmitter <MyFile> emitter, final File file) {
        LogUtils.logi("压缩前=" + file.length());

        new Compressor(BaseApplication.getAppContext())
                .setQuality(40)
                .compressToFileAsFlowable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer <File>() {
                    @Override
                    public void accept(File compressedFile) {
                        upload(compressedFile, emitter);
                        LogUtils.logi("压缩后=" + compressedFile.length());
                    }
                }, new Consumer <Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // A compression failure reaches putImgs as an IOException whose message
                        // begins with a compression prefix.
                        emitter.onError(new IOException("压缩" + throwable.getMessage()));
                    }
                });
    }

    /**
     * Uploads one compressed file and turns the server's response into signals on the emitter.
     */
    private void upload(File file, final ObservableEmitter <MyFile> emitter) {
        RetrofitUtils.uploadFile(file, new AbstractSubscriber <BaseResponse <MyFile>>() {
            @Override
            public void onSuccess(BaseResponse <MyFile> mBaseResponse) {
                if (mBaseResponse.code == 0) {
                    // onNext is followed by onComplete, so each path's observable yields exactly
                    // one value and then ends.
                    emitter.onNext(mBaseResponse.data);
                    emitter.onComplete();
                } else {
                    // A non-zero code becomes an IOException carrying the server message, which
                    // putImgs's error consumer receives.
                    emitter.onError(new IOException(mBaseResponse.msg));
                    LogUtils.logi("发生错误" + mBaseResponse.msg);


                }
            }

            @Override
            public void onFailed(String errorCode, String msg) {

                // Transport failures are wrapped the same way, with the error code placed after a
                // fixed prefix.
                emitter.onError(new IOException("上传的时候" + errorCode));
                LogUtils.logi("发生错误" + errorCode);

            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
