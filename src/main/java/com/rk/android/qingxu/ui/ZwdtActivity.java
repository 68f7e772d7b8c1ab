/*
 * Shows a banner with a fixed aspect ratio above two grids of menu tiles. Picking a tile looks up
 * the tile's title, then either posts a MessageEvent with code 1017, a url and the title on the
 * default EventBus, or shows the 建设中 toast. The BaseActivity hooks supply the layout, size the
 * banner, fill both adapters and attach listeners. ZwdtActivity_ViewBinding fills the view fields.
 */
package com.rk.android.qingxu.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MenuEntity;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.MenuListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZwdtActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These fields are package-visible, so ZwdtActivity_ViewBinding can assign them directly and
     * set them to null on unbind.
     */
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.bannerIV)
    ImageView bannerIV;
    @BindView(R.id.menuSGV1)
    ScrollViewForGridView menuSGV1;
    @BindView(R.id.menuSGV2)
    ScrollViewForGridView menuSGV2;

    /**
     * Adapters for the one-tile first grid and the seven-tile second grid, both created in
     * initData.
     */
    private MenuListAdapter menuAdapter1;
    private MenuListAdapter menuAdapter2;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_zwdt;
    }

    @Override
    protected final void initViews() {
        // Banner keeps a 691:279 aspect ratio across the screen width minus 20dp
        int w = DeviceUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 20.0F);
        // Example: a 1080px-wide screen at density 3 gives w = 1080 - 60 = 1020 and h = 1020 * 279
        // / 691 = 411 after integer division.
        int h = w * 279 / 691;
        // Width stays MATCH_PARENT; only the computed height h is applied.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        bannerIV.setLayoutParams(params);
    }

    @Override
    protected final void initData() {
        tvTitle.setText(getString(R.string.home_zwdt_title));

        // Each tile's name is also the key that onItemClick switches on, so renaming a title here
        // needs the matching case renamed too.
        List<MenuEntity> menuList1 = new ArrayList<>();
        menuList1.add(new MenuEntity(R.drawable.ico_home_zwdt_menu_item10, "中心介绍"));
        menuAdapter1 = new MenuListAdapter(this, menuList1);
        menuSGV1.setAdapter(menuAdapter1);

        // All eight titles added here have cases with non-empty urls, so tapping any of them posts
        // an event rather than showing the toast.
        List<MenuEntity> menuList2 = new ArrayList<>();
        menuList2.add(new MenuEntity(R.drawable.ico_home_zwdt_menu_item2, "办事指南"));
        menuList2.add(new MenuEntity(R.drawable.ico_home_zwdt_menu_item7, "网上申报"));
        menuList2.add(new MenuEntity(R.drawable.ico_home_zwdt_menu_item9, "办件查询"));
        menuList2.add(new MenuEntity(R.drawable.ico_home_zwdt_menu_item5, "意见建议"));
        menuList2.add(new MenuEntity(R.drawable.ico_home_zwdt_menu_item13, "政策法规"));
        menuList2.add(new MenuEntity(R.drawable.ico_home_zwdt_menu_item6, "建议审核"));
        menuList2.add(new MenuEntity(R.drawable.ico_home_zwdt_menu_item8, "建议回复"));
        menuAdapter2 = new MenuListAdapter(this, menuList2);
        menuSGV2.setAdapter(menuAdapter2);
    }

    @Override
    protected final void initListeners() {
        // Only the back button and the two grids get listeners; their clicks go to onClick and
        // onItemClick below.
        rlBack.setOnClickListener(this);
        menuSGV1.setOnItemClickListener(this);
        menuSGV2.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only rlBack is registered with this listener in this class, so any other id passes
        // through the switch without effect.
        int id = v.getId();
        switch (id) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item ends the method with no feedback. Otherwise the item is cast to MenuEntity,
        // so the adapter must hold only MenuEntity objects.
        Object object = parent.getAdapter().getItem(position);
        if (object == null) {
            return;
        }

        MenuEntity entity = (MenuEntity) object;
        String title = entity.getName();
        String url;
        // A switch on a String compares with equals. A null name throws NullPointerException here,
        // and a title with no case leaves the switch without doing anything.
        switch (title) {
            case "中心介绍":
                // The url is a non-empty constant, so the empty check always takes the posting
                // branch.
                url = "http://app.example:10004/wchart/welcome.html";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    // Posts to the default EventBus with code 1017, the url and the tile's title;
                    // this class's handleMessageEvent takes no action on events.
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            // 在线咨询, 网办指南, 网上预约, 窗口电话, 更多, 新闻动态 and 在线评价 match none of the eight titles built in
            // initData, so these cases only run if a tile with that name is added.
            case "在线咨询":
                // With an empty url, the check always shows the 建设中 toast and posts nothing.
                url = "";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "办事指南":
                // 办事指南 and 办件查询 post directly with no empty check, since their urls are non-empty
                // constants.
                url = "http://service.example/gzh_qx_wchart/guide!guide.action";
                EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                break;
            case "网办指南":
                url = "";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "网上申报":
                url = "http://service.example/gzh_qx_wchart/declaration!dept.action";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "网上预约":
                url = "";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "办件查询":
                url = "http://service.example/gzh_qx_wchart/guide!dealPage.action";
                EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                break;
            case "窗口电话":
                url = "";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "政策法规":
                url = "http://app.example:10004/wchart/dist/#/policy";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "新闻动态":
                url = "http://service.example/gzh_qx_wchart/news.action";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "更多":
                // 更多 has no posting branch, so even a non-empty url here would do nothing.
                url = "";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                }
                break;
            case "意见建议":
                url = "http://app.example:10004/wchart/dist/#/opinionList";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "建议审核":
                url = "http://app.example:10004/wchart/dist/#/examine";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "建议回复":
                url = "http://app.example:10004/wchart/dist/#/reply";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
            case "在线评价":
                url = "http://app.example:10004/wchart/propose!pingjia.action";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("建设中");
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(1017, url, title));
                }
                break;
        }
    }

    /**
     * Events delivered through the base class are ignored by this screen.
     */
    @Override
    protected final void handleMessageEvent(MessageEvent event) {
    }

}
