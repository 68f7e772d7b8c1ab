package com.esri.android.map.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header, separator and grid stacked vertically; subclasses fill the grid and read the column
 * width computed in its measure pass.
 */
public class ArcGISAbstractMediaView extends LinearLayout{

	/**
	 * Base column width in dp, converted to pixels during measuring.
	 */
	protected static final int COLUMN_WIDTH = 150;
	protected static final int VERTICAL_SPACING = 5;
	
	protected ExpandableHeightGridView mGrid;
	protected TextView mHeader;
	protected View mSeparator;
	
	protected int mAdjustedColumnWidth;
	protected int mNumberOfColumns;
	
	Popup popup;
	
	public ArcGISAbstractMediaView(Context context, Popup popup, String header){
		super(context);
		// Always vertical
		setOrientation(LinearLayout.VERTICAL);
		this.popup = popup;
		
		ArcGISPopupStyle style = (ArcGISPopupStyle)this.popup.getLayout().getStyle();

		// Create field label
		mHeader = new ArcGISAttributesAdapter.FieldLabelView(getContext(), header, style);
		addView(mHeader);
		
		// Create the separator using the separator from the style or create one
		// from scratch
		if(style.getCustomFieldSeparator() != null){
			mSeparator = style.getCustomFieldSeparator();
		}else{
			mSeparator = new ArcGISAttributesAdapter.SeparatorView(getContext(), style);
		}
		addView(mSeparator);		
		
		mGrid = new ExpandableHeightGridView(this.getContext());
		mGrid.setPadding(0, 30, 0, 0);
		// Set the layout
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		mGrid.setLayoutParams(lp);
		
		// Set other properties
		mGrid.setGravity(Gravity.CENTER);
		
		mGrid.setVerticalSpacing(VERTICAL_SPACING);
		// Horizontal gap must stay equal to VERTICAL_SPACING, which the column width calculation
		// uses as the gap between columns.
		mGrid.setHorizontalSpacing(5);
		mGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		
		mGrid.setNumColumns(GridView.AUTO_FIT);
		mGrid.setClipToPadding(false);
		
		// Add the grid view to the container
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		addView(mGrid, params);
	}
	
	public class ExpandableHeightGridView extends GridView{

		public ExpandableHeightGridView(Context context) {
			super(context);
		}
		
		public ExpandableHeightGridView(Context context, AttributeSet atts){
			super(context, atts);
		}

		public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}
		
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measure with a large AT_MOST height so the grid expands to the
			// full height of its content instead of scrolling itself
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			mAdjustedColumnWidth = PopupUtil.convertDpInPixels(getContext(), COLUMN_WIDTH);
			// Whole columns of the base width that fit in the measured width, at least one.
			mNumberOfColumns = Math.max(1, this.getMeasuredWidth() / mAdjustedColumnWidth);
			// Use the remaining space to offset the column width
			int remainingSpace = (this.getMeasuredWidth() - ((mAdjustedColumnWidth * mNumberOfColumns) + ((mNumberOfColumns - 1) * VERTICAL_SPACING)));				
			remainingSpace = remainingSpace / mNumberOfColumns;
			// Spread the leftover evenly: 40 / 3 = 13, so each column becomes 163 px.
			mAdjustedColumnWidth = mAdjustedColumnWidth + remainingSpace;
			mGrid.setColumnWidth(mAdjustedColumnWidth);
			
			ViewGroup.LayoutParams params = getLayoutParams();
            // Keep the layout height at the full content height so the parent sizes the grid to
            // all rows.
            params.height = getMeasuredHeight();
		}
	}

}
