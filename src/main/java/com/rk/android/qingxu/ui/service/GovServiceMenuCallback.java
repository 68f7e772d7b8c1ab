/*
 * Handles the menu request for the government service page. On success it stops the refresh
 * indicator and parses the response value as a UserMenu. It takes the child list of the first menu
 * whose bh is "1", sorts it by orderId, stores it as JSON in UserPrefs and shows it in the
 * fragment's adapter.
 */
package com.rk.android.qingxu.ui.service;

import com.google.gson.Gson;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.entity.UserMenu;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.ResponseCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class GovServiceMenuCallback implements ResponseCallBack {
    final GovServiceFragment fragment;

    GovServiceMenuCallback(final GovServiceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void success(final RKResponse rkResponse) {
        // refreshLayout may be null, so it is checked before the indicator is stopped; on failure
        // this is all that happens.
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.finishRefresh();
        }
        final UserMenu userMenu = new Gson().fromJson(rkResponse.getVal(), UserMenu.class);
        if (userMenu != null && userMenu.getMenu() != null && userMenu.getMenu().size() > 0) {
            final List<Menu> list = new ArrayList<Menu>();
            for (final Menu menu : userMenu.getMenu()) {
                // Only the first match is used; if no menu matches, an empty list is still sorted,
                // saved and shown.
                if (menu != null && "1".equals(menu.getBh())) {
                    list.addAll(menu.getList());
                    break;
                }
            }
            // Float.compare sorts ascending, e.g. orderIds 2.5, 10, 1 become 1, 2.5, 10.
            Collections.sort(list, (l, r) -> Float.compare(l.getOrderId(), r.getOrderId()));
            UserPrefs.setMenuIndex(new Gson().toJson(list));
            this.fragment.menuAdapter.setNewData(list);
        }
        else {
            // Reached when the parsed menu is null or empty; nothing is saved and the adapter
            // keeps its current data.
            ToastUtils2.showToast("此用户暂无权限");
        }
    }

    @Override
    public final void failed(final String code, final String msg, final Object param) {
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.finishRefresh();
        }
    }
}
