/*
 * Shows a popup feature's attachments as adapter-backed tiles and records pending attachment
 * edits. The constructor resolves the feature's object id and fetches attachment metadata, either
 * through an AttachmentManager for a layer URL or from a GeodatabaseFeatureTable. Each entry is
 * stored in an insertion-ordered map with a CURRENT, NEW or DELETED status. getCount, getItem and
 * getView expose only entries not marked DELETED, and each becomes an AttachmentView tile that is
 * colored by content type, fetches its file on tap, previews images once on disk and opens files
 * through an ACTION_VIEW intent. In edit mode a tile's menu offers download, open and delete,
 * while addAttachment copies a picked file into the cache as NEW, and getDeletedIds and
 * getNewFiles read the map to report what changed.
 */
package com.esri.android.map.popup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esri.android.map.AttachmentManager;
import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.geodatabase.GeodatabaseFeatureTable;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.table.FeatureTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;

/**
 * Implements ListAdapter itself rather than extending a base adapter, so it keeps its own
 * DataSetObservable. List changes become visible only after notifyDataSetChanged runs, usually
 * through a STATE_FLAG message on handler.
 */
public class ArcGISAttachmentsAdapter implements ListAdapter,
        PopupEditable {

  /**
   * Callbacks for the owning popup code. onAttachmentRetrieving and onAttachmentsRetrieved bracket
   * the initial fetch; the table path skips the first and may pass a null list. onAttachmentAdded
   * fires from addAttachment, and onAttachmentRemoved fires only when an entry that was not NEW is
   * deleted.
   */
  interface InternalAttachmentAdapterListener
  {
    void onAttachmentAdded(AttachmentInfo info);
    void onAttachmentRemoved(AttachmentInfo info);
    void onAttachmentsRetrieved(List<AttachmentInfo> infos);
    void onAttachmentRetrieving();
  }

  /**
   * Holds the observers registered by the list view; notifyDataSetChanged and
   * notifyDataSetInvalidated fan out through it.
   */
  private final DataSetObservable dataSetObservable = new DataSetObservable();
  Context context;
  /**
   * Insertion-ordered, so tile positions follow the order in which entries were retrieved or
   * added. DELETED entries stay in the map, hidden from getCount and getItem, so getDeletedIds can
   * still report them. NEW entries are what getNewFiles turns into cached files.
   */
  protected LinkedHashMap<AttachmentInfo, ATTACHMENT_STATUS> mAttachmentInfos = new LinkedHashMap<AttachmentInfo, ATTACHMENT_STATUS>();
  Popup popup;
  /**
   * STATE_FLAG (0) is both the handler's refresh message code and the one view type this adapter
   * returns. NO_STATE_FLAG (1) is the view type count, so type 0 stays inside the declared range
   * of one type.
   */
  private static final int STATE_FLAG = 0;
  private static final int NO_STATE_FLAG = 1;
  /**
   * Pixel width given to each tile's layout params, and the bound that loadBitmap downsamples
   * images toward.
   */
  int columnWidth = 300;
  private int thumbnailSizeDp = 1;
  /**
   * Source of local ids for attachments built by createAttachmentInfo; it starts at 0 for each
   * adapter and increments once per created attachment.
   */
  private int attachmentIdCounter;
  enum ATTACHMENT_STATUS {
    CURRENT, NEW, DELETED
  }
  enum MENU_OPTIONS {
    DOWNLOAD, OPEN, DELETE
  }
  /**
   * Current edit state that getView applies to every tile; it changes only through setEditMode.
   */
  private boolean editMode = false;
  /**
   * Absolute path of the manager's download directory. Tiles look here for an existing file to
   * decide whether an attachment is already downloaded. It stays null when the constructor creates
   * no AttachmentManager.
   */
  String downloadDir;

  /**
   * Bound to the main looper, so callbacks arriving on other threads can post STATE_FLAG and have
   * observers notified on the main thread. Any other message code is ignored.
   */
  Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == STATE_FLAG)
      {
        notifyDataSetChanged();
      }
      return false;
    }
  });

  /**
   * Set to -1 in the constructor and replaced only when the id attribute is an Integer or Long. It
   * is part of every cache file name and is the id passed to every download or table query.
   */
  long objectId;
  /**
   * Set to true after a retrieval callback has filled the map. isRetrievedEmpty relies on it to
   * tell a finished empty fetch from one still in progress.
   */
  boolean retrieved = false;
  InternalAttachmentAdapterListener listener;
  AttachmentManager attachmentManager;

  /**
   * Sets up the attachment manager and starts the asynchronous metadata fetch. The map fills later
   * in a callback, so a newly built adapter starts with no items. Nothing is fetched when there is
   * neither a layer URL nor a FeatureTablePopupInfo, or when no object id can be read.
   */
  public ArcGISAttachmentsAdapter(Context context,
      final Popup popup, File cacheDir) {
    this.popup = popup;
    this.context = context;
    ArcGISPopupInfo popupInfo = null;
    // A popup info that is not an ArcGISPopupInfo is wrapped in a new one so the layer URL, object
    // id field and attachment flag can be read here. The wrapper lives only in this local variable
    // and is not stored on the popup.
    if (!(popup.popupInfo instanceof ArcGISPopupInfo))
    {
      popupInfo = new ArcGISPopupInfo(popup.popupInfo);
    }
    else
    {
      popupInfo = (ArcGISPopupInfo) popup.popupInfo;
    }

    if (popupInfo != null)
    {
      String url = popupInfo.getLayerUrl();
      // A feature-table popup can have a null URL, so the manager is still created for it; it
      // supplies the local download directory and the cache files.
      if ((url != null) || popup.popupInfo instanceof FeatureTablePopupInfo)
      {
        attachmentManager = new AttachmentManager(context, url,
            popup.credentials, cacheDir);

        downloadDir = attachmentManager.getAttachmentDownloadDir().getAbsolutePath();
        objectId = -1L;

        // When the popup info names no object id field, "objectid" is tried first.
        String objectIdField = popupInfo.getObjectIdField();
        if (objectIdField == null)
        {
          objectIdField = "objectid";
        }
        Object object = popup.feature.getAttributeValue(objectIdField);
        if (object == null)
        {
          // If the object id is not present in lowercase, use uppercase instead
          object = popup.feature.getAttributeValue("OBJECTID");
        }
        if (object != null)
        {
          // Only Integer and Long values are accepted; any other type, such as a string id, leaves
          // objectId at -1. Parsing the toString form just converts the boxed number, so Integer
          // 42 gives 42L.
          if (object instanceof Integer)
          {
            objectId = Integer.parseInt(object.toString());
          }
          else if (object instanceof Long)
          {
            objectId = Long.parseLong(object.toString());
          }
        }
        // Without an object id no attachments can be fetched or named, so construction stops here.
        // This early return also skips the dp conversion of thumbnailSizeDp at the end.
        if (objectId == -1)
        {
          return;
        }

        // The service path is used only when the layer reports attachments. A feature-table popup
        // with a URL but no attachment flag falls through to the table branch.
        if ((url != null) && popupInfo.isHasAttachments())
        {
          attachmentManager.retrieveAttachmentInfos(objectId,
              new AttachmentManager.AttachmentRetrievalListener() {
                @Override
                public void onAttachmentRetrieved(List<AttachmentInfo> result) {
                  // Fetched entries start as CURRENT, meaning they carry no pending edit.
                  for (AttachmentInfo info : result) {
                    mAttachmentInfos.put(info, ATTACHMENT_STATUS.CURRENT);
                  }
                  // The refresh goes through the main-looper handler instead of calling
                  // notifyDataSetChanged from the callback's thread.
                  handler.sendEmptyMessage(STATE_FLAG);
                  if (listener != null)
                  {
                    listener.onAttachmentsRetrieved(result);
                  }
                  // retrieved is set only after the listener has run, so a listener that calls
                  // isRetrievedEmpty from onAttachmentsRetrieved still sees false.
                  retrieved = true;
                }

                @Override
                public void onAttachmentRetrieving() {
                  if (listener != null)
                  {
                    listener.onAttachmentRetrieving();
                  }                  
                }
              });
        }
        else if (popupInfo instanceof FeatureTablePopupInfo)
        {
          // Only a GeodatabaseFeatureTable can be queried; any other table leaves the map empty
          // and retrieved false.
          FeatureTable table = ((FeatureTablePopupInfo) popupInfo).getTable();
          if (table instanceof GeodatabaseFeatureTable)
          {
            ((GeodatabaseFeatureTable) table).queryAttachmentInfos(
                objectId, new CallbackListener<List<AttachmentInfo>>() {

                  @Override
                  public void onError(Throwable arg0) {
                    // A query failure is rethrown as a service exception that carries only the
                    // message, on whatever thread runs the callback; retrieved stays false.
                    throw new EsriServiceException(arg0.getMessage());
                  }

                  @Override
                  public void onCallback(List<AttachmentInfo> result) {
                    this.processRetrieved(result);
                  }

                  public void processRetrieved(List<AttachmentInfo> result) {
                    // A null result leaves the map unchanged, but retrieved still becomes true and
                    // the listener receives the null list.
                    if (result != null)
                    {
                      for (AttachmentInfo info : result) {
                        mAttachmentInfos.put( info, ATTACHMENT_STATUS.CURRENT);
                      }
                    }
                    handler.sendEmptyMessage(STATE_FLAG);
                    if (listener != null)
                    {
                      listener.onAttachmentsRetrieved(result);                                            
                    }
                    retrieved = true;
                  }
                });
          }
        }
      }
    }
    thumbnailSizeDp = PopupUtil.convertDpInPixels(context, thumbnailSizeDp);
  }

  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  @Override
  public boolean isEnabled(int position) {
      return true;
  }

  @Override
  public int getCount() {
    // Counts entries whose status is not DELETED. For example, statuses CURRENT, DELETED and NEW
    // give 2.
    int size = 0;
    if ((mAttachmentInfos == null) || mAttachmentInfos.isEmpty())
    {
      return size;
    }
   
    for(ATTACHMENT_STATUS status: this.mAttachmentInfos.values())
    {
      if (!ATTACHMENT_STATUS.DELETED.equals(status))
      {
        size = size + 1;
      }
    }
    return size;
  }

  /**
   * True only after a fetch has completed and the map, DELETED entries included, is empty. It
   * returns false while a fetch is pending, or once anything has been added.
   */
  boolean isRetrievedEmpty()
  {
    return (retrieved && (mAttachmentInfos != null) && (mAttachmentInfos.isEmpty()));
  }
  
  /**
   * Rebuilds the visible list on each call by walking the map in insertion order and skipping
   * DELETED entries, so positions match getCount. For example, with A CURRENT, B DELETED and C
   * NEW, position 1 gives C. Positions past the end return null.
   */
  @Override
  public AttachmentInfo getItem(int position) {

    List<AttachmentInfo> infos = new ArrayList<AttachmentInfo>();
    if ((mAttachmentInfos == null) || mAttachmentInfos.isEmpty())
    {
      return null;
    }
    for(AttachmentInfo info: mAttachmentInfos.keySet())
    {
      if (mAttachmentInfos.get(info).equals(ATTACHMENT_STATUS.DELETED))
      {
        continue;
      }
      infos.add(info);
    }
    if (infos.size() <= position)
    {
      return null;
    }

    return infos.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are just positions, which is why hasStableIds reports false: deleting an entry shifts
    // the ids of every entry after it.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    return STATE_FLAG;
  }

  /**
   * Builds a fresh AttachmentView on every call and ignores convertView, so each tile re-checks
   * the disk for a downloaded file and picks up the current editMode. Returns null when the
   * position has no visible item.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    AttachmentInfo info = this.getItem(position);
    AttachmentView view = null;
    if (info != null)
    {    
      view = new AttachmentView(context, info);
      // Tiles are columnWidth pixels wide and a fixed 133 dp tall.
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(columnWidth, PopupUtil.convertDpInPixels(context, 133));
      view.setLayoutParams(params);
      view.setEditMode(editMode);
    }
    return view;
  }

  @Override
  public int getViewTypeCount() {
    return NO_STATE_FLAG;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  /**
   * Returns the column width
   */
  public int getColumnWidth()
  {
    return columnWidth;
  }
  /**
   * Sets the column width
   * @param width column width
   */
  public void setColumnWidth(int width)
  {
    this.columnWidth = width;
  }
  
  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    dataSetObservable.registerObserver(observer);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    dataSetObservable.unregisterObserver(observer);
  }
  
  /**
   * Invokes {@link DataSetObserver#onChanged} on each observer. Called when the
   * contents of the data set have changed. The recipient will obtain the new
   * contents the next time it queries the data set.
   */
  public void notifyDataSetChanged() {
    dataSetObservable.notifyChanged();
  }

  /**
   * Invokes {@link DataSetObserver#onInvalidated} on each observer. Called when
   * the data set is no longer valid and cannot be queried again (such as when
   * the data set has been closed).
   */
  public void notifyDataSetInvalidated() {
    dataSetObservable.notifyInvalidated();
  }

  /**
   * One attachment tile: a full-size thumbnail colored by content type, a centered extension
   * label, and a bottom menu strip showing name and size. Its downloaded flag decides whether a
   * tap downloads the file or opens it, and which options the menu lists.
   */
  class AttachmentView
      extends RelativeLayout
      implements PopupEditable {

    private final static int STATE_NONE = 0;
    private final static int STATE_LOADING = 1;
    private final static int STATE_ERROR = 2;

    private final static int IMAGE_TYPE_IMAGE = 1;
    private final static int IMAGE_TYPE_OTHER = IMAGE_TYPE_IMAGE + 1;

    /**
     * msword, vnd.openxmlformats-officedocument.wordprocessingml.document --
     * blue; excel, vnd.openxmlformats-officedocument.spreadsheetml.sheet --
     * green; pdf -- red; image -- gray; video -- purple; audio -- light
     * purple; default -- gray
     */
    private final int WORD_COLOR = Color.parseColor("#FF0099CC");
    private final int EXCEL_COLOR = Color.parseColor("#FF669900");
    private final int PDF_COLOR = Color.parseColor("#FFCC0000");
    private final int IMAGE_COLOR = Color.parseColor("#FFA6ACA9");
    private final int VIDEO_COLOR = Color.parseColor("#FF9933CC");
    private final int AUDIO_COLOR = Color.parseColor("#FFAA66CC");
    private final int DEFAULT_COLOR = Color.parseColor("#FFA6ACA9");

    private int imageType = IMAGE_TYPE_OTHER;

    AttachmentInfo attachment;
    ImageView thumbnail;
    ImageView thumbnailProgress;
    TextView label;
    AttachmentMenuView menuView;
    /**
     * Set in the constructor when the cache file already exists, and after a finished-download
     * message that carries a file. Nothing resets it to false.
     */
    boolean downloaded;

    // 0: download started, 1: download finished (obj is the file), 2: download failed (obj is the exception)
    Handler downloadHandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        switch (msg.what) {
          // Download started: the menu strip is disabled while the download runs. The progress
          // bar's indeterminate drawable is placed in an ImageView centered over the tile as a
          // spinner.
          case 0: {
            menuView.setEnabled(false);
            ProgressBar progressBar = new ProgressBar(context);
            thumbnailProgress = new ImageView(context);
            Drawable progressDrawable = progressBar.getIndeterminateDrawable();
            // The ProgressBar itself is never added to the layout; only its drawable is reused, so
            // the drawable is started by hand and given thumbnail as its invalidation callback.
            if (progressDrawable instanceof Animatable) {
              ((Animatable) progressDrawable).start();
              progressDrawable.setCallback(thumbnail);
            }
            thumbnailProgress.setBackgroundDrawable(progressDrawable);
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            AttachmentView.this.addView(thumbnailProgress, progressParams);
            break;
          }
          case 1:
            menuView.setEnabled(true);
            if (thumbnailProgress != null) {
              AttachmentView.this.removeView(thumbnailProgress);
              thumbnailProgress = null;
            }
            // With a null obj the spinner is removed, but the tile is not marked downloaded and
            // no error is shown.
            if (msg.obj != null) {
              // Only image attachments get a decoded preview that replaces the label. Other types
              // keep their color and label and just show the Downloaded text.
              if (IMAGE_TYPE_IMAGE == imageType) {
                Bitmap bm = loadBitmap((File) msg.obj);
                thumbnail.setImageBitmap(bm);
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbnail.postInvalidate();
                label.setVisibility(View.GONE);
              }
              menuView.markDownloaded();
              downloaded = true;
            }
            break;
          // Download failed: the spinner is removed and the menu re-enabled so the user can try
          // again. The exception message is shown in red below the label, and downloaded stays
          // false.
          case 2: {
            menuView.setEnabled(true);
            if (thumbnailProgress != null) {
              AttachmentView.this.removeView(thumbnailProgress);
              thumbnailProgress = null;
            }
            Exception error = (Exception) msg.obj;
            showError(error.getMessage());
            break;
          }
          default:
            break;
        }
        return false;
      }
    });

    /**
     * Picks the tile's look from the content type and from whether a cached file exists. It then
     * adds thumbnail, label and menu strip in that order, so the label and menu draw over the
     * thumbnail.
     */
    public AttachmentView(Context context, AttachmentInfo info) {
      super(context);
      this.attachment = info;
      String type = null;
      String subtype = null;
      // The content type must contain a slash, since both halves are read. For example,
      // "application/pdf" gives type "application" and subtype "pdf".
      String[] splits = attachment.getContentType().split("/");
      type = splits[0];
      subtype = splits[1];
      label = new TextView(context);

      thumbnail = new ImageView(context);
      thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

      // The file name from getAttachmentFileName is joined with downloadDir. A file already there
      // marks the attachment as downloaded without any request.
      File attachmentFile = new File(downloadDir, getAttachmentFileName(attachment));

      if (attachmentFile.exists()) {
        downloaded = true;
      }

      // Video, audio, Word, Excel and PDF types map to fixed colors. Images use a gray background
      // only until a cached file can be decoded, and anything unmatched falls back to
      // DEFAULT_COLOR.
      if ("video".equalsIgnoreCase(type)) {
        thumbnail.setBackgroundColor(VIDEO_COLOR);

      }
      else if ("image".equalsIgnoreCase(type)) {
        imageType = IMAGE_TYPE_IMAGE;
        if (attachmentFile.exists()) {
          // If the bytes cannot be decoded, loadBitmap returns null, which leaves the thumbnail
          // without an image or background color and with the label hidden.
          Bitmap bm = loadBitmap(attachmentFile);
          thumbnail.setImageBitmap(bm);
          thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
          label.setVisibility(View.GONE);
        }
        else {
          thumbnail.setBackgroundColor(IMAGE_COLOR);
        }

      }
      else if ("audio".equalsIgnoreCase(type)) {
        thumbnail.setBackgroundColor(AUDIO_COLOR);
      }
      else if ("application".equalsIgnoreCase(type)) {
        if ("msword".equals(subtype)
              || "vnd.openxmlformats-officedocument.wordprocessingml.document".equals(subtype)) {
          thumbnail.setBackgroundColor(WORD_COLOR);
        }
        else if ("excel".equals(subtype)
              || "vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(subtype)) {
          thumbnail.setBackgroundColor(EXCEL_COLOR);
        }
        else if ("pdf".equals(subtype)) {
          thumbnail.setBackgroundColor(PDF_COLOR);
        }
        else {
          thumbnail.setBackgroundColor(DEFAULT_COLOR);
        }
      }
      else {
        thumbnail.setBackgroundColor(DEFAULT_COLOR);
      }

      // A tap before download fetches the file, from the feature table when the popup is
      // table-backed and through the manager otherwise. After download, a tap opens the cached
      // file. The tap works in and out of edit mode.
      thumbnail.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          if (!downloaded) {
            if (popup.popupInfo instanceof FeatureTablePopupInfo) {
              retrieveFromTable();
              return;
            }
            // The attachment id is narrowed to int for the manager. Listener callbacks become
            // downloadHandler messages 0, 1 and 2, so view changes happen on the handler's thread.
            attachmentManager.downloadAttachment(objectId, (int)attachment.getId(), getAttachmentFileName(attachment), new AttachmentManager.AttachmentDownloadListener() {
              @Override
              public void onAttachmentDownloading() {
                downloadHandler.sendEmptyMessage(0);
              }

              @Override
              public void onAttachmentDownloaded(File file) {
                Message msg = downloadHandler.obtainMessage(1);
                msg.obj = file;
                msg.sendToTarget();
              }

              @Override
              public void onAttachmentDownloadFailed(Exception e) {
                Message msg = downloadHandler.obtainMessage(2);
                msg.obj = e;
                msg.sendToTarget();
              }
            });
          } else {
            File attachmentFile = new File(downloadDir, getAttachmentFileName(attachment));

            // If the cached file is gone by the time of the tap, nothing happens.
            if (attachmentFile.exists()) {
              Intent intent = new Intent();
              intent.setAction(android.content.Intent.ACTION_VIEW);

              intent.setDataAndType(Uri.fromFile(attachmentFile), attachment.getContentType());
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              // The view's context must be an Activity for this cast. When no installed app
              // handles the content type, a short toast is shown instead.
              try {
                ((Activity)getContext()).startActivity(intent);
              } catch(ActivityNotFoundException e) {
                Toast.makeText(getContext(), Popup.getPopupString("ags_no_application_available_to_view_this_file_type", "No application available to view this file type", getContext()), Toast.LENGTH_SHORT).show();
              }
            }
          }
        }
      });
      this.addView(thumbnail, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


      // Id 1 lets showError place its error text below this label through a RelativeLayout rule.
      label.setId(1);
      // The label shows the file extension in upper case: "site.photo.jpg" shows "JPG". A name
      // without a dot shows the content type's main part, such as "IMAGE".
      String[] typeSplit = attachment.getName().split("[.]");
      String labelText = type;
      if (typeSplit.length >= 2) {
        labelText = typeSplit[typeSplit.length-1];
      }
      label.setText(labelText.toUpperCase(Locale.getDefault()));
      label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
      label.setTypeface(Typeface.DEFAULT_BOLD);
      label.setTextColor(Color.WHITE);

      android.widget.RelativeLayout.LayoutParams lapa = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      lapa.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      addView(label, lapa);

      // The menu is added last so it sits on top along the bottom edge. A tile that is already
      // downloaded shows Downloaded instead of the size.
      menuView = new AttachmentMenuView(ArcGISAttachmentsAdapter.this.context);
      if (downloaded) {
        menuView.markDownloaded();
      }
      RelativeLayout.LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      progressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      this.addView(menuView, progressParams);

    }

    /**
     * Adds a new red text view below the label on each call, so repeated failures stack several
     * messages on the tile.
     */
    private void showError(String message) {
      TextView errorText = new TextView(getContext());
      errorText.setTextColor(Color.RED);
      errorText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
      errorText.setPadding(5, 3, 5, 3);
      errorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
      errorText.setText(Popup.getPopupString("ags_error", "Error: ", context) + ":\n" + message);
      errorText.setGravity(Gravity.CENTER_HORIZONTAL);
      LayoutParams errorParams = new LayoutParams(
          LayoutParams.FILL_PARENT,
          LayoutParams.WRAP_CONTENT);
      errorParams.addRule(RelativeLayout.BELOW, label.getId());
      AttachmentView.this.addView(errorText, errorParams);
    }

    /**
     * Reads the whole file into memory and decodes only its bounds. It then decodes again with a
     * sample size so the longer side lands at or below columnWidth. Read errors show an error on
     * the tile, and decoding continues with whatever bytes were read.
     */
    Bitmap loadBitmap(File filename) {

      FileInputStream fis = null;
      // The buffer is sized from the file length and filled by a single read call. If opening or
      // reading fails, it keeps its zeroed contents.
      byte[] data = new byte[(int)filename.length()];
      try {
        fis = new FileInputStream(filename);
        fis.read(data);
      } catch (FileNotFoundException e) {
        showError(Popup.getPopupString("ags_attachment_does_not_exist_on_disk", "The Attachment does not exist on disk", context));
        com.google.a.a.a.a.a.a_2.a(e);
      } catch (IOException e) {
          showError(Popup.getPopupString("ags_attachment_could_not_be_read_from_disk", "The Attachment could not be read from disk", context));
        com.google.a.a.a.a.a.a_2.a(e);
      } finally {
        if (fis != null) {
          try {
            fis.close();
          } catch(IOException ex) {
            //do nothing
          }
        }
      }
      
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(data, 0, data.length, options);
      int imageHeight = options.outHeight;
      int imageWidth = options.outWidth;
      // Bounds of -1 mean the bytes could not be decoded as an image, so no bitmap is produced.
      if ((imageHeight == -1) || (imageWidth == -1))
      {
        return null;
      }
      
      // Finds the smallest whole factor that brings the longer side to columnWidth or less. For
      // example, a 1200x800 image with columnWidth 300 tests 1200, 600, 400 and then 300, stopping
      // at size 4.
      int size = 1;
      int pixels = imageHeight > imageWidth ? imageHeight : imageWidth;
      while (pixels / size > columnWidth) {
        size++;
      }
      
      BitmapFactory.Options options2 = new BitmapFactory.Options();
      options2.inSampleSize = size;
      options2.inPurgeable = true;
      Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options2);
      
      return bitmap;
    }

    @Override
    public void setEditMode(boolean isInEditMode) {
      this.menuView.setEditMode(isInEditMode);
    }

    
    /**
     * Copies the attachment from a GeodatabaseFeatureTable stream into the cache file. Progress is
     * reported through the same downloadHandler codes as a service download. Any other table type
     * does nothing, not even show the spinner.
     */
    void retrieveFromTable()
    {
      FeatureTable table = ((FeatureTablePopupInfo)popup.popupInfo).getTable();
      if (table instanceof GeodatabaseFeatureTable)
      {
        // The spinner message is sent before the request, since the table call has no separate
        // started callback.
        downloadHandler.sendEmptyMessage(0);
        ((GeodatabaseFeatureTable) table).retrieveAttachment(objectId,
            attachment.getId(), new CallbackListener<InputStream>(){

              @Override
              public void onCallback(InputStream result) {
                this.writeStream(result);
              }

              @Override
              public void onError(Throwable arg0) {
                
                Message msg = downloadHandler.obtainMessage(2);
                msg.obj = arg0;
                msg.sendToTarget();
              }
              
              public void writeStream(InputStream result)
              {
                // The message is obtained first, and obj is set only after the whole stream is
                // copied. A failed copy instead sends code 2 with the error.
                Message msg = downloadHandler.obtainMessage(1);
                // Writes into the manager's cache file for the attachment's name; an existing file
                // of that name is overwritten.
                File attachmentFile = attachmentManager.getAttachmentFile(getAttachmentFileName(attachment));
                byte[] buf = new byte[1024];

                FileOutputStream fos = null;
                try {
                  fos = new FileOutputStream(attachmentFile);
                  int count;
                  while ((count = result.read(buf)) != -1) {
                    fos.write(buf, 0, count);
                  }
                  msg.obj = attachmentFile;
                } catch (IOException e) {
                  com.google.a.a.a.a.a.a_2.a(e);
                  msg.what = 2;
                  msg.obj = e;
                  attachmentFile.delete();
                } finally {
                  try {
                    if (result != null) {
                      result.close();
                    }
                    if (fos != null) {
                      fos.close();
                    }
                  } catch (Exception ex) {
                    //do nothing
                  }
                }
                msg.sendToTarget();
              }
          
            });
      }
    }
    
    /**
     * Bottom strip of a tile, with the attachment name above its size. In edit mode a tap opens a
     * dropdown of actions; outside edit mode the strip has no click listener.
     */
    class AttachmentMenuView
      extends LinearLayout
      implements PopupEditable {

      private TextView sizeView;
      private boolean editing = false;
      AttachmentMenuBackgroundDrawable background;
      private View.OnClickListener clickListener;


      public AttachmentMenuView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.setPadding(0, 0, 0, 0);
        background = new AttachmentMenuBackgroundDrawable();
        this.setBackgroundDrawable(background);
        // The dropdown is created on the first tap and then reused. It gets a fresh
        // AttachmentMenuAdapter on every tap, so the options match the current downloaded state.
        clickListener = new OnClickListener() {

          private AttachmentDropdown dropdown = null;


          @Override
          public void onClick(View v) {
            if (dropdown == null) {
              dropdown = new AttachmentDropdown(menuView);
            }
            dropdown.setAdapter(new AttachmentMenuAdapter());
            dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


              @Override
              public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Maps the tapped row back to its option through the adapter, so the switch acts
                // on the same option list that was shown.
                AttachmentMenuAdapter adapter = (AttachmentMenuAdapter)dropdown.getAdapter();
                MENU_OPTIONS menuItem = adapter.getMenuOption(arg2);
                switch (menuItem) {
                  case DOWNLOAD: {

                    // Same routing as a thumbnail tap: table-backed popups copy from the table,
                    // all others download through the manager.
                    if (popup.popupInfo instanceof FeatureTablePopupInfo) {
                      retrieveFromTable();
                      return;
                    }

                    attachmentManager.downloadAttachment(objectId, (int)attachment.getId(), getAttachmentFileName(attachment), new AttachmentManager.AttachmentDownloadListener() {
                      @Override
                      public void onAttachmentDownloading() {
                        downloadHandler.sendEmptyMessage(0);
                      }

                      @Override
                      public void onAttachmentDownloaded(File file) {
                        Message msg = downloadHandler.obtainMessage(1);
                        msg.obj = file;
                        msg.sendToTarget();
                      }

                      @Override
                      public void onAttachmentDownloadFailed(Exception e) {
                        Message msg = downloadHandler.obtainMessage(2);
                        msg.obj = e;
                        msg.sendToTarget();
                      }
                    });
                    break;
                  }
                  case OPEN: {
                    File attachmentFile = new File(downloadDir, getAttachmentFileName(attachment));

                    if (attachmentFile.exists()) {
                      Intent intent = new Intent();
                      intent.setAction(android.content.Intent.ACTION_VIEW);

                      intent.setDataAndType(Uri.fromFile(attachmentFile), attachment.getContentType());
                      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                      try {
                        ((Activity)menuView.getContext()).startActivity(intent);
                      } catch (ActivityNotFoundException e) {
                        Toast.makeText(menuView.getContext(), Popup.getPopupString("ags_no_application_available_to_view_this_file_type", "No application available to view this file type", menuView.getContext()), Toast.LENGTH_SHORT).show();
                      }
                    }
                    break;
                  }
                  // Asks the manager to delete by cache file name, then updates the map. A NEW
                  // entry exists only locally and is dropped entirely. Any other entry is kept as
                  // DELETED so getDeletedIds reports it, and only that case notifies the listener
                  // and marks the popup modified.
                  case DELETE: {
                    String attachmentName = getAttachmentFileName(attachment);
                    if (attachmentName != null) {
                      attachmentManager.deleteAttachment(attachmentName);
                    }
                    if (ATTACHMENT_STATUS.NEW.equals(mAttachmentInfos.get(attachment))) {
                      mAttachmentInfos.remove(attachment);
                    } else {
                      mAttachmentInfos.put(attachment, ATTACHMENT_STATUS.DELETED);
                      if (listener != null) {
                        listener.onAttachmentRemoved(attachment);
                      }
                      if (popup.getPopupListener() != null) {
                        popup.getPopupListener().onPopupModified();
                      }
                    }
                    // This runs inside a click callback, so observers are notified directly and
                    // the grid is rebuilt without the deleted tile.
                    notifyDataSetChanged();
                    AttachmentView.this.postInvalidate();
                    break;
                  }
                }
              }


              @Override
              public void onNothingSelected(AdapterView<?> arg0) {
              }
            });
            dropdown.show();
          }
        };
        TextView nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setSingleLine();
        // Ellipsizing at the start keeps the end of a long name, including its extension, visible.
        nameView.setEllipsize(TextUtils.TruncateAt.START);
        nameView.setSelected(true);
        nameView.setPadding(5, 0, 5, 0);
        nameView.setGravity(Gravity.LEFT);
        nameView.setText(attachment.getName());

        this.addView(nameView);

        sizeView = new TextView(context);
        sizeView.setTextColor(Color.WHITE);
        sizeView.setSingleLine();
        sizeView.setPadding(5, 0, 5, 0);
        sizeView.setGravity(Gravity.LEFT);
        
        // The size is shown in kilobytes until the kilobyte value reaches 1000, then in megabytes.
        // For example, 512000 bytes gives "500 KB" and 3145728 bytes gives "3 MB". Missing
        // localized abbreviations fall back to KB and MB.
        String size = attachment.getSize() / 1024+"";
        String abbreviation = "KB";
        if(attachment.getSize() / 1024 < 1000)
        {
          abbreviation = Popup.getPopupString("ags_kilobyte_abbreviation", context);
          if(abbreviation == null) abbreviation = "KB";          
        }
        else
        {
          size = attachment.getSize() / 1024 / 1024+"";
          abbreviation = Popup.getPopupString("ags_megabyte_abbreviation", context);
          if (abbreviation == null) abbreviation = "MB";

        }
        sizeView.setText(size + " " + abbreviation);


        this.addView(sizeView);
      }

      /**
       * Replaces the size text with the Downloaded string; this tile does not show the size again.
       */
      public void markDownloaded() {
        sizeView.setText(Popup.getPopupString("ags_attachment_downloaded", "Downloaded", getContext()));
      }


      @Override
      public void setEditMode(boolean isInEditMode) {
        // Acts only on a change, toggling the background's triangle marker and the click listener
        // together, so repeated calls with the same value do nothing.
        if (isInEditMode != editing) {
          this.background.setEditMode(isInEditMode);
          this.setOnClickListener(isInEditMode ? clickListener : null);
          editing = isInEditMode;
        }
      }
    }

    /**
     * Draws the menu strip's background: a translucent dark rectangle over the full bounds and, in
     * edit mode, a light triangle in the bottom-right corner.
     */
    protected class AttachmentMenuBackgroundDrawable
        extends ShapeDrawable
        implements PopupEditable {

      boolean editMode = false;


      public AttachmentMenuBackgroundDrawable() {
        super(new RectShape());
      }

      @Override
      public void draw(Canvas canvas) {
        Paint p = new Paint();
        Rect src = getBounds();
        final int pad = 2;
        // Each leg of the triangle is a third of the strip height minus the padding. For a 60 px
        // tall strip, size is 18, so the corners sit at (right-2, bottom-2), (right-2, bottom-18)
        // and (right-18, bottom-2).
        final int size = (src.bottom - src.top) / 3 - pad;

        RectF rectF = new RectF(src.left, src.top, src.right, src.bottom);

        p.setAntiAlias(true);
        // Alpha 180 of 255 lets the thumbnail show through the strip.
        p.setColor(Color.argb(180, 100, 100, 100));
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectF, p);
        p.setStrokeWidth(2f);
        p.setAntiAlias(true);
        if (editMode) {
          p.setStyle(Paint.Style.FILL);
          p.setColor(Color.LTGRAY);
          Path path = new Path();
          path.moveTo(src.right - pad, src.bottom - pad);
          path.lineTo(src.right - pad, src.bottom - size);
          path.lineTo(src.right - size, src.bottom - pad);
          path.close();
          canvas.drawPath(path, p);
        }
      }

      @Override
      public void setEditMode(boolean isInEditMode) {
        this.editMode = isInEditMode;
      }
    }

    /**
     * Supplies the dropdown rows: OPEN and DELETE once the file is downloaded, DOWNLOAD and DELETE
     * before that. Both arrays hold two entries, so the row count is two in either state.
     */
    class AttachmentMenuAdapter
        implements ListAdapter {
      private MENU_OPTIONS[] notDownloadedOptions = new MENU_OPTIONS[] {
          MENU_OPTIONS.DOWNLOAD,
          MENU_OPTIONS.DELETE };
      private MENU_OPTIONS[] downloadedOptions = new MENU_OPTIONS[] {
          MENU_OPTIONS.OPEN,
          MENU_OPTIONS.DELETE };


      @Override
      public boolean areAllItemsEnabled() {
        return true;
      }


      @Override
      public boolean isEnabled(int arg0) {
        return true;
      }


      @Override
      public int getCount() {
        if (downloaded) {
          return downloadedOptions.length;
        }
        return notDownloadedOptions.length;
      }


      @Override
      public Object getItem(int position) {
        return getMenuOption(position);
      }


      @Override
      public long getItemId(int position) {
        return position;
      }

      /**
       * Reads from the array that matches the downloaded flag; a position beyond both arrays
       * returns null.
       */
      public MENU_OPTIONS getMenuOption(int position) {
        if (downloaded && (position < downloadedOptions.length)) {
          return downloadedOptions[position];
        }
        else if (position < notDownloadedOptions.length) {
          return notDownloadedOptions[position];
        }
        else {
          return null;
        }
      }

      @Override
      public int getItemViewType(int position) {
        return NO_STATE_FLAG;
      }


      /**
       * Reuses convertView when one is given, and builds and styles a white TextView only when it
       * is null. Row text comes from localized strings, with English fallbacks.
       */
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView)convertView;
        if (view == null) {
          view = new TextView(context);
          view.setMinHeight(PopupUtil.convertDpInPixels(context, 48));
          view.setMinWidth(PopupUtil.convertDpInPixels(context, 196));
          view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
          view.setPadding(PopupUtil.convertDpInPixels(context, 16),
              0,
                PopupUtil.convertDpInPixels(context, 16),
              0);
          view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
          view.setBackgroundColor(Color.WHITE);
          AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
              LayoutParams.WRAP_CONTENT);
          view.setLayoutParams(layoutParams);
        }
        String text = null;
        switch (getMenuOption(position)) {
          case DELETE: {
            text = Popup.getPopupString("ags_delete", context);
            if (text == null) text = "Delete";
            break;
          }
          case DOWNLOAD: {
            text = Popup.getPopupString("ags_download", context);
            if (text == null) text = "Download";
            break;
          }
          case OPEN: {
            text = Popup.getPopupString("ags_open", context);
            if (text == null) text = "Open";
            break;
          }
        }
        view.setText(text);
        return view;
      }


      @Override
      public int getViewTypeCount() {
        return NO_STATE_FLAG;
      }


      @Override
      public boolean hasStableIds() {
        return false;
      }


      @Override
      public boolean isEmpty() {
        return false;
      }


      @Override
      public void registerDataSetObserver(DataSetObserver arg0) {
        // do nothing
      }


      @Override
      public void unregisterDataSetObserver(DataSetObserver arg0) {
        // do nothing

      }
    }


    /**
     * A minimal dropdown: a ListView inside a PopupWindow, shown under the anchor view. A row tap
     * is forwarded to the item-selected listener, and then the window closes.
     */
    class AttachmentDropdown {


      private View anchor;
      PopupWindow popupWindow;
      ListView listView;


      public AttachmentDropdown(View anchor) {
        listView = new ListView(anchor.getContext());
        listView.setBackgroundColor(Color.DKGRAY);
        listView.setPadding(2, 2, 2, 2);
        listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT));
        // A tap is passed on to the listener set through setOnItemSelectedListener, which carries
        // the menu actions. The window is then dismissed whether or not a listener was set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


          @Override
          public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (listView.getOnItemSelectedListener() != null) {
              listView.getOnItemSelectedListener().onItemSelected(arg0, arg1, arg2, arg3);
            }
            popupWindow.dismiss();
          }
        });
        this.anchor = anchor;
        this.popupWindow = new PopupWindow(listView);
      }


      /**
       * Shows the window first and then resizes it. The list is measured after its adapter has
       * been set, and the window takes the measured width and the measured height multiplied by
       * the option count.
       */
      public void show() {
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // Background, focus and outside-touch settings are applied together so a touch outside the
        // window can close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAsDropDown(this.anchor);
        // The raw anchor width and 0 carry no MeasureSpec mode bits, so both are read as
        // unspecified. A measured height of 100 px with two options gives a 200 px window.
        listView.measure(anchor.getWidth(), 0);
        int width = listView.getMeasuredWidth();
        int height = Math.round(listView.getMeasuredHeight() * this.getAdapter().getCount());
        popupWindow.update(anchor, 0, 0, width, height);
      }


      public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        listView.setOnItemSelectedListener(listener);
      }


      public ListAdapter getAdapter() {
        return listView.getAdapter();
      }


      public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
      }
    }
  }

  /**
   * Builds the cache file name from layer name, object id, attachment id and attachment name. For
   * example, layer "Parcels", object 12, attachment 3 and name "a/b.jpg" give
   * "Parcels_12_3_a_b.jpg". Returns null when the popup info is not an ArcGISPopupInfo or has no
   * layer name.
   */
  String getAttachmentFileName(AttachmentInfo attachmentInfo)
  {
    if (!(popup.getPopupInfo() instanceof ArcGISPopupInfo))
    {
      return null;
    }

    ArcGISPopupInfo info = (ArcGISPopupInfo) popup.getPopupInfo();
    String layerName = info.getLayerName();
    if (layerName == null) 
    {
      return null;
    }
    String fileName = layerName + "_" + objectId + "_" + attachmentInfo.getId() + "_" + attachmentInfo.getName();
    // Slashes and backslashes are replaced explicitly, and File.separatorChar is replaced as well
    // so the platform separator is covered even if it differs from both.
    fileName = fileName.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    return fileName;
  }

  void setListener (InternalAttachmentAdapterListener listener)
  {
    this.listener = listener;
  }
  
  InternalAttachmentAdapterListener getListener()
  {
    return this.listener;
  }
  
  /**
   * Adds a picked file as a NEW attachment. A content URI is resolved to a file path through the
   * MediaStore data column, and a file URI is converted directly; any other scheme adds nothing.
   * Observers are refreshed through handler, and the popup listener is told the popup changed.
   */
  void addAttachment(Uri uri) {
    String scheme = uri.getScheme();
    File file = null;
    if ("content".equals(scheme)) {
      String[] projection = { MediaStore.Images.Media.DATA };
      Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
      // getColumnIndexOrThrow throws when the returned cursor has no data column.
      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      cursor.moveToFirst();
      String path = cursor.getString(column_index);
      cursor.close();

      if (path != null) {
        // Lower-cases the extension within the path, so "/sdcard/DCIM/IMG_1.JPG" becomes
        // "/sdcard/DCIM/IMG_1.jpg" before the File is built.
        String extension = path.lastIndexOf(".") < 0 ? "" : path.substring(path.lastIndexOf("."));
        String newExtension = extension.toLowerCase();
        String newPath = path.replace(extension, newExtension);
        file = new File(newPath);
      }
    }
    else if ("file".equals(scheme)) {
      // A malformed URI string leaves file null, so nothing is added.
      try {
        file = new File(new URI(uri.toString()));
      } catch (URISyntaxException ex) {
        file = null;
      }
    }
    
    if (file != null)
    {
      AttachmentInfo info = createAttachmentInfo(file);
      if (info != null) {
        // The key is the AttachmentInfo just created, whose id comes from attachmentIdCounter. By
        // this point createAttachmentInfo has already copied the file into the cache.
        mAttachmentInfos.put(info, ATTACHMENT_STATUS.NEW);
        if (listener != null)
        {
          listener.onAttachmentAdded(info);
        }
        handler.sendEmptyMessage(STATE_FLAG);
        if (popup.getPopupListener() != null) {
          popup.getPopupListener().onPopupModified();
        }
      }
    }
  }

  /**
   * Collects the ids of entries marked DELETED in insertion order, narrowing each to int.
   */
  List<Integer> getDeletedIds()
  {
    List<Integer> ids = new ArrayList<Integer>();

    for(AttachmentInfo info: mAttachmentInfos.keySet())
    {
      if(ATTACHMENT_STATUS.DELETED.equals(mAttachmentInfos.get(info)))
      {
        ids.add((int) info.getId());
      }
    }
    return ids;
  }

  
  /**
   * Maps each NEW entry to its copy in the manager's cache, the one createAttachmentInfo made,
   * rather than to the originally picked file.
   */
  List<File> getNewFiles()
  {
    List<File> files = new ArrayList<File>();
    for(AttachmentInfo info: mAttachmentInfos.keySet())
    {
      if(ATTACHMENT_STATUS.NEW.equals(mAttachmentInfos.get(info)))
      {
        File file = attachmentManager.getAttachmentFile(getAttachmentFileName(info));
        files.add(file);
      }
    }
    return files;
  }
  
  /**
   * Builds an AttachmentInfo for a local file by writing its id, size, name and content type as
   * JSON and parsing that back with AttachmentInfo.fromJson. It then copies the file into the
   * cache under the name that info produces. A missing file, a JSON writing error or a parse
   * failure yields null.
   */
  AttachmentInfo createAttachmentInfo(File file) {
    if ((file == null) || !file.exists())
    {
      return null;
    }
    
    String json = null;

      StringWriter sw;
      try {
        JsonFactory jsonFactory = new JsonFactory();
        sw = new StringWriter();
        JsonGenerator generator = jsonFactory.createJsonGenerator(sw);
        generator.c();
        {
            // Each call takes the next counter value even if a later step fails, so ids are unique
            // within this adapter but can have gaps.
            generator.writeNumberField("id", attachmentIdCounter++);
            generator.writeNumberField("size", file.length());
            generator.writeStringField("name", file.getName());
            String contentType = "application/octet-stream";
            String absPath = file.getAbsolutePath();
            // The extension is the text after the last dot in the absolute path, looked up in
            // MimeTypeMap. "/x/photo.jpg" gives "jpg". A dot only in a folder name, as in
            // "/x.dir/photo", gives "dir/photo", which has no mapping, so application/octet-stream
            // stays.
            if (absPath.contains(".")) {
              String extension = absPath.substring(absPath.lastIndexOf(".") + 1);

              if ((extension != null) && !"".equals(extension)) {
                String apiContentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (apiContentType != null) {
                  contentType = apiContentType;
                }
              }
            }
            generator.writeStringField("contentType", contentType);
          
        }
        generator.d();
        generator.close();
        
        json = sw.toString();
        
        sw.close();
      } catch (JsonGenerationException e1) {
        com.google.a.a.a.a.a.a_2.a(e1);
      } catch (IOException e) {
        com.google.a.a.a.a.a.a_2.a(e);
      }

    AttachmentInfo attachment = null;
    try {
      JsonParser parser = null;
      // Parsing is attempted only when JSON writing succeeded; any exception from parsing is
      // swallowed and leaves the result null.
      if (json != null) {
        parser = new JsonFactory().createJsonParser(json);
      }
      if (parser != null) {
        parser.b();
        attachment = AttachmentInfo.fromJson(parser);
      }
    } catch(Exception ex) {
      //do nothing
    }

    // The copy happens only when a file name can be formed. Otherwise the info is still returned,
    // but no cached copy is made.
    if(attachment != null) {
      String fileName = getAttachmentFileName(attachment);
      if (fileName != null) {
        File attachFile = attachmentManager.getAttachmentFile(fileName);
        copyFile(file, attachFile);
      }
    }

    return attachment;
  }

  /**
   * Copies src over dst with one channel transfer of src's full size. Errors are logged and end
   * the copy, and both streams are closed in every case.
   */
  private void copyFile(File src, File dst) {
    FileInputStream inStream = null;
    FileOutputStream outStream = null;
    if (!src.exists()) {
      return;
    }

    try {
      if (!dst.exists()) {
        dst.createNewFile();
      }
      inStream = new FileInputStream(src);
      FileChannel inChannel = inStream.getChannel();
      outStream = new FileOutputStream(dst);
      FileChannel outChannel = outStream.getChannel();
      if ((outChannel != null) && (inChannel != null)) {
        outChannel.transferFrom(inChannel, 0, inChannel.size());
      }
    } catch (FileNotFoundException e) {
      Log.e("ArcGIS", "Error copying the file", e);
    } catch (IOException e) {
      Log.e("ArcGIS", "Error copying the file", e);
    } finally {
      if (inStream != null) {
        try {
          inStream.close();
        } catch (IOException ex) {
          //do nothing
        }
      }
      if (outStream != null) {
        try {
          outStream.close();
        } catch (IOException ex) {
          //do nothing
        }
      }
    }
  }

  /**
   * Only a real change triggers a refresh. Message 0 is STATE_FLAG, so observers are notified on
   * the main thread and getView rebuilds every tile with the new mode.
   */
  @Override
  public void setEditMode(boolean isInEditMode) {
    if (isInEditMode != this.editMode) {
      this.editMode = isInEditMode;
      handler.sendEmptyMessage(0);
    }
  }
}
