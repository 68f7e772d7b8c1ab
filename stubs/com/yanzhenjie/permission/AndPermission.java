// Stand-in for AndPermission (com.yanzhenjie.permission, not on Central) as the app calls it:
// with(activity).b().permission(permissions).rationale(rationaleListener).callback(callback).start(),
// b() keeping its shrunk name. It asks the Android permission check; missing permissions are
// requested from the system, after the rationale when the system says one is due, and the callback
// hears onSucceed() (all granted) or onFailed() (denied).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static final class Request {
        final Activity activity;
        private String[] permissions = new String[0];
        private RationaleListener rationaleListener;
        PermissionListener callback;

        Request(Activity activity) {
            this.activity = activity;
        }

        /** Runtime permissions: the only kind asked here. */
        public Request b() {
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener rationaleListener) {
            this.rationaleListener = rationaleListener;
            return this;
        }

        public Request callback(PermissionListener callback) {
            this.callback = callback;
            return this;
        }

        public void start() {
            final String[] denied = denied();
            if (denied.length == 0) {
                callback.onSucceed();
                return;
            }
            boolean rationale = false;
            for (String permission : denied) {
                rationale |= activity.shouldShowRequestPermissionRationale(permission);
            }
            if (rationale && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(new Rationale() {
                    @Override
                    public void cancel() {
                        callback.onFailed();
                    }

                    @Override
                    public void resume() {
                        ask(denied);
                    }
                });
            } else {
                ask(denied);
            }
        }

        String[] denied() {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            return denied.toArray(new String[0]);
        }

        void ask(String[] denied) {
            AskFragment fragment = new AskFragment();
            fragment.request = this;
            fragment.asked = denied;
            activity.getFragmentManager().beginTransaction().add(fragment, "AndPermission").commitAllowingStateLoss();
        }
    }

    /** Headless fragment that receives the system's answer. */
    public static final class AskFragment extends Fragment {
        Request request;
        String[] asked;

        @Override
        public void onStart() {
            super.onStart();
            if (asked != null) {
                // The request code is fixed at 1 here, while the library takes the caller's
                // request code and hands it back to the listener.
                requestPermissions(asked, 1);
                asked = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request == null) {
                return;
            }
            if (request.denied().length == 0) {
                request.callback.onSucceed();
            } else {
                request.callback.onFailed();
            }
        }
    }
}
