/*
 * Binds home-page news rows with title, source, date and an optional thumbnail loaded by Universal
 * Image Loader with the application's shared display options.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.entity.News;

import java.util.List;

public class HomeNewsItemAdapter extends BaseQuickAdapter<News, BaseViewHolder> {

    private Activity activity;
    public HomeNewsItemAdapter(Activity activity, List<News> data) {
        super(R.layout.item_home_news, data);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseViewHolder helper, News item) {
        // Any exception while binding is logged and swallowed, so a bad item leaves its row partly
        // filled rather than crashing the list.
        try {
            TextView newsTitle = (TextView) helper.getView(R.id.newsTitle);
            TextView newsDate = (TextView) helper.getView(R.id.newsDate);
            TextView newsSource = (TextView) helper.getView(R.id.newsSource);
            ImageView newsIV = (ImageView) helper.getView(R.id.newsIV);

            newsTitle.setText(item.getDocTitle());
            newsSource.setText(item.getSource());
            newsDate.setText(item.getAddTime());

            // Visibility is set in both branches so a recycled row never keeps the previous item's
            // thumbnail area; rows without a photo path collapse the image entirely.
            if (!TextUtils.isEmpty(item.getPhotoPath())) {
                newsIV.setVisibility(View.VISIBLE);
                // The null argument means no loading callback is registered for this request.
                ImageLoader.getInstance().displayImage(item.getPhotoPath(), newsIV, RKApplication.instance.getDisplayOptions(), null);
            } else {
                newsIV.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
