/*
 * Lists the videos in a fixed folder on external storage as an expandable list grouped by
 * last-modified date, with one MediaItem per file. onCreate picks a layout by product name, scans
 * the folder into the parallel lists dates and groups, expands every group, wires the top buttons
 * and registers a receiver for checked-count changes, which onDestroy unregisters. Taps open a
 * file, or in edit mode toggle its check; long presses offer a delete dialog. Back leaves edit
 * mode and clears every check, or returns to the album screen named in the launching intent.
 */
package com.milerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;
import com.util.media.MediaAdapter;
import com.util.media.MediaItem;

import java.io.DataOutputStream;
import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class VideoAlbumActivity extends Activity {

	/**
	 * Intent extra key whose value names the launching screen; goBack returns to
	 * LocalAlbumSelectActivity when the value is that name, otherwise to AlbumSelectActivity.
	 */
	public static final String SOURCE_EXTRA_KEY = "VideoAlbumActivity";
	
	ExpandableListView listView;
	Activity activity;
	/**
	 * dates and groups are parallel: dates.get(i) is the label for the children in groups.get(i),
	 * so every add or remove must change both at the same index.
	 */
	List<String> dates;
	List<List<MediaItem>> groups;
	List<MediaItem> currentChildren;
	private Date lastModifiedDate;
	MediaAdapter adapter = null;
	private RelativeLayout topLayout = null;
	private TextView borderView = null;
	TextView cancelButton = null;
	TextView deleteButton = null;
	TextView checkButton = null;
	
	private ImageView cancelImage = null;
	ImageView deleteImage=null;
	TextView selectedAmountView = null;
	private int screenWidth=0, screenHeight=0;
	TextView noticeView = null;
	
	/**
	 * editMode switches child taps from opening files to toggling checks and turns off long-press
	 * delete; selectedCount feeds the delete label and the counter view.
	 */
	boolean editMode = false;
	int selectedCount = 0;
	public static final int TYPE_VIDEO = 1, TYPE_PHOTO = 2;
	private MySharedPreferences prefs = null;
	private int savedMode;
	boolean allChecked = false;
	/**
	 * Static, so the value survives a later launch that carries no extra; onCreate overwrites it
	 * only when the extra is present.
	 */
	private static  String sourceActivity = "";
	/**
	 * Built at field initialisation with this activity; onCreate attaches the first two in one
	 * product layout and the last three in the other.
	 */
	private View.OnClickListener cancelImageListener = new EditModeToggleListener(this);
	private View.OnClickListener deleteImageListener = new SelectModeToggleListener(this);
	private View.OnClickListener cancelListener = new SelectAllCancelListener(this);
	private View.OnClickListener deleteListener = new SelectVideoListener(this);
	private View.OnClickListener checkListener = new SelectAllListener(this);
	
	public void initLists() {
		dates = new ArrayList<String>();
		groups = new ArrayList<List<MediaItem>>();
	}
	
	/**
	 * Appends a date label and an empty child list at the same index, keeping dates and groups
	 * parallel; addItemToGroup fills the children later.
	 */
	public void addGroup(String group, MediaItem child) {
		dates.add(group);
		List<MediaItem> children = new ArrayList<MediaItem>();
		groups.add(children);
	}
	
	/**
	 * Skips the add when indexOf finds an equal item already in the list, so MediaItem.equals
	 * decides what counts as a duplicate.
	 */
	public void addItemIfAbsent(MediaItem child, List<MediaItem> children) {
		if(children.indexOf(child) == -1) {
			children.add(child);
		}
	}
	
	/**
	 * Adds to the child list the adapter returns for this index, so that list must be the one held
	 * in groups for the item to show up there.
	 */
	private void addItemToGroup(int index, MediaItem item) {
		currentChildren = adapter.getChildren(index);
		String date = dates.get(index);
		dates.set(index, date);
		addItemIfAbsent(item, currentChildren);
	}

	/**
	 * Static bridge to the private removeItem for code outside this class.
	 */
	static void removeItemAt(VideoAlbumActivity activity, int groupPosition, int childPosition) {
		activity.removeItem(groupPosition, childPosition);
	}
	
	/**
	 * Removes one child; if its group becomes empty, the label and the group go too, keeping the
	 * lists parallel, and the notice shows once nothing is left. Removing the only child of group
	 * 1 out of 3 leaves 2 groups, with old group 2 now at index 1.
	 */
	private void removeItem(int groupPosition, int childPosition) {
		currentChildren = adapter.getChildren(groupPosition);
		String date = dates.get(groupPosition);
		dates.set(groupPosition, date);
		currentChildren.remove(childPosition);
		
		if(currentChildren.size() == 0) {
		    dates.remove(groupPosition);
		    groups.remove(groupPosition);
		    if(dates.size()==0 && groups.size()==0){
				Toast.makeText(getApplicationContext(), "No File!", 2000).show();
				noticeView.setVisibility(View.VISIBLE);
			}
		}
		
		adapter.notifyDataSetChanged();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);     
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		if(AppConfig.productName =="SM_UFO"){
			setContentView(R.layout.gx_list_media_sm);
		}else{	
			setContentView(R.layout.gx_list_media);
		}
		String source = getIntent().getStringExtra(SOURCE_EXTRA_KEY);
		if(source != null) {
			sourceActivity = source;
		}
		prefs = new MySharedPreferences(this);
	    savedMode = prefs.getSavedMode();
		activity = this;
		noticeView = (TextView)findViewById(R.id.mnotice);
		listView = (ExpandableListView) findViewById(R.id.LMedia);
		listView.setGroupIndicator(null);
		listView.setOnGroupClickListener(new GroupClickListener());
		listView.setOnChildClickListener(new ChildClickListener());
		listView.setOnItemLongClickListener(new ItemLongClickListener());
		
		// The lists must exist before the adapter is built over them, and the adapter before
		// scanDefaultDirectory, whose second pass reads children through it.
		initLists();
		adapter = new MediaAdapter(this, dates, groups,TYPE_PHOTO);
		listView.setAdapter(adapter);
		scanDefaultDirectory();
		// Groups start collapsed, so getCount equals the group count here; expanding them all
		// matters because GroupClickListener consumes group taps, so a user cannot open a group.
		int groupCount = listView.getCount();
		for (int i=0; i<groupCount; i++){
		    listView.expandGroup(i);
		}

		if(AppConfig.productName =="SM_UFO"){
			cancelImage = (ImageView)findViewById(R.id.cancle_button);
			deleteImage = (ImageView)findViewById(R.id.delete_button);
			selectedAmountView = (TextView)findViewById(R.id.selected_amount);
			cancelImage.setOnClickListener(cancelImageListener);
			deleteImage.setOnClickListener(deleteImageListener);
		}else{
			DisplayMetrics outMetrics = new DisplayMetrics();
			outMetrics = getResources().getDisplayMetrics();
			screenWidth = outMetrics.widthPixels;
			screenHeight = outMetrics.heightPixels;
			topLayout = (RelativeLayout)findViewById(R.id.top);
			borderView = (TextView)findViewById(R.id.border1);
			cancelButton = (TextView)findViewById(R.id.cancle_button);
			deleteButton = (TextView)findViewById(R.id.delete_button);
			checkButton = (TextView)findViewById(R.id.check_button);
			checkButton.setText(StringsFollowLanguage.getString(R.string.select_all));
			cancelButton.setOnClickListener(cancelListener);
			deleteButton.setOnClickListener(deleteListener);
			checkButton.setOnClickListener(checkListener);
			cancelButton.setText(StringsFollowLanguage.getString(R.string.back_string));
			deleteButton.setText(StringsFollowLanguage.getString(R.string.select_string));

			// Margins scale with the screen: 1920x1080 gives interval 32 px and topSpace 10 px
			// after integer division, and the check button gets twice the right margin.
			int interval = screenWidth/60;
			int topSpace = screenHeight/100;

			RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams)cancelButton.getLayoutParams();
			buttonParam.setMargins(interval, topSpace, 0, topSpace);
			cancelButton.setLayoutParams(buttonParam);
			cancelButton.setTextSize(25);

			buttonParam = (RelativeLayout.LayoutParams)deleteButton.getLayoutParams();
			buttonParam.setMargins(0, topSpace, interval, topSpace);
			deleteButton.setLayoutParams(buttonParam);
			deleteButton.setTextSize(25);

			buttonParam = (RelativeLayout.LayoutParams)checkButton.getLayoutParams();
			buttonParam.setMargins(0, topSpace, interval*2, topSpace);
			checkButton.setLayoutParams(buttonParam);
			checkButton.setTextSize(25);

			if(AppConfig.productName =="TRND_LABS"){
				cancelButton.setTextColor(Color.WHITE);
				deleteButton.setTextColor(Color.WHITE);
				checkButton.setTextColor(Color.WHITE);			
			}
		}
		// Paired with the unregisterReceiver call in onDestroy, so each onCreate registration is
		// released once.
		IntentFilter filter = new IntentFilter();
		filter.addAction("CHECKED_AMOUNT_CHANGED_ACTION");
		registerReceiver(receiver, filter);
	}
	class ChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Outside edit mode, an unreadable file gets a prompt, a directory is scanned into the
            // list and anything else is opened; in edit mode the tap flips the child's checked
            // flag and its checkbox together.
            if(!editMode) {
                MediaItem item = (MediaItem)adapter.getChild(groupPosition, childPosition);
                final File file = item.file;
                if(!file.canRead()) {
                    AlertDialog dialog = new AlertDialog.Builder(VideoAlbumActivity.this)
                            .setTitle("Prompt")
                            .setMessage("No right")
                            .setPositiveButton(android.R.string.ok, new NoOpDialogListener(this))
                            .show();
                } else if(file.isDirectory()) {
                    scanDirectory(file);
                } else {
                    openFile(file);
                }
            } else {
                boolean checked = groups.get(groupPosition).get(childPosition).checked;
                groups.get(groupPosition).get(childPosition).checked = !checked;
                groups.get(groupPosition).get(childPosition).checkBox.setChecked(!checked);
            }
            return false;
        }
    }
    /**
     * DeleteItemListener takes the group position first, then the child position.
     */
    private void showDeleteDialog(final int groupPosition, final int childPosition) {

        // The positions are captured when the dialog is built, so they must still be valid when OK
        // is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Prompt!")

                .setMessage(StringsFollowLanguage.getString(R.string.delete_file))
                .setNeutralButton("OK", new DeleteItemListener(this, groupPosition, childPosition))
                .setNegativeButton("Cancle", new CancelDialogListener(this));
        builder.create().show();
    }
    
    final void goBack(){

    	if(sourceActivity.equals("LocalAlbumSelectActivity")){
			startActivityAndFinish(this, LocalAlbumSelectActivity.class);
		}else{
			startActivityAndFinish(this, AlbumSelectActivity.class);
		}
    }
    /**
     * Confirms deleting every checked item; OK runs DeleteSelectedListener and the other button
     * dismisses the dialog.
     */
    final void showDeleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Prompt!")
                .setMessage(StringsFollowLanguage.getString(R.string.delete_file))
                .setNeutralButton("OK", new DeleteSelectedListener(this))
                .setNegativeButton("Cancle", new DismissDialogListener(this));
        builder.create().show();
        
    }
    /**
     * Asks the media scanner to index the video folder path, with no MIME type and no completion
     * callback.
     */
    final void scanMedia(){
    	String[] paths = new String[1];
		paths[0] = getDefaultPath();
		MediaScannerConnection.scanFile(this, paths, null, null);
	}
    
    /**
     * Appends the current count in parentheses to the localised delete string, giving label(3)
     * when three items are checked.
     */
    final String getDeleteLabel(){
    	String deleteLabel = null;
    	deleteLabel = StringsFollowLanguage.getString(R.string.delete_string);
		deleteLabel = StringsFollowLanguage.getString(R.string.delete_string);
		deleteLabel = deleteLabel + "(" + selectedCount + ")";
		return deleteLabel;
	}
    
    public     BroadcastReceiver receiver = new CheckedAmountReceiver(this);
    @Override  
    protected void onDestroy() {  
    	super.onDestroy();
    	unregisterReceiver(receiver);
    }
   
    /**
     * Sends the media-scanner broadcast for one file so the media store can pick it up.
     */
    public void broadcastMediaScan( Context context, String filepath) {
         Intent _intent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
         Uri uri = Uri.fromFile( new File(filepath) );
         _intent.setData(uri);
         context.sendBroadcast(_intent);
     }

	/**
	 * Runs one command through su by writing it and an exit line to the shell's input, then waits
	 * for the shell to end; it returns false if any step throws and true otherwise, whatever the
	 * command's exit status.
	 */
	public static boolean RootCommand(String command) {

		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(command + "\n");
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
    /**
     * Returns the path of the local video folder.
     *
     * @return  filepath
     */
    private String getDefaultPath() {
        File defaultPath;
        String picPath;
        File path;

        // Same folder as scanDefaultDirectory; File drops the trailing slash from the returned
        // path.
        defaultPath = Environment.getExternalStorageDirectory();
        picPath = defaultPath.getPath();
        path = new File(picPath + "/WiFiUFO/UFO_Video/");

        return path.getPath();

    }

    private void scanDefaultDirectory() {
        final File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/WiFiUFO/UFO_Video/");
        scanDirectory(dir);
    }
    /**
     * Makes two passes over the files: the first adds one group per distinct date, the second puts
     * each file into the group with the matching label. A null or empty listing leaves the lists
     * unchanged.
     */
    private void scanDirectory(File pathFile) {
        File[] files = pathFile.listFiles(new MediaFileFilter(this));
        if(files != null && files.length > 0) {
        for(File file : files) {
        	// java.sql.Date.toString gives yyyy-mm-dd, so files modified on the same day in the
        	// default time zone share a group.
        	String dateTemp = new Date(file.lastModified()).toString();
             if (dates.indexOf(dateTemp) == -1) {
            	MediaItem item = new MediaItem();
                item.file = file;
                 addGroup(dateTemp, item);
             }
        }
       
        // The adapter is rebuilt over the same lists before the second pass, which then reaches
        // the children through adapter.getChildren.
        adapter = new MediaAdapter(this, dates, groups, TYPE_PHOTO);
        listView.setAdapter(adapter);
        
        // files were grouped by date above; put each file into its group
        for(File file : files) {
        	String dateTemp = new Date(file.lastModified()).toString();
        	// Linear search for the label; break stops at the first match, since labels are unique
        	// after the first pass.
        	for(int i = 0; i < dates.size(); i++) {
                if(dateTemp.equals(dates.get(i))) {
                    MediaItem item = new MediaItem();
                    item.file = file;
                    addItemToGroup(i, item);
                    break;
                }
            }
        }
        
        }
        // Sits outside the null check, so a missing or empty folder also shows the notice.
        if(dates.size()==0 && groups.size()==0){
			noticeView.setVisibility(View.VISIBLE);
		}
    }
    
    private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> av, View v, int position, long id) {
            // Only acts outside edit mode; when the adapter reports group -1 no dialog opens, but
            // the media rescan still runs. Returning true consumes the long press.
            if(!editMode) {
                int groupPosition = adapter.getGroupPosition(v);
                int childPosition = adapter.getChildPosition(v);

                if(groupPosition != -1) {
                    showDeleteDialog(groupPosition, childPosition);
                }
                scanMedia();
            }
            return true;
        }
    }
    
    public boolean isEditMode() {
        return editMode;
    }
    
	/**
	 * For .avi files in any letter case, the extension becomes ".h264", for example clip.AVI
	 * becomes clip.h264. If that file exists, the built-in player plays it; otherwise any external
	 * video viewer is used.
	 */
	private void openFile(File file) {
		String fileUrl=file.getAbsolutePath();
		String h264Path ;
		if(fileUrl.toLowerCase().endsWith(".avi")){
			// Dropping the last four characters removes .avi, which the lowercase check guarantees
			// is the suffix.
			h264Path = fileUrl.substring(0, fileUrl.length() - 4) + ".h264";
			File h264File = new File(h264Path);
			if(h264File.exists()){
		    	Intent intent = new Intent(this, gxSelectUFOActivity.class);
		    	intent.putExtra(LOCAL_RECORD_PATH_KEY, file.getPath());
		    	// The target's static playback fields are set before startActivity, so they are in
		    	// place when the new activity is created.
		    	gxSelectUFOActivity.apiInit(0);
		    	gxSelectUFOActivity.playRecFile =  h264Path;
		    	gxSelectUFOActivity.isPlayBack =  1;
		    	startActivity(intent);
			}else{
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + file.getPath()), "video/*");
				startActivity(intent);
			}
		}else{
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + file.getPath()), "video/*");
			startActivity(intent);	
		}
    }
    
    public static final String FILE_NAME_KEY = "FILE_NAME_FLAG";
    public static final String LOCAL_RECORD_PATH_KEY = "LOCAL_RECORD_PATH";

    private class GroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;
        }
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in edit mode leaves it: it restores the buttons, hides and clears every child's
		// checkbox, zeroes selectedCount and redraws. Back outside edit mode goes to the source
		// album screen, and every key returns true, so none reaches the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(editMode) {
				editMode= false;
				if(AppConfig.productName =="SM_UFO"){
		    		selectedAmountView.setVisibility(View.INVISIBLE);
					deleteImage.setImageResource(R.drawable.remove);
				}else{
					if(AppConfig.productName =="TRND_LABS"){
						deleteButton.setTextColor(Color.WHITE);
					}else{
						deleteButton.setTextColor(Color.BLUE);
					}
		    		deleteButton.setText(StringsFollowLanguage.getString(R.string.select_string));
		    		cancelButton.setText(StringsFollowLanguage.getString(R.string.back_string));
				}
	    		
	    		for(int i = 0; i < groups.size(); i++) {
	                List<MediaItem> children = groups.get(i);
	                for(int j = 0; j < children.size(); j++) {
	                	children.get(j).checkVisibility = View.GONE;
	                	children.get(j).checked = false;
	                }
	            }
	    		selectedCount = 0;
	    		adapter.notifyDataSetChanged();
				return true;
			} else{
				goBack();
			}
		}
		return true;
	}
	private void startActivityAndFinish(Context context, Class<?> nextActivity){
		Intent intent = new Intent(context, nextActivity);
		startActivity(intent);
		finish();
	}
	/**
	 * Shows selectedCount in the counter view in one layout, or in the delete button label in the
	 * other.
	 */
	final void updateSelectedAmount(){
		if(AppConfig.productName =="SM_UFO"){
			selectedAmountView.setText(String.valueOf(selectedCount));
		}else{
			deleteButton.setText(getDeleteLabel());
		}
	}

	/**
	 * Static bridge to the private deleteRelatedFiles.
	 */
	static void deleteRelatedFilesOf(VideoAlbumActivity activity, String item) {
		activity.deleteRelatedFiles(item);
	}

	// deletes the MP4, AVI and H264 files that share the item's base name
    private void deleteRelatedFiles(String item){
	    // Keeps the text up to and including the last dot, so /a/clip.avi gives /a/clip. and each
	    // extension is then tried in upper and lower case. With no dot, lastIndexOf is -1, the
	    // prefix is empty and the names become bare extensions.
	    String fileName = item.substring(0, item.lastIndexOf(".") + 1);
	    File file = new File(fileName + "MP4");
	    if(file.exists()) {
	        file.delete();
	    }
	    file = new File(fileName + "mp4");
	    if(file.exists()) {
	        file.delete();
	    }
	    file = new File(fileName + "AVI");
	    if(file.exists()) {
	        file.delete();
	    }
	    file = new File(fileName + "avi");
	    if(file.exists()) {
	        file.delete();
	    }
	    file = new File(fileName + "H264");
	    if(file.exists()) {
	        file.delete();
	    }
	    file = new File(fileName + "h264");
	    if(file.exists()) {
	        file.delete();
	    }
	}
}
