package com.telmetor.modules.double_sign_task;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.DoublesignPosition;
import com.evvaren.housekeeper.bean.DoublesignTask;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.greendao.gen.DaoSession;
import com.evvaren.housekeeper.greendao.util.DaoUtils;
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.telmetor.data.enums.Enums;
import com.telmetor.data.room.database.MeDataBase;
import com.telmetor.modules.double_sign.net.res.PatrolUserRes;
import com.telmetor.modules.double_sign.net.res.SignTypeRes;
import com.telmetor.widget.CommonDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Steps of the double-sign screens that several tests take. */
public final class DoubleSign {

    private DoubleSign() {
    }

    /**
     * 管理者巡签 as the to-do tab's DoubleSign row opens it (ToDoFragment, not in the build yet,
     * calls newInstance with offline = no network and isFinish = false).
     */
    public static DoubleSignTaskActy openTasks(FragmentActivity main, boolean offline) {
        DoubleSignTaskActy.Companion.newInstance(main, offline, false);
        return (DoubleSignTaskActy) TestSupport.next(main);
    }

    /** The row of the list whose text view of that id reads text, laid out and bound afresh. */
    public static View row(Activity screen, int listId, int textId, String text) throws InterruptedException {
        return row(screen.findViewById(android.R.id.content), listId, textId, text);
    }

    /** The same in a part of a screen (a tab's page). */
    public static View row(View screen, int listId, int textId, String text) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        View[] found = {null};
        waitFor(() -> {
            if (list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View row = TestSupport.row(list, i);
                if (row != null && text.contentEquals(((TextView) row.findViewById(textId)).getText())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the task of that name and gives its points. */
    public static Activity openTask(Activity tasks, String taskName) throws InterruptedException {
        row(tasks, R.id.rcl_contacts, R.id.tv_doublesign_point, taskName).performClick();
        return TestSupport.next(tasks);
    }

    /** Taps 扫一扫 on the point's row and gives the scanner stand-in's screen that code. */
    public static void scan(Activity points, String pointName, String code) throws InterruptedException {
        row(points, R.id.rcl_contacts, R.id.tv_name, pointName).findViewById(R.id.tv_scan).performClick();
        Intent scanner = shadowOf(points).getNextStartedActivityForResult().intent;
        Bundle result = new Bundle();
        result.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        result.putString(CodeUtils.RESULT_STRING, code);
        shadowOf(points).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtras(result));
    }

    /** Fills the sign form: result type, description, a photo from the picker, urgency. */
    public static void fill(Activity form, String result, String content, int urgency) throws Exception {
        row(form, R.id.rcl_contacts_no, R.id.checkBox4, result).findViewById(R.id.checkBox4).performClick();
        ((EditText) form.findViewById(R.id.et_remarks)).setText(content);
        addPhoto(form);
        form.findViewById(new int[]{R.id.rbL1, R.id.rbL2, R.id.rbL3}[urgency - 1]).performClick();
    }

    /** Picks a photo with the image picker and keeps it (使用照片). */
    public static void addPhoto(Activity form) throws Exception {
        GridView photos = form.findViewById(R.id.mgv_img);
        photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(form.getFilesDir(), "photo" + System.nanoTime() + ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, picked));
        Dialog preview = Patrol.dialog(form, "pic");
        Patrol.later();
        preview.findViewById(R.id.tvUser).performClick();
        waitFor(() -> photos.getAdapter().getCount() > 1);
    }

    /** 提交, then the 确定 of the success dialog, which closes the form. */
    public static void submit(Activity form) throws Exception {
        Patrol.later();
        TestSupport.pastDoubleTapGuard();
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ((CommonDialog) ShadowDialog.getLatestDialog()).btnYes.performClick();
        waitFor(form::isFinishing);
    }

    /**
     * The to-do row's 下载 for DoubleSign, as ToDoFragment.download(TaskType.DoubleSign) with its
     * WriteToDataDoublesignCallback and requestOficeData do it (neither is in the build yet): the
     * tasks replace the stored ones with their points (a point already signed counts as synced),
     * the sign result types go to Room, the patrol users to greenDAO and Room.
     */
    public static void download(FragmentActivity main) throws InterruptedException {
        DaoSession dao = App.getDaoInstant();
        Map<String, Object> params = Patrol.downloadParams(main);
        int[] done = {0};
        RetrofitUtils.downloadDoublesignTask(main, params, Enums.TaskType.DoubleSign, new Subscriber<List<DoublesignTask>>(res ->
                DoublesignDaoUtils.deleteAllDoublesign(dao.getDoublesignTaskDao(), new Callback(() ->
                        DaoUtils.deleteDoublesignAllPosition(dao.getDoublesignPositionDao(), new Callback(() -> {
                            dao.getDoublesignTaskDao().insertOrReplaceInTx(res);
                            for (DoublesignTask task : res) {
                                for (DoublesignPosition position : task.points) {
                                    if ("1".equals(position.completeStatus)) position.synchronous = true;
                                }
                                dao.getDoublesignPositionDao().insertOrReplaceInTx(task.points);
                            }
                            done[0]++;
                        }))))));
        RetrofitUtils.getPatrolUser(main, params, new Subscriber<List<UserInfo>>(res -> {
            dao.getUserInfoDao().insertOrReplaceInTx(res);
            done[0]++;
        }));
        RetrofitUtils.getSignType(main, new Subscriber<List<SignTypeRes>>(res -> {
            for (SignTypeRes type : res) MeDataBase.Companion.getDatabase(main).SignTypeDao().insert(type);
            done[0]++;
        }));
        Map<String, Object> company = new HashMap<>();
        company.put("companyId", SPUtils.getSharedStringData(main, "companyId"));
        RetrofitUtils.getPatrolUser2(main, company, new Subscriber<List<PatrolUserRes>>(res -> {
            for (PatrolUserRes user : res) MeDataBase.Companion.getDatabase(main).PatrolUserResDao().insert(user);
            done[0]++;
        }));
        waitFor(() -> done[0] == 4);
    }

    private interface Step<T> {
        void run(T value);
    }

    private static final class Subscriber<T> extends AbstractSubscriber<BaseResponse<T>> {
        private final Step<T> then;

        Subscriber(Step<T> then) {
            this.then = then;
        }

        @Override
        public void onSuccess(BaseResponse<T> res) {
            then.run(res.data);
        }

        @Override
        public void onFailed(String errorMsg, String errorCode) {
        }

        @Override
        public void onCompleted() {
        }
    }

    private static final class Callback implements ResultCallBack<String> {
        private final Runnable then;

        Callback(Runnable then) {
            this.then = then;
        }

        @Override
        public void success(String s) {
            then.run();
        }

        @Override
        public void error(String msg) {
        }
    }
}
