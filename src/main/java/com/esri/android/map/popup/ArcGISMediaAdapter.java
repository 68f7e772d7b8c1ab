/*
 * Shows a popup feature's media as square tiles in a list or grid: images are fetched from their
 * formatted URLs, and column, bar, line and pie charts are drawn from the feature's attribute
 * values. The constructor filters the popup info's media list once. getView either builds a
 * RelativeLayout holding a MediaView (id 1) and a title strip (id 2), or reuses one. Each
 * MediaView loads on a shared executor and posts the result to its own Handler, tagged with a
 * generation number so results of superseded loads are dropped. The chart classes read the popup
 * style when built and register themselves with it as stylables.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;
import com.esri.core.internal.io.handler.ServiceRequestHandler;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.map.popup.PopupChartMediaValue;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupImageMediaValue;
import com.esri.core.map.popup.PopupMediaInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import org.achartengine.internal.chart.BarChart;
import org.achartengine.internal.chart.PointStyle;
import org.achartengine.internal.chart.f;
import org.achartengine.internal.model.g;
import org.achartengine.internal.model.h;
import org.achartengine.internal.renderer.XYMultipleSeriesRenderer;

@SuppressWarnings("unused")
public class ArcGISMediaAdapter implements ListAdapter {
  private static final int BASE_COLUMN_COUNT = 1;
  /**
   * Media entries that get tiles, indexed by adapter position and filled only in the constructor;
   * it starts empty, so getCount is 0 when the popup has no ArcGISPopupInfo or no media infos.
   */
  protected ArrayList<PopupMediaInfo> mMediaInfos = new ArrayList<PopupMediaInfo>();
  /**
   * Holds the first MediaView created for each position, padded with nulls in getView; it stays
   * null unless the constructor found media infos, which is also the only case where getView runs.
   */
  protected ArrayList<MediaView> mMediaViewCache;
  ArcGISValueFormat valueFormat;

  /**
   * Starts in dp but is replaced by its pixel value in the constructor; after that it is pixels
   * and gives both the width and the height of each square tile.
   */
  private int columnWidth = 300;// default column width is 300 DP
  private Context context;
  private int borderWidth = 1; // border width in DP.

  /**
   * Supplies popupInfo, feature type, feature attributes and the layout style to the adapter and
   * to every MediaView.
   */
  Popup popup;

  interface MediaAdapterListener {
    public void onNoMediaToDisplay();
  }

  /**
   * Create a new instance of MediaAdapter
   * 
   * @param paramContext the context used to create the views
   * @param popup the popup whose media are displayed
   */
  @SuppressWarnings("deprecation")
  public ArcGISMediaAdapter(Context paramContext, Popup popup) {
    this.popup = popup;
    // Created before filtering because image URLs are run through it to decide which entries to
    // keep.
    valueFormat = new ArcGISValueFormat(this.popup);
    // Only ArcGISPopupInfo carries media infos; missing or other popup info leaves the adapter
    // empty.
    if (this.popup.popupInfo != null && popup.popupInfo instanceof ArcGISPopupInfo) {

      PopupMediaInfo[] mediaInfos = ((ArcGISPopupInfo) this.popup.popupInfo).getMediaInfos();
      if (mediaInfos != null) {

        for (PopupMediaInfo mediaInfo : mediaInfos) {
          // An image entry is kept only when its formatted source URL is neither null nor "", so
          // an image without a usable URL gets no tile; every other media type is kept as it is.
          if (mediaInfo.getValue() instanceof PopupImageMediaValue) {
            PopupImageMediaValue mediaValue = (PopupImageMediaValue) mediaInfo.getValue();
            String imageUrl = valueFormat.formatValue(this.popup.mFeatureType, mediaValue.getSourceURL(), null);
            if (imageUrl != null && imageUrl.length() > 0) {
              this.mMediaInfos.add(mediaInfo);
            }
          } else {
            this.mMediaInfos.add(mediaInfo);
          }
        }

        // This only sets the capacity: the list starts with size 0 and getView grows it.
        this.mMediaViewCache = new ArrayList<MediaView>(this.mMediaInfos.size());
      }
    }
    context = paramContext;
    // Converts dp to pixels once; for example, with a 2x density 300 dp becomes 600 px and the 1
    // dp border becomes 2 px.
    this.columnWidth = PopupUtil.convertDpInPixels(paramContext, this.columnWidth);
    this.borderWidth = PopupUtil.convertDpInPixels(paramContext, this.borderWidth);
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.ListAdapter#getCount()
   */
  @Override
  public int getCount() {
    if (mMediaInfos == null)
      return 0;
    else
      return mMediaInfos.size();
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getItem(int)
   */
  @Override
  public PopupMediaInfo getItem(int position) {
    if (mMediaInfos == null)
      return null;
    else
      return mMediaInfos.get(position);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View retView = null;
    // An out-of-range position throws from ArrayList.get; the null check only guards null entries.
    PopupMediaInfo mediaInfo = mMediaInfos.get(position);
    if (mediaInfo == null)
      return null;
    // Recycling path: with a single view type, convertView is a RelativeLayout built by the else
    // branch, with the media view under id 1 and the title under id 2.
    if (convertView != null) {

      RelativeLayout rv = (RelativeLayout) convertView;
      MediaView mv = (MediaView) rv.findViewById(1);
      // Layout params are rebuilt on every call so a columnWidth changed through setColumnWidth
      // reaches recycled tiles too.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
      params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
      mv.setLayoutParams(params);

      TextView tv = (TextView)rv.findViewById(2);
      RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(columnWidth,
          columnWidth / 5);
      // The 1 in ALIGN_BOTTOM is the id of the media view, so the title strip sits over the bottom
      // of the tile; it is a fifth of the column tall, e.g. 120 px for a 600 px tile.
      params2.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
      params2.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
      tv.setLayoutParams(params2);

      // reload image if necessary
      if (!mediaInfo.equals(mv.getMediaInfo())) {
        mv.setMediaInfo(mediaInfo);
        mv.statusText = null;
        mv.imageView.setVisibility(View.VISIBLE);
        // Walks backwards so removeViewAt does not shift children that have not been checked yet.
        for (int i = mv.getChildCount() - 1; i >= 0; i--) {
          if (mv.getChildAt(i) != mv.imageView)
            mv.removeViewAt(i);
        }
        mv.load();

        // The title changes only together with the media; a tile that keeps the same media keeps
        // its text.
        String linkText = valueFormat.formatValue(popup.mFeatureType, mediaInfo.getTitle(), null);
        tv.setText(linkText);
      }
      
      retView = rv;
    } else {
      RelativeLayout rv = new RelativeLayout(context);

      // A new view starts loading at once, before it is attached.
      final MediaView mv = new MediaView(context, popup, mediaInfo);
      mv.setId(1);
      mv.load();
      // Pads the cache with nulls up to this position, then stores the view only if the slot was
      // empty, so the first view made for a position stays cached. For example, with size 2 and
      // position 4, nulls are added at 2, 3 and 4, and index 4 is then set.
      if (position >= mMediaViewCache.size() || mMediaViewCache.get(position) == null) {
        for (int i = mMediaViewCache.size(); i <= position; i++) {
          mMediaViewCache.add(null);
        }
        mMediaViewCache.set(position, mv);
      }
      
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
      params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
      mv.setLayoutParams(params);

      rv.addView(mv);

      String linkText = valueFormat.formatValue(popup.mFeatureType, mediaInfo.getTitle(), null);
      TextView tv = new TextView(context);
      tv.setId(2);
      tv.setSingleLine();
      tv.setText(linkText);
      tv.setEllipsize(TextUtils.TruncateAt.END);
      tv.setTextColor(Color.WHITE);
      tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      
      int shade = 100;
      // A grey of 100 at alpha 180 of 255 lets the media show faintly behind the title text.
      tv.setBackgroundColor(Color.argb(180, shade, shade, shade));
      RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(columnWidth,
          columnWidth / 5);
      params2.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
      params2.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
      tv.setLayoutParams(params2);
      rv.addView(tv);

      retView = rv;
    }

    // The parent is an AbsListView, so the whole tile needs its params type; this makes it
    // columnWidth square.
    retView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));

    return retView;
  }
  
  /**
   * @return the column width in pixels
   */
  public int getColumnWidth() {
    return columnWidth;
  }

  /**
   * Set the column width for the view. This width actually no need to be a 
   * specific unit of length but just a measure, determinated by the context
   * @param columnWidth
   */
  public void setColumnWidth(int columnWidth) {
    // Stored as given, with no dp conversion, so the value is taken as pixels; it only affects
    // views returned by later getView calls.
    this.columnWidth = columnWidth;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#isEmpty()
   */
  @Override
  public boolean isEmpty() {
    return (getCount() == 0);
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.ListAdapter#areAllItemsEnabled()
   */
  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getItemId(int)
   */
  @Override
  public long getItemId(int position) {
    // Ids equal positions, which matches hasStableIds because the media list is not changed after
    // the constructor.
    return position;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.ListAdapter#isEnabled(int)
   */
  @Override
  public boolean isEnabled(int position) {
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.widget.Adapter#registerDataSetObserver(android.database.DataSetObserver
   * )
   */
  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#hasStableIds()
   */
  @Override
  public boolean hasStableIds() {
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.widget.Adapter#unregisterDataSetObserver(android.database.DataSetObserver
   * )
   */
  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getItemViewType(int)
   */
  @Override
  public int getItemViewType(int position) {
    // With only one view type, any convertView passed to getView is a tile built by this adapter.
    return 0;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getViewTypeCount()
   */
  @Override
  public int getViewTypeCount() {
    return 1;
  }

  /**
   * Tile content that shows a spinning progress drawable until its media is ready, then either the
   * image or chart bitmap, or a red message on failure. load() can run again when the view is
   * recycled for other media; loadGeneration counts those runs and every message carries the
   * generation it was started for.
   */
  static class MediaView extends RelativeLayout {

    protected enum STATUS {
      NOT_LOADED,
      LOADING,
      LOADED;
    }

    /**
     * Written on the executor thread and read back by getBitmap; the UI gets its own reference
     * through the message Bundle.
     */
    Bitmap bitmap;
    PopupMediaInfo mediaInfo;
    ImageView imageView;
    String statusText;
    /**
     * The last chart built by load(); an image load leaves it as it was.
     */
    org.achartengine.internal.chart.a_2 chart;
    Popup popup;
    ArcGISValueFormat valueFormat;
    ArcGISPopupStyle style;

    STATUS status = STATUS.NOT_LOADED;
    /**
     * Raised in load() and compared in the handler, so only the most recent load can change the
     * view.
     */
    int loadGeneration;

    /**
     * Values for Message.what; arg1 of every message holds the load generation.
     */
    protected static final int MSG_IMAGE_LOADED = 0;
    protected static final int MSG_ERROR = 1;
    protected static final int MSG_TEXT_LOADED = 2;
    protected static final int MSG_NO_URL = 3;

    protected interface LoadStatusListener {
      void onLoadStatusChanged(STATUS loadStatus);
    }

    /**
     * Told LOADING when load() starts and LOADED when the handler finishes, including after
     * errors.
     */
    protected LoadStatusListener loadStatusListener;

    public MediaView(Context context, Popup popup, PopupMediaInfo mediaInfo) {
      super(context);
      this.mediaInfo = mediaInfo;
      this.popup = popup;
      valueFormat = new ArcGISValueFormat(this.popup);
      style = (ArcGISPopupStyle) this.popup.getLayout().getStyle();
      this.setBackgroundColor(Color.argb(255, 250, 250, 250));

      ProgressBar pb = new ProgressBar(getContext());
      imageView = new ImageView(getContext());
      imageView.setPadding(4, 4, 4, 4);
      // set imageView drawable as this progressDrawable
      Drawable progressDrawable = pb.getIndeterminateDrawable();
      if (progressDrawable instanceof Animatable) {
        ((Animatable) progressDrawable).start();
        progressDrawable.setCallback(imageView);
      }

      imageView.setImageDrawable(progressDrawable);

      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
      this.addView(imageView, params);
    }

    /**
     * Marks the view as loading, then builds the bitmap off the UI thread and reports back through
     * handler. Charts that fail to build, images that fail to load and empty URLs all end as a
     * text message in the tile rather than an exception.
     */
    public void load() {
      status = STATUS.LOADING;
      if (loadStatusListener != null) {
        loadStatusListener.onLoadStatusChanged(status);
      }

      // Captured per run: two loads give generations 1 and 2, and a late message with arg1 1 is
      // then ignored by the handler.
      final int generation = ++loadGeneration;
      TaskExecutors.getExecutor().submit(new Runnable() {

        @Override
        public void run() {
          try {
            // Any type not listed leaves bitmap unchanged and still posts MSG_IMAGE_LOADED.
            switch (mediaInfo.getType()) {
              case COLUMNCHART:
                // COLUMNCHART passes true, which selects the HORIZONTAL orientation; BARCHART
                // passes false, which selects VERTICAL.
                chart = new MediaBarChart(style, true);
                bitmap = renderChart(chart);
                break;
              case BARCHART:
                chart = new MediaBarChart(style, false);
                bitmap = renderChart(chart);
                break;
              case LINECHART:
                chart = new MediaLineChart(style);
                bitmap = renderChart(chart);
                break;
              case PIECHART:
                chart = new MediaPieChart(style);
                bitmap = renderChart(chart);
                break;
              case IMAGE:
                PopupImageMediaValue mediaValue = (PopupImageMediaValue) mediaInfo.getValue();
                String imageUrl = valueFormat.formatValue(popup.mFeatureType, mediaValue.getSourceURL(), null);
                // Returns after posting MSG_NO_URL so no success message follows.
                if (imageUrl == null || imageUrl == "") {
                   sendMessage("No URL provided", MSG_NO_URL, generation);
                   return;
                }
                bitmap = loadBitmap(imageUrl);
                break;
              default:
                break;
            }

          } catch (MediaException ex) {
            // A MediaException's own text is shown, e.g. "No values" from the pie chart; every
            // catch returns early so only the error message is posted.
            sendMessage(ex.getMessage(), MSG_ERROR, generation);
            return;
          } catch (OutOfMemoryError e) {
            sendMessage("Ran out of memory when retrieving this media", MSG_ERROR, generation);
            return;
          } catch (RuntimeException e) {
            // Also covers a NumberFormatException when a chart attribute is not numeric.
            sendMessage("Cannot load this media", MSG_ERROR, generation);
            return;
          }

          // Send it to UI
          Message m = handler.obtainMessage(MSG_IMAGE_LOADED);
          m.arg1 = generation;
          Bundle b = new Bundle();
          b.putParcelable("bitmap", bitmap);
          m.obj = b;
          m.sendToTarget();
        }
      });

    }

    public Bitmap getBitmap() {
      return this.bitmap;
    }

    public org.achartengine.internal.chart.a_2 getChart() {
      return this.chart;
    }

    public String getStatusText() {
      return this.statusText;
    }

    PopupMediaInfo getMediaInfo() {
      return this.mediaInfo;
    }

    void setMediaInfo(PopupMediaInfo mediaInfo) {
      this.mediaInfo = mediaInfo;
    }

    /**
     * Error messages put their text in obj, which the handler casts to String for MSG_ERROR and
     * MSG_NO_URL.
     */
    void sendMessage(String text, int what, int generation) {
      Message message = handler.obtainMessage(what);
      message.arg1 = generation;
      message.obj = text;
      message.sendToTarget();
    }

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that built the
     * view, and every view change below happens there.
     */
    final Handler handler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {

        switch (msg.what) {
          case MSG_IMAGE_LOADED: {
            // A result from an older load is ignored so it cannot replace newer media.
            if (msg.arg1 != loadGeneration)
              break;
            Bundle b = (Bundle) msg.obj;
            Bitmap loadedBitmap = (Bitmap) b.getParcelable("bitmap");
            imageView.setImageBitmap(loadedBitmap);
            // CENTER_CROP fills the square tile, cropping the longer side of a bitmap that is not
            // square.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setFocusable(false);
            imageView.setFocusableInTouchMode(false);
            imageView.setOnTouchListener(null);
            imageView.setBackgroundColor(Color.argb(255, 250, 250, 250));

            // Switches from the placeholder's wrap_content to match_parent (-1) so the bitmap
            // fills the whole tile.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            imageView.setLayoutParams(params);

            status = STATUS.LOADED;
            if (loadStatusListener != null) {
              loadStatusListener.onLoadStatusChanged(status);
            }

            // redraw
            requestLayout();
            postInvalidate();

            break;
          }
          case MSG_ERROR:
          case MSG_NO_URL:
              if (msg.arg1 != loadGeneration)
                break;
              // Hides the image view and adds a centred bold red message; a null text adds
              // nothing. getView removes these extra children when the tile is recycled for other
              // media.
              imageView.setVisibility(View.GONE);
              statusText = (String) msg.obj;
              if (statusText != null) {
                TextView tv = new TextView(getContext());
                tv.setText(statusText);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.RED);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                MediaView.this.addView(tv, params);
              }
              // falls through: the view is marked as loaded as well

          case MSG_TEXT_LOADED: {

            // Shared tail: errors also end as LOADED, so listeners learn that loading finished
            // whatever the outcome.
            status = STATUS.LOADED;
            if (loadStatusListener != null) {
              loadStatusListener.onLoadStatusChanged(status);
            }
            
            requestLayout();
            postInvalidate();

            break;
          }
          default: {

            break;
          }
        }

        return true;
      }
    });

    int[] getChartMargins()
    {
        // One fixed margin array, given to all three chart kinds.
        return new int[] { 10, 20, 10, 20 };
    }

    public STATUS getStatus() {
      return status;
    }

    /**
     * Decodes the given bytes into a bitmap.
     * 
     * @param bitmapBytes the encoded image
     * @return the decoded bitmap
     */
    private Bitmap decodeBitmap(byte[] bitmapBytes) {

      // Marks the decoded pixels as purgeable, allowing the decoder to keep a reference to the
      // input bytes instead of copying them. decodeByteArray returns null for bytes it cannot
      // decode, and that null is then passed on as the result.
      BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
      decodingOptions.inInputShareable = true;
      decodingOptions.inPurgeable = true;
      return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length,
          decodingOptions);
    }
    
    @SuppressWarnings("resource")
    Bitmap loadBitmap(String url) throws MediaException {
        if (url == null)
          return null;
        
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        
        try {
          
            Map headers = null;
            byte[] bitmapBytes = ServiceRequestHandler.sendRequest(url, headers);
            return decodeBitmap(bitmapBytes);

        } catch (MalformedURLException e) {
            throw new MediaException("Cannot load image due to an invalid url");
        } catch (IOException e) {
            throw new MediaException("Cannot load image");
        } catch (OutOfMemoryError memError) {
            throw new MediaException("cannot load image due to low memory");
        } catch (Exception e) {
          com.google.a.a.a.a.a.a_2.a(e);
          throw new MediaException("Cannot load image");
        } finally {
          try {
            bos.close();
          } catch (IOException e) {
            com.google.a.a.a.a.a.a_2.a(e);
          }
        }
    }

    /**
     * Renders the chart as bitmap
     * 
     * @param chart passes a chart to be rendered as bitmap.
     * @return the rendered bitmap
     */

    Bitmap renderChart(org.achartengine.internal.chart.a_2 chart)
    {
        // The chart gets a Canvas over a fixed 512×512 ARGB_8888 bitmap, about 1 MiB (512 × 512 ×
        // 4 bytes), whatever the column width; CENTER_CROP scales it to the tile later.
        Bitmap bm = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        chart.a(new Canvas(bm), 0, 0, 512, 512, new Paint());

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] bitmapBytes = null;
        // PNG is lossless, so the 100 quality has no effect. If compression fails, bitmapBytes
        // stays null, and decodeBitmap's NullPointerException reaches load() as "Cannot load this
        // media".
        if (bm.compress(Bitmap.CompressFormat.PNG, 100, bos))
        {
          bitmapBytes = bos.toByteArray();
        }
        try
        {
          bos.close();
        } 
        catch (IOException e)
        {
          com.google.a.a.a.a.a.a_2.a(e);
        }

        Bitmap retBitmap = decodeBitmap(bitmapBytes);
        // The drawing bitmap is recycled only after a separate copy has been decoded from the PNG
        // bytes.
        bm.recycle();
        return retBitmap;
    }

    /**
     * Custom exception for Media
     * 
     */
    class MediaException extends Exception {

        private static final long serialVersionUID = 1L;

        public MediaException(String detailMessage) {
          super(detailMessage);
        }

    }

    /**
     * Builds one pie value per chart field from the feature's attributes, labelled with the field
     * info's label or else the raw field name. A negative value throws "Invalid chart", and
     * finding no positive value throws "No values"; load() turns either into tile text.
     */
    class MediaPieChart extends org.achartengine.internal.chart.g implements IPopupStylable {

      private static final long serialVersionUID = 1L;

      private org.achartengine.internal.renderer.a_2 renderer;
      private int fieldCount;

      public MediaPieChart(ArcGISPopupStyle style) throws MediaException {
        super(new org.achartengine.internal.model.a_2(mediaInfo.getTitle()),
            new org.achartengine.internal.renderer.a_2());

        PopupChartMediaValue chartMediaValue = (PopupChartMediaValue) mediaInfo.getValue();
        // Must be set before applyStyle, which builds one colour entry per field.
        fieldCount = chartMediaValue.getFields() == null ? 0 : ((PopupChartMediaValue) mediaInfo.getValue()).getFields().length;

        // Assigned before applyStyle because applyStyle uses renderer at once.
        renderer = b();
        applyStyle(style, STYLE_ELEMENT.MEDIA_VALUES);
        style.registerStylable(this);
        renderer.a(getChartMargins());
        renderer.f(false);

        org.achartengine.internal.model.a_2 pieDataSet = a();

        if (fieldCount > 0) {
          for (String field : ((PopupChartMediaValue) mediaInfo.getValue()).getFields()) {
            PopupFieldInfo fieldInfo = popup.popupInfo == null ? null : popup.popupInfo.getFieldInfo(field);
            String fieldLabel = (fieldInfo != null && fieldInfo.getLabel() != null) ? fieldInfo.getLabel() : field;
            double value = 0;

            Object targetValue = popup.feature.getAttributeValue(field);
            if (targetValue == null)
              value = 0;
            else
              value = Double.parseDouble(targetValue.toString());
            if (value < 0)
              throw new MediaException("Invalid chart");
            pieDataSet.a(fieldLabel, value);
          }
        }

        // Stays true unless some added value is above 0, e.g. attributes 0 and null (read as 0)
        // give "No values".
        boolean allZero = true;
        for (int i = 0; i < pieDataSet.c(); i++) {
          if (pieDataSet.b(i) > 0) {
            allZero = false;
            break;
          }
        }
        if (allZero)
          // show no values message
          throw new MediaException("No values");
      }

      @Override
      public Set<STYLE_ELEMENT> getRegisteredStyle() {
        return EnumSet.of(STYLE_ELEMENT.MEDIA_VALUES);
      }

      @Override
      public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element) {
        renderer.a((float) style.getMediaChartValuesFontSize());
        renderer.a(style.getMediaChartValuesFontType(), style.getMediaChartValuesFontStyle());
        renderer.d(style.getMediaChartValuesColor());
        for (int i = 0; i < renderer.a(); i++) {
          renderer.b(renderer.a(i));
        }
        // Field i takes the first two colours of style.getColorRamp(i), so a field keeps the same
        // colours in every chart kind that uses the ramp.
        for (int i = 0; i < fieldCount; i++) {
          int[] ramp = style.getColorRamp(i);
          org.achartengine.internal.renderer.b lineRenderer = new org.achartengine.internal.renderer.b();
          lineRenderer.b(ramp[0]);
          lineRenderer.a(ramp[1]);
          renderer.a(lineRenderer);
        }
      }
    }

    /**
     * Builds one bar series from the chart fields, with labels at positions 1 to fieldCount and a
     * value range that always includes 0.
     */
    class MediaBarChart extends BarChart implements IPopupStylable {
      private static final long serialVersionUID = 1L;
      private XYMultipleSeriesRenderer renderer;
      private int fieldCount;

      // BAR CHART
      public MediaBarChart(ArcGISPopupStyle style, boolean inverted) {
        super(new g(), new XYMultipleSeriesRenderer(), Type.DEFAULT);
        PopupChartMediaValue chartMediaValue = (PopupChartMediaValue) mediaInfo.getValue();
        fieldCount = chartMediaValue.getFields() == null ? 0 : ((PopupChartMediaValue) mediaInfo.getValue()).getFields().length;

        renderer = e();
        applyStyle(style, STYLE_ELEMENT.MEDIA_VALUES);
        style.registerStylable(this);
        renderer.a(inverted ? XYMultipleSeriesRenderer.Orientation.HORIZONTAL
            : XYMultipleSeriesRenderer.Orientation.VERTICAL);
        renderer.i(false);

        renderer.f(false);
        renderer.a(getChartMargins());
        renderer.e(0.2);
        renderer.a(Paint.Align.RIGHT);
        renderer.b(Paint.Align.RIGHT);

        g dataSet = f();
        double minimumY = 0;
        double maximumX = fieldCount;
        // Double.MIN_VALUE is the smallest positive double, not the most negative, so if no value
        // is above 0 maximumY stays at that tiny positive number.
        double maximumY = Double.MIN_VALUE;

        if (fieldCount > 0) {
          org.achartengine.internal.model.a_2 valueSeries = new org.achartengine.internal.model.a_2(mediaInfo.getTitle());

          int currentLabelIndex = 1;

          for (String field : ((PopupChartMediaValue) mediaInfo.getValue()).getFields()) {
            PopupFieldInfo fieldInfo = popup.popupInfo == null ? null : popup.popupInfo.getFieldInfo(field);
            String fieldLabel = (fieldInfo != null && fieldInfo.getLabel() != null) ? fieldInfo.getLabel() : field;
            double value = 0;

            Object targetValue = popup.feature.getAttributeValue(field);
            if (targetValue == null)
              value = 0;
            else {
              // format
              value = new BigDecimal(targetValue.toString()).setScale(1, RoundingMode.HALF_UP).doubleValue();
            }
            valueSeries.a(value);

            // setup labels
            renderer.a(currentLabelIndex++, fieldLabel);
            // update Y-bounds
            if (value > maximumY)
              maximumY = value;
            // minimumY starts at 0, so it drops below 0 only for a negative value; e.g. values 4.2
            // and -1.5 give bounds -1.5 and 4.2.
            if (value < minimumY)
              minimumY = value;
          }
          dataSet.a(valueSeries.d());
        }

        renderer.a(0.5);
        renderer.c(minimumY);
        renderer.d(maximumY);
        // Together with the 0.5 above, this brackets label positions 1 to fieldCount by half a
        // unit on each side, e.g. 0.5 to 3.5 for three fields.
        renderer.b(maximumX + .5);
        renderer.f(0);
        renderer.g(fieldCount);
      }

      @Override
      public Set<STYLE_ELEMENT> getRegisteredStyle() {
        return EnumSet.of(STYLE_ELEMENT.MEDIA_VALUES);
      }

      @Override
      public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element) {
        renderer.a((float) style.getMediaChartValuesFontSize());
        renderer.a(style.getMediaChartValuesFontType(), style.getMediaChartValuesFontStyle());
        renderer.c(style.getMediaChartValuesColor());
        renderer.d(style.getMediaChartValuesColor());
        for (int i = 0; i < fieldCount; i++) {
          int[] ramp = style.getColorRamp(i);
          org.achartengine.internal.renderer.b lineRenderer = new org.achartengine.internal.renderer.b();
          lineRenderer.b(ramp[0]);
          lineRenderer.a(ramp[1]);
          renderer.a(lineRenderer);
        }
      }
    }

    /**
     * Draws the chart fields as one line series at x = 1 to n, with the same one-decimal rounding
     * as the bar chart and one extra unit of room above the largest value.
     */
    class MediaLineChart extends f implements IPopupStylable {
      private static final long serialVersionUID = 1L;

      XYMultipleSeriesRenderer renderer;

      // LINEAR CHART
      MediaLineChart(ArcGISPopupStyle style) {
        super(new g(), new XYMultipleSeriesRenderer());
        PopupChartMediaValue chartMediaValue = (PopupChartMediaValue) mediaInfo.getValue();

        // Assigned before applyStyle, which uses renderer at once; unlike the other charts this
        // one has no per-field colours to set.
        renderer = e();
        renderer.f(false);
        renderer.j(5.0f);
        renderer.a(getChartMargins());
        renderer.a(Paint.Align.RIGHT);
        renderer.b(Paint.Align.RIGHT);

        applyStyle(style, STYLE_ELEMENT.MEDIA_VALUES);
        style.registerStylable(this);

        int[] mColors = { Color.RED };
        PointStyle[] styles = { PointStyle.DIAMOND };

        // Runs once, for index 0, so the single series uses mColors[0] and styles[0].
        for (int i = 0; i <= 0; i++) {
          org.achartengine.internal.renderer.c r = new org.achartengine.internal.renderer.c();
          r.b(true);
          r.b(mColors[i]);
          r.a(styles[i]);
          renderer.a(r);
        }

        g dataSet = f();
        org.achartengine.internal.model.h valueSeries = new h(mediaInfo.getTitle());

        double minimumY = 0;
        double maximumY = Double.MIN_VALUE;

        // Missing fields give empty arrays, so no points or labels are added and the bounds below
        // use n = 0.
        String[] fieldStrings = chartMediaValue.getFields() == null ? new String[0] : chartMediaValue.getFields();

        double[] x = new double[fieldStrings.length];
        double[] y = new double[fieldStrings.length];
        for (int i = 0; i < fieldStrings.length; i++) {
          x[i] = i + 1;
          Object targetValue = popup.feature.getAttributeValue(fieldStrings[i]);
          if (targetValue == null)
            y[i] = 0;
          else
            y[i] = new BigDecimal(targetValue.toString()).setScale(1,
                RoundingMode.HALF_UP).doubleValue();
        }

        for (int k = 0; k < x.length; k++) {
          if (y[k] > maximumY)
            maximumY = y[k];
          if (y[k] < minimumY)
            minimumY = y[k];
          valueSeries.a(x[k], y[k]);
        }

        dataSet.a(valueSeries);

        // Labels go at the same x positions 1, 2, … as the points, in field order.
        double tmpY = 1;
        String[] labels = fieldStrings;
        for (String label : labels) {

          PopupFieldInfo fieldInfo = popup.popupInfo == null ? null : popup.popupInfo.getFieldInfo(label);
          String fieldLabel = (fieldInfo != null && fieldInfo.getLabel() != null) ? fieldInfo.getLabel() : label;

          renderer.a(tmpY, fieldLabel);
          tmpY += 1;
        }

        renderer.a(0.5);
        renderer.b(x.length + .5);
        renderer.c(minimumY);
        // The +1 leaves room above the top point; e.g. values 3.14 and 7 round to 3.1 and 7.0,
        // giving bounds 0 and 8.0.
        renderer.d(maximumY + 1);
        renderer.f(0);
        renderer.g(x.length + 1);
      }

      @Override
      public Set<STYLE_ELEMENT> getRegisteredStyle() {
        return EnumSet.of(STYLE_ELEMENT.MEDIA_VALUES);
      }

      @Override
      public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element) {
        renderer.a((float) style.getMediaChartValuesFontSize());
        renderer.e((float) style.getMediaChartValuesFontSize());
        renderer.a(style.getMediaChartValuesFontType(), style.getMediaChartValuesFontStyle());
        renderer.c(style.getMediaChartValuesColor());
        renderer.d(style.getMediaChartValuesColor());
      }
    }
  }
}
