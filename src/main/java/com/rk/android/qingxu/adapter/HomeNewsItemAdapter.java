/*
 * Shows news entries in a list, with title, source and time as text. When the entry has a photo
 * path, a picture is loaded through Universal Image Loader without disk caching.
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
import com.rk.android.library.BaseApplication;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.News;

import java.util.List;

public class HomeNewsItemAdapter extends BaseQuickAdapter<News, BaseViewHolder> {

    private Activity activity;
    public HomeNewsItemAdapter(Activity activity, List<News> dataList) {
        super(R.layout.item_home_news, dataList);
        this.activity = activity;
    }




    @Override
    protected void convert(BaseViewHolder helper, News item) {
        // Any exception while binding is only printed, and the row then keeps whatever was set
        // before the failure.
        try {
            //新闻标题
            TextView newsTitle = helper.getView(R.id.newsTitle);
            //新闻日期
            TextView newsDate = helper.getView(R.id.newsDate);
            //新闻来源
            TextView newsSource = helper.getView(R.id.newsSource);
            //新闻图片
            ImageView newsIV = helper.getView(R.id.newsIV);

            newsTitle.setText(item.getDocTitle());
            newsSource.setText(item.getSource());
            newsDate.setText(item.getAddTime());

            // The picture view is hidden rather than left blank when there is no photo path, so
            // text-only items take no image space. Toggling visibility on every bind also resets a
            // recycled row.
            if (!TextUtils.isEmpty(item.getPhotoPath())) {
                newsIV.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(item.getPhotoPath(), newsIV, BaseApplication.instance.getNoDiskCacheImageOptions(), null);
            } else {
                newsIV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
