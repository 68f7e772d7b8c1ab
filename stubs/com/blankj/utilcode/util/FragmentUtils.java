// Stand-in for AndroidUtilCode's FragmentUtils (support-library line not on Central; utilcodex
// takes androidx fragments): add into a container, show, hide, and show one while hiding another.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class FragmentUtils {

    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction().add(containerId, add, add.getClass().getName()).commitAllowingStateLoss();
    }

    public static void show(Fragment show) {
        show.getFragmentManager().beginTransaction().show(show).commitAllowingStateLoss();
    }

    public static void hide(Fragment hide) {
        hide.getFragmentManager().beginTransaction().hide(hide).commitAllowingStateLoss();
    }

    public static void showHide(Fragment show, Fragment hide) {
        show.getFragmentManager().beginTransaction().show(show).hide(hide).commitAllowingStateLoss();
    }
}
