// Stand-in for the unserved RxPermissions library (com.tbruyelle.rxpermissions2): reports the current state of runtime permissions as RxJava 2 streams (it does not show the system request dialog).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity activity() {
        return activity != null ? activity : fragment.getActivity();
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Permission state(String name) {
        boolean granted = isGranted(name);
        Activity a = activity();
        boolean rationale = !granted && a != null && ActivityCompat.shouldShowRequestPermissionRationale(a, name);
        return new Permission(name, granted, rationale);
    }

    private List<Permission> states(String... permissions) {
        List<Permission> list = new ArrayList<>();
        if (permissions != null) for (String p : permissions) list.add(state(p));
        return list;
    }

    /** One Permission per name, in order, granted as the system reports it now. */
    public Observable<Permission> requestEach(final String... permissions) {
        // Asks nothing: RxPermissions shows the system dialog for names not yet granted and emits
        // once the user answers.
        return Observable.defer(() -> Observable.fromIterable(states(permissions)));
    }

    /** True once when every named permission is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean all = true;
            for (Permission p : states(permissions)) all &= p.granted;
            return Observable.just(all);
        });
    }

}
