package com.esri.android.map.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A layout for {@link ArcGISTitleView}, {@link ArcGISAttributeView},
 * {@link ArcGISMediaView} and {@link ArcGISAttachmentsView}. The layout
 * extends {@link LinearLayout}.
 */
@Deprecated()
public class ArcGISLayout extends LinearLayout implements PopupLayout {

  private ArcGISTitleView titleView;
  private ArcGISAttributeView attributesView;
  private ArcGISMediaView mediaView;
  private ArcGISAttachmentsView attachmentsView;

  private FrameLayout titleContainer;
  private FrameLayout attributesContainer;
  private FrameLayout mediaContainer;
  private FrameLayout attachmentsContainer;

  private ArcGISPopupStyle style;

  /**
   * Constructs a vertical layout with containers for the title, attributes,
   * media and attachments views
   */
  public ArcGISLayout(Context context) {
    super(context);
    style = new ArcGISPopupStyle();
    setOrientation(LinearLayout.VERTICAL);

    // default padding
    setPadding(10, 10, 10, 10);

    // Initialize layout
    titleContainer = new FrameLayout(context);
    addView(titleContainer);
    attributesContainer = new FrameLayout(context);
    addView(attributesContainer);
    mediaContainer = new FrameLayout(context);
    addView(mediaContainer);
    attachmentsContainer = new FrameLayout(context);
    addView(attachmentsContainer);
  }

  /**
   * Creates the default title, attributes, media and attachments views
   */
  void initViews(Popup p) {
    // Title
    setTitleView(new ArcGISTitleView(getContext(), p, null));
    // Attributes
    setAttributesView(new ArcGISAttributeView(getContext(), p));
    // MediaView
    setMediaView(new ArcGISMediaView(getContext(), p));
    // AttachmentsView
    setAttachmentsView(new ArcGISAttachmentsView(getContext(), p));
  }

  /**
   * Returns null: this layout does not provide a separate layout.
   */
  @Override
  public ViewGroup getLayout() {
    return null;
  }

  /**
   * Returns the view that displays the title
   */
  @Override
  public ArcGISTitleView getTitleView() {
    return titleView;
  }

  /**
   * Returns the view that displays the attribute views
   */
  @Override
  public ArcGISAttributeView getAttributesView() {
    return attributesView;
  }

  /**
   * Returns the view that displays the media views
   */
  @Override
  public ArcGISMediaView getMediaView() {
    return mediaView;
  }

  /**
   * Returns the view that displays the attachment views
   */
  @Override
  public ArcGISAttachmentsView getAttachmentsView() {
    return attachmentsView;
  }

  /**
   * Set the view that displays the title
   */
  @Override
  public void setTitleView(View view) {
    titleView = (ArcGISTitleView) view;
    titleContainer.removeAllViews();
    titleContainer.addView(titleView);
  }

  /**
   * Set the view that displays the attribute views
   */
  @Override
  public void setAttributesView(View view) {
    attributesView = (ArcGISAttributeView)view;
    attributesContainer.removeAllViews();
    attributesContainer.addView(attributesView);
  }

  /**
   * Set the view that displays the media views
   */
  @Override
  public void setMediaView(View view) {
    mediaView = (ArcGISMediaView)view;
    mediaContainer.removeAllViews();
    mediaContainer.addView(mediaView);
  }

  /**
   * Set the view that displays the attachment views
   */
  @Override
  public void setAttachmentsView(View view) {
    attachmentsView = (ArcGISAttachmentsView)view;
    attachmentsContainer.removeAllViews();
    attachmentsContainer.addView(attachmentsView);
  }

  /**
   * Returns the style defining the colors and fonts of the underlying views.
   */
  @Override
  public ArcGISPopupStyle getStyle() {
    return style;
  }
}
