package com.esri.android.map.popup;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;
import com.esri.core.map.popup.PopupInfo;

import java.util.EnumSet;
import java.util.Set;

/**
 * This adapter binds {@link PopupInfo#getDescription()} to a WebView.
 */
@Deprecated
public class ArcGISDescriptionAdapter extends ArcGISAttributesAdapter
      implements IPopupStylable {

  // View
  WebView webView;
  // Formatted description text
  String descriptionText;

  /**
   * Constructs a description adapter
   * 
   * @param context
   *          the current context, which must be an Activity
   * @param popup
   *          the {@link Popup} to display.
   * @throws Exception
   *          if the context is not an Activity
   */
  public ArcGISDescriptionAdapter(Context context, Popup popup)
      throws Exception {
    
    super(context, popup);

    if (!(context instanceof Activity)) {
      throw new Exception("The WebView cannot be created");
    }
    
    // The WebView is created on the UI thread
    ((Activity) context).runOnUiThread(new Runnable() {

      @Override
      public void run() {
        webView = new WebView(mContext);

        PopupInfo popupInfo = mPopup.popupInfo;
        if (popupInfo != null) {
          descriptionText = mValueFormat.formatText(mFeatureType,
              popupInfo.getDescription());
        }
        ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout()
              .getStyle();
        style.registerStylable(ArcGISDescriptionAdapter.this);
        applyStyle(style, STYLE_ELEMENT.POPUP_BACKGROUND);
        applyStyle(style, STYLE_ELEMENT.FIELD_VALUE);
      }
      
    });

  }

  @Override
  protected ViewGroup createDefaultLayout(FIELD_TYPE fieldType) {
    return null;
  }

  @Override
  public int getCount() {
    return 1;
  }

  /**
   * Description is fixed: just return the View
   */
  @Override
  public View getView(int position, View convertView, final ViewGroup group) {

    // The WebView may not be created yet
    if (webView == null) {
      return null;
    }

    // Forward touch events to the parent; move events are not passed to the WebView
    if (!touchListenerSet) {
      webView.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {            
          group.onTouchEvent(MotionEvent.obtain(event));
          if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return webView.onTouchEvent(event);
          }
          return false;
        }
        
      });
      touchListenerSet = true;
    }
    return webView;
  }
  
  private boolean touchListenerSet = false;
  

  @Override
  public Set<STYLE_ELEMENT> getRegisteredStyle() {
    return EnumSet.of(STYLE_ELEMENT.POPUP_BACKGROUND, STYLE_ELEMENT.FIELD_VALUE);
  }

  @Override
  public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT elementStyle) {

    if (STYLE_ELEMENT.POPUP_BACKGROUND.equals(elementStyle)) {
      webView.setBackgroundColor(style.getPopupBackgroundColor());
    } else if (STYLE_ELEMENT.FIELD_VALUE.equals(elementStyle)) {
      if (descriptionText == null || "".equals(descriptionText)) {
        return;
      }

      String strHexValue = String.format("#%06X",
          (0xFFFFFF & style.getFieldValueColor()));
      String strHtml = "<font color='" + strHexValue + "'>"
            + descriptionText
            + "</font>";
      webView.loadDataWithBaseURL(null, strHtml, "text/html", "utf-8", null);
    }
    
  }

  @Override
  public void refresh() {
  }
}
