/*
 * Pages through a list of images handed over in the launch intent, starting at a chosen index and
 * showing an "index of total" tip when there is more than one image.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ImagesAdapter;
import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.ui.view.FixedViewPager;

import java.util.List;

/**
 * 图片详情
 */
public class ImagesActivity extends BaseActivity {

	@BindView(R.id.viewPager)
	FixedViewPager viewPager;
	@BindView(R.id.tvTip)
	TextView tvTip;
	
	int currentPosition;
	List<ImageAttr> imageAttrs;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_images;
	}

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void initData() {
		Intent intent = getIntent();
		// The extra must hold a serialized List of ImageAttr; the cast is unchecked.
		imageAttrs = (List<ImageAttr>) intent.getSerializableExtra("image_attr");
		currentPosition = intent.getIntExtra("cur_position", 0);
		if (imageAttrs == null || imageAttrs.size() == 0) {
			finishWithSlideOut();
			return;
		}
		// Only an index past the end is reset: with 3 images and cur_position 5, paging starts at
		// 0.
		if (currentPosition > imageAttrs.size() - 1) {
			currentPosition = 0;
		}

		tvTip.setText(String.format(getString(R.string.str_image_index), currentPosition + 1, imageAttrs.size()));
		// INVISIBLE rather than GONE keeps the tip's space in the layout when there is a single
		// image.
		tvTip.setVisibility(imageAttrs.size() <= 1 ? View.INVISIBLE : View.VISIBLE);

		viewPager.setAdapter(new ImagesAdapter(this, imageAttrs));
		viewPager.setCurrentItem(currentPosition);
		viewPager.addOnPageChangeListener(new ImagesPageChangeListener(this));
	}
	
	@Override
	protected final void handleMessageEvent(MessageEvent msgEvent) {
		
	}

	@Override
	protected final void initListeners() {

	}

}
