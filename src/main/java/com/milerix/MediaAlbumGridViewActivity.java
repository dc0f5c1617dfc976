/*
 * Shows the media files of one folder as a grid of square thumbnails and lets the user select and
 * open them. onCreate keeps the folder path from the FILE_PATH_FLAG extra in the static
 * currentFolderPath and measures the screen. It then clears Glide's memory cache, lists the
 * folder's .jpg, .avi and .mp4 files into mediaItems, and builds the grid, whose buttons get
 * listeners built with this activity. GridAdapter renders mediaItems. The selection flag on each
 * MediaItem is what ScanThread and DownloadThread read to choose files for the media scanner.
 * Whether the path is the photo folder sets the download pacing and the action icon.
 */
package com.milerix;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.guanxu.technology.ppl_hd_drone.R;
import com.util.MyProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAlbumGridViewActivity extends Activity {

    public static final String ACTIVITY_NAME = "MediaAlbumGridViewActivity";
    public static final String EXTRA_FILE_PATH = "FILE_PATH_FLAG";
    private int screenWidth;
    private int screenHeight;
    private int columnWidth;
    private int densityDpi;
    private float density;
    int unusedIndex;
    ImageButton selectButton;
    MyProgressBar progressBar;
    ImageView downloadButton;
    List<MediaItem> mediaItems;
    GridAdapter gridAdapter;
    private GridView gridView;
    /**
     * Static, so the last opened folder survives between instances. onCreate overwrites it only
     * with a non-empty extra, so an intent without the extra reopens the previous folder.
     */
    public static String currentFolderPath = "";
    private String sampleUrl = "http://upload-images.jianshu.io/upload_images/531570-eac4c042ab9aeef6.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240/format/jpg";
    final int maxProgress = 100;
    boolean allSelected = false;
    /**
     * The number of milliseconds DownloadThread sleeps after handing each selected file to the
     * media scanner: 1000 for photos, 2000 for videos.
     */
    enum ALBUM_TYPE_DOWNLOAD_INTERVAL {
        PHOTO(1000),
        VIDEO(2000);

        private long interval;

        private ALBUM_TYPE_DOWNLOAD_INTERVAL(long _interval) {
            this.interval = _interval;
        }

        public long getInterval() {
            return interval;
        }
    }

    /**
     * Set in initViews from currentFolderPath; it is null before that.
     */
    ALBUM_TYPE_DOWNLOAD_INTERVAL albumType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.media_scanner_gridview);

        String tempPath = this.getIntent().getStringExtra(EXTRA_FILE_PATH);
        if (tempPath != null && !tempPath.equals("")) {
            MediaAlbumGridViewActivity.currentFolderPath = tempPath;
        }
        // Metrics are read before columnWidth is derived from screenWidth. mediaItems must exist
        // before initViews attaches GridAdapter, whose getCount reads its size. For example, a
        // 1080 px wide screen gives 180 px thumbnails.
        this.readDisplayMetrics();
        this.initGlideAndScan();
        this.columnWidth = this.screenWidth / 6;
        this.loadMediaFiles();
        this.initViews();
    }

    private void initGlideAndScan() {
        // clearMemory runs here on the main thread, as Glide requires. ClearGlideCacheTask starts
        // on a separate thread, so onCreate continues without waiting for it.
        Glide.get(this).clearMemory();

        new Thread(new ClearGlideCacheTask(this)).start();

    }

    private void initViews() {
        this.gridView = (GridView) this.findViewById(R.id.mGridView);
        this.gridAdapter = new GridAdapter();
        this.gridView.setAdapter(this.gridAdapter);
        this.gridView.setOnItemClickListener(new MediaGridItemClickListener(this));
        ImageButton selectAllButton = (ImageButton) this.findViewById(R.id.ablum_all);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this, selectAllButton));
        this.selectButton = (ImageButton) this.findViewById(R.id.ablum_select);
        this.selectButton.setOnClickListener(new CancelSelectionClickListener(this, selectAllButton));
        ImageButton discardButton = (ImageButton) this.findViewById(R.id.ablum_discard);
        ImageButton takeActionButton = (ImageButton) this.findViewById(R.id.ablum_takeAction_photo);
        // Any path containing the photo folder segment is treated as a photo album, with 1000 ms
        // pacing and the camera icon. Every other path gets the video interval and the video icon.
        if (MediaAlbumGridViewActivity.currentFolderPath.contains("/WiFiUFO/UFO_Photo/")) {
            albumType = ALBUM_TYPE_DOWNLOAD_INTERVAL.PHOTO;
            takeActionButton.setImageResource(R.drawable.cameradis);
        } else {
            albumType = ALBUM_TYPE_DOWNLOAD_INTERVAL.VIDEO;
            takeActionButton.setImageResource(R.drawable.videodis);
        }

        discardButton.setOnClickListener(new DeleteSelectedClickListener(this));
        ImageButton backButton = (ImageButton) this.findViewById(R.id.ablum_backForward);
        backButton.setOnClickListener(new BackForwardClickListener(this));
        this.downloadButton = (ImageButton) this.findViewById(R.id.albums_download);
        this.downloadButton.setOnClickListener(this.downloadClickListener);
        progressBar = (MyProgressBar) this.findViewById(R.id.progress_bar_download);
        progressBar.setMax(maxProgress);
    }

    /**
     * Animates a progress bar step by step by resending a copy of each message to itself: msg.arg1
     * is the number of steps, msg.arg2 the current step and msg.what the full scale. For example,
     * with what 100, arg1 4 and arg2 1, it sets 25, then 50, 75 and 100 at progressDelay
     * intervals. Once arg2 passes arg1, the next message comes after 300 ms; it hides the bar,
     * resets it to 0 and makes downloadButton clickable again.
     */
    class ProgressHandler extends Handler {

        long progressDelay;

        public ProgressHandler(long _progressDelay) {
            progressDelay = _progressDelay;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.obj是我们传过来的ProgressBar对象
            if (msg.obj instanceof ProgressBar) {
                ProgressBar progressBar = (ProgressBar) msg.obj;
                if (msg.arg2 > msg.arg1) {
                    progressBar.setVisibility(View.INVISIBLE);
                    progressBar.setProgress(0);
                    downloadButton.setClickable(true);
                } else {
                    progressBar.setProgress(msg.what * msg.arg2 / msg.arg1);
                    msg.arg2++;
                    if (msg.arg2 > msg.arg1) {
                        progressDelay = 300;
                    }
                    // The handled message is recycled after handleMessage returns, so a copy from
                    // Message.obtain is posted instead of msg itself. progressDelay stays at 300
                    // for any later run on this handler.
                    sendMessageDelayed(Message.obtain(msg), progressDelay);
                }
            }
        }
    }

    /**
     * Hands every selected file to the media scanner at once, without the pacing DownloadThread
     * uses.
     */
    class ScanThread extends Thread {
        @Override
        public void run() {
            for (MediaItem mi : mediaItems) {
                if (mi.isSelected()) {
                    MediaScannerConnection.scanFile(MediaAlbumGridViewActivity.this, new String[]{mi.getPath()}, null, null);
                }
            }

        }
    }

    private View.OnClickListener downloadClickListener = new DownloadSelectedClickListener(this);

    /**
     * Saves the selected files to the phone's gallery: each is handed to the media scanner, one
     * per album type interval, the pace the progress bar steps at.
     */
    class DownloadThread extends Thread {
        @Override
        public void run() {
            // Iterates over a copy, so the list can change structurally during the sleeps without
            // a ConcurrentModificationException; selection flags are still read live from the
            // shared items.
            for (MediaItem mi : new ArrayList<MediaItem>(mediaItems)) {
                if (mi.isSelected()) {
                    MediaScannerConnection.scanFile(MediaAlbumGridViewActivity.this, new String[]{mi.getPath()}, null, null);
                    try {
                        Thread.sleep(albumType.getInterval());
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Back button of the grid: returns to AlbumSelectActivity like the Back key.
     */
    static class BackForwardClickListener implements View.OnClickListener {
        final MediaAlbumGridViewActivity activity;

        BackForwardClickListener(MediaAlbumGridViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.returnToAlbumSelect();
        }
    }

    /**
     * Rebuilds mediaItems; a null or empty folder path leaves it empty. A missing folder is
     * created first. Only names ending exactly in .jpg, .avi or .mp4 are kept (the check is
     * case-sensitive). Every kept file starts unselected, in whatever order listFiles returns.
     */
    private void loadMediaFiles() {
        this.mediaItems = new ArrayList<MediaItem>();
        if (MediaAlbumGridViewActivity.currentFolderPath == null || MediaAlbumGridViewActivity.currentFolderPath.equals("")) {
            return;
        }

        File mediaFolder = new File(MediaAlbumGridViewActivity.currentFolderPath);
        if (!mediaFolder.isDirectory()) {
            mediaFolder.mkdirs();
        }
        Log.e("test", MediaAlbumGridViewActivity.currentFolderPath);

        File[] files = mediaFolder.listFiles();
        // the folder may still be missing or unreadable
        if (files == null) {
            return;
        }
        for (File file : files) {
            String filePath = file.getAbsolutePath();
            if (filePath.endsWith(".jpg") || filePath.endsWith(".avi") || filePath.endsWith(".mp4")) {
                this.mediaItems.add(new MediaItem(filePath, false));
            }
        }
    }

    /**
     * Reads the default display's metrics in pixels; screenWidth feeds columnWidth in onCreate.
     */
    private void readDisplayMetrics() {
        DisplayMetrics _displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(_displayMetrics);
        this.screenWidth = _displayMetrics.widthPixels;
        this.screenHeight = _displayMetrics.heightPixels;
        this.density = _displayMetrics.density;
        this.densityDpi = _displayMetrics.densityDpi;
    }

    /**
     * Stored as a recycled cell's tag, so getView skips the three findViewById lookups when it
     * reuses the cell.
     */
    class ItemViewHolder {
        public ImageView imageView;
        public ImageView selectedTagView;
        public ImageView playButtonView;
    }

    /**
     * Serves mediaItems to the grid. Item ids are plain positions, so they change if the list is
     * rebuilt or reordered.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return MediaAlbumGridViewActivity.this.mediaItems.size();
        }

        @Override
        public Object getItem(int position) {
            return MediaAlbumGridViewActivity.this.mediaItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(MediaAlbumGridViewActivity.this, R.layout.media_scanner_gridview_item, null);
                holder = new ItemViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.mIV_gridview);
                holder.selectedTagView = (ImageView) convertView.findViewById(R.id.mIVselectedTag_gridView);
                holder.playButtonView = (ImageView) convertView.findViewById(R.id.video_play_button);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            MediaItem mediaItem = MediaAlbumGridViewActivity.this.mediaItems.get(position);
            Log.e("testfdsfds", mediaItem.getPath());

            // Loads a square thumbnail of columnWidth pixels from the file, cropped to fill, with
            // no fade animation, and caches the resized result on disk.
            Glide
                    .with(MediaAlbumGridViewActivity.this)
                    .load(Uri.fromFile(new File(mediaItem.getPath())))
                    .placeholder(R.drawable.ic_launcher)
                    .centerCrop()
                    .dontAnimate()
                    .override(MediaAlbumGridViewActivity.this.columnWidth, MediaAlbumGridViewActivity.this.columnWidth)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.imageView);

            // The tick overlay shows only while selectButton is in its selected state. The
            // overlay's own selected state mirrors the item's flag.
            if (selectButton.isSelected()) {
                holder.selectedTagView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedTagView.setVisibility(View.INVISIBLE);
            }
            holder.selectedTagView.setSelected(mediaItem.isSelected());

            String _mediaPath = mediaItem.path;

            // Video files get the play icon; photos remove it from layout with GONE.
            if (_mediaPath.endsWith(".avi") || _mediaPath.endsWith(".mp4")) {
                holder.playButtonView.setVisibility(View.VISIBLE);
            } else {
                holder.playButtonView.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts AlbumSelectActivity and then still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToAlbumSelect();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * overridePendingTransition comes right after startActivity so the left-to-right animation
     * applies to this switch; finish then removes the grid from the back stack.
     */
    final void returnToAlbumSelect() {
        Intent intent = new Intent(this, AlbumSelectActivity.class);
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.enter_left_to_right, R.anim.exit_left_to_right);
        this.finish();
    }

    /**
     * Pairs a file path with its selection flag; GridAdapter reads path directly as well as
     * through getPath.
     */
    class MediaItem {
        // 媒体文件路径
        String path;
        // 是否被选中
        private boolean selected;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public MediaItem(String path, boolean selected) {
            this.path = path;
            this.selected = selected;
        }

    }

    final void openMedia(String _path) {
        if (_path.endsWith(".avi")) {
            String _recPath = _path.replace(".avi", ".h264");
            if (new File(_recPath).exists()) {
                Intent _intent = new Intent(this, gxSelectUFOActivity.class);
                gxSelectUFOActivity.apiInit(0);
                gxSelectUFOActivity.playRecFile = _recPath;
                gxSelectUFOActivity.isPlayBack = 1;
                this.startActivity(_intent);
            } else {
                Intent _intent = new Intent(Intent.ACTION_VIEW);
                _intent.setDataAndType(Uri.parse("file://" + _path), "video/*");
                this.startActivity(_intent);
            }
        } else {
            if (_path.endsWith(".mp4")) {
                Intent _intent = new Intent(Intent.ACTION_VIEW);
                _intent.setDataAndType(Uri.parse("file://" + _path), "video/*");
                this.startActivity(_intent);
            } else if (_path.endsWith(".jpg")) {
                Intent _intent = new Intent(this, PictureViewActivity.class);
                _intent.putExtra("SELECTED_IMAGE_PATH_FLAG", _path);
                _intent.putExtra("PictureViewActivity", "MediaAlbumGridViewActivity");
                this.startActivity(_intent);
                this.finish();
            }
        }
    }

}
