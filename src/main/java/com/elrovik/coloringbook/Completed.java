/*
 * Shows the finished artwork screen, where the user can watch the progress bar fill, save, share
 * or remove the watermark. Most outcomes go through ResultHandler by integer message code. The
 * progress timer posts 1006 and 1007, saveArt posts 1001 or -1001, and 1001 may start ShareHelper
 * with the same handler. onCreate must run bindViews before setupViews, because setupViews
 * attaches listeners to the views that bindViews looks up. Watermark state is held in two flags
 * plus a stored per-item boolean under itemId + "_watermark", which the rewarded-ad callback sets
 * to false.
 */
package com.elrovik.coloringbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.o_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import ads.AdManager;
import ads.AdPlacements;
import widget.ClickBinder;

import app.dialog.AdPopupDialog;
import app.playarea.callbacks.ClickListener;
import app.playarea.callbacks.CompletedRunnable;
import app.playarea.callbacks.MultiCallback;
import app.playarea.callbacks.OptionClickListener;

import ads.AdEventListener;

import artview.ArtTracker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.elrovik.coloringbook.Views.OilPaintImageView;
import com.elrovik.coloringbook.item.UINotifyEvent;
import com.elrovik.coloringbook.orm.MyArt;
import com.ironsource.sdk.mediation.R;

import org.greenrobot.eventbus.EventBus;

import share.ShareHelper;

import storage.StorageState;

import util.AdSettings;
import utils.ArtFiles;
import utils.EventLogger;
import utils.PrivacyLogger;
import util.ProgressTracker;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Completed extends AppCompatActivity implements View.OnClickListener {

	public OilPaintImageView paintView;
	public ImageView coverImage;
	public TextView shareButton;
	public TextView saveButton;
	public ClipDrawable progressDrawable;
	public AdPopupDialog progressDialog;
	/**
	 * Read from the launching intent's itemId extra in onCreate; it stays null when there is no
	 * intent, and every path built from it then uses that null.
	 */
	public String itemId;
	/** whether to add watermark to pictures */
	public boolean watermarkEnabled = true;
	/** remove watermark* */
	public boolean watermarkRemoved = false;
	public ImageView removeWatermarkButton; // Remove watermark button
	public ImageView closeAdButton; // Close ad button

	/**
	 * Set by saveArt and read when message 1001 arrives; it decides whether a finished save
	 * continues into a share.
	 */
	public boolean shareOnSave = false;
	/**
	 * Flag passed to each click callback created in setupViews.
	 */
	public final static int defaultFlag = 0;

	/**
	 * Built with the no-argument Handler constructor on the thread that creates the activity, so
	 * its messages are handled on that thread's looper.
	 */
	public final ResultHandler handler = new ResultHandler();
	/**
	 * Decremented before each check in loadPicture: 3 goes to 2 and loads, 2 goes to 1 and loads,
	 * 1 goes to 0 and stops, so at most two attempts run.
	 */
	public int retryCount = 3;


	/**
	 * Uses removeWatermarkButton, closeAdButton, shareButton and saveButton as set by bindViews;
	 * onCreate calls it only afterwards.
	 */
	public final void setupViews() {
		removeWatermarkButton.setOnClickListener(this);
		closeAdButton.setOnClickListener(this);

		findViewById(R.id.completed_menu_layout).setVisibility(View.GONE);
		((TextView)findViewById(R.id.completed_menu_title)).setText(R.string.share_picture);

		CardView actionButton = (CardView)findViewById(R.id.action_button);
		new ClickBinder().bind(actionButton, new MultiCallback(this,defaultFlag));
		
		shareButton.setOnClickListener(new ClickListener(this,defaultFlag));
		saveButton.setOnClickListener(new OptionClickListener(this,defaultFlag));
		ImageView bar = (ImageView) findViewById(R.id.progress_bar);
		// The bar's drawable must be a ClipDrawable, whose level from 0 to 10000 sets how much of
		// it is drawn; it starts empty here.
		progressDrawable = (ClipDrawable) bar.getDrawable();
		progressDrawable.setLevel(0);
		// fills the progress bar step by step, then reveals the result layout
		final Timer progressTimer = new Timer();
		// The timer runs on its own thread, so it only reads view state and posts 1006 and 1007,
		// leaving view changes to the handler. The first tick comes after 1 ms, then one every 10
		// ms. Each tick asks for the current level plus 100, so starting from 0 it takes 100
		// updates to pass 10000, after which the timer cancels itself.
		progressTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				int level  = progressDrawable.getLevel();
				if (level <= 10000) {
					Message hMessage=Message.obtain();
					hMessage.what=1006;
					hMessage.arg1=level+100;
					handler.sendMessage(hMessage);
					// From level 8000 on, 1007 is requested while the result layout is still
					// invisible; once the handler has made it visible, no more 1007 messages are
					// sent.
					if (level >= 8000 && findViewById(R.id.art_progress_layout).getVisibility() == View.INVISIBLE) {
						handler.sendEmptyMessage(1007);
					}
				} else {
					progressTimer.cancel();
					progressTimer.purge();
				}
			}
		}, 1, 10);

		
	}

	
	
	public final void bindViews(){

		paintView = (OilPaintImageView) findViewById(R.id.completed_art_view);
		coverImage = (ImageView) findViewById(R.id.canvas_cover_image_view);

		shareButton = (TextView) findViewById(R.id.share_button);
		saveButton = (TextView) findViewById(R.id.save_button);
		removeWatermarkButton = (ImageView)findViewById(R.id.completed_removewatermark);
		closeAdButton = (ImageView)findViewById(R.id.completed_close_ad_button);

		LinearLayout progress=(LinearLayout)findViewById(R.id.layout_progress);

		// Ad-free users never see the progress layout; otherwise it gets the banner.
		if(AdSettings.isAdFree(this)){
			progress.setVisibility(View.GONE);
		}
		else {
			AdManager.showBanner(this,progress);
		}
	}

	
	
	/**
	 * Loads the item's SVG into paintView together with its saved fill data. A null stream makes
	 * the method call itself again, bounded by retryCount.
	 */
	public final void loadPicture() {
		retryCount--;
		if (retryCount <= 0) {
			return;
		}

		ByteArrayInputStream inputstream = ArtFiles.toByteStream(o_2.svgPath(this, itemId));
		if(inputstream == null){
			loadPicture(); // Call the Load Picture method
			return;
		};

		// These stay empty strings when no saved MyArt exists for the item, so loadArt receives
		// empty fill and color data.
		String painting = "";
		String pickColor = "";
		String allSortColor = "";
		MyArt art = o_2.findArt(itemId);
		if(art != null){
			// initialize painting data
			pickColor = art.getPickColor();
			allSortColor = art.getAllSortColor();
			painting = art.getFilledIds();
		}
		
		// The second argument is always true here; the callback receives the saved fills, the
		// sorted color list and 1.
		paintView.loadArt(inputstream, true, painting, pickColor, new ads.MultiCallback(this, painting, allSortColor, 1));
	}

	
	/**
	 * Shows the progress dialog and stores share in shareOnSave for message 1001. Each branch here
	 * posts 1001 or -1001 itself, except the exportImage branch, which hands the handler to
	 * paintView.
	 */
	public final void saveArt(boolean share) {
		progressDialog.show();
		progressDialog.setCancelable(true);
		shareOnSave = share;

		//save images
		String imgFile = ArtFiles
				.getImagePath(itemId);
		File file = new File(imgFile);
		// The saved image is rewritten when it is missing or when a watermark was just removed, so
		// the file matches the current watermarkEnabled.
		if(!file.exists() || watermarkRemoved){
			ArtFiles.saveImage(this, imgFile, itemId,watermarkEnabled);
		}

		// With no available storage, 1001 is posted at once, so the user still sees the
		// save-finished toast and any pending share runs.
		if ((!StorageState.isAvailable())) {
			handler.sendEmptyMessage(1001);
			return;
		}
		try {
			String destPath = ArtFiles
					.getDestPath(itemId);
			String sourcePath = o_2.exportPath(this, itemId);
			file = new File(sourcePath);

			// Same rule for the export: regenerate it when it is missing or after a watermark
			// removal. Otherwise reuse the export and copy it to the destination only if that file
			// is absent.
			if (!file.exists() || watermarkRemoved) {
				if (paintView == null) {
					handler.sendEmptyMessage(1001);
					return;
				}
				paintView.exportImage(getApplication(), handler, itemId,
						o_2.exportPath(this, itemId),watermarkEnabled);
			} else {
				File destFile = new File(destPath);
				if (!destFile.exists()) {
					ArtFiles.copyFile(this,
							o_2.exportPath(this, itemId), itemId);
				}
				handler.sendEmptyMessage(1001);
			}
		}  catch (Exception e) {
			e.printStackTrace();
			// Any failure becomes -1001 carrying the exception message; the handler logs that
			// message and then posts 1001.
			Message hMessage = Message.obtain();
			hMessage.what = -1001;
			hMessage.obj = e.getMessage();
			handler.sendMessage(hMessage);
		}
	}

	
	

	
	// Facebook share callback
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 64207 is handled. The share counts as finished, posting 1002, only
		// when the result is OK, the extras hold the RESULT_ARGS bundle, didComplete is true and
		// no completionGesture key is present.
		switch (requestCode) {
		case 64207: {
			if (resultCode == Activity.RESULT_OK && data != null
					&& data.getExtras() != null) {
				Bundle results = data.getExtras();
				if (results
						.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
					Bundle data2 = results
							.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
					if (data2.containsKey("didComplete")
							&& data2.getBoolean("didComplete")) {
						if (!data2.containsKey("completionGesture")) { // Completion without Cancel-Complete Directly
							handler.sendEmptyMessage(1002);
						}
					}
				}
			}
			break;
		}
		default: {
			
			break;
		}
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String permissions[],
	                                       int[] grantResults) {
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		// Only the first grant result is checked; request code 0 saves, 1 saves and then shares,
		// and any other code does nothing.
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if(requestCode == 0){
				saveArt(false);
			}
			else if(requestCode == 1){
				saveArt(true);
			}
		}
	}


	public final class ResultHandler extends Handler {

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			Completed completed = Completed.this;
			// Every message dismisses progressDialog first when it exists, whatever its code.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			switch (msg.what) {
			// -10011 and -1001 both log their error text and then post 1001, so the flow still
			// ends with the toast and the optional share.
			case -10011: {
				EventLogger.logEvent("pic_finish_save_error", " ArtView WHAT_SAVE_VIDEO_ERROR:" + msg.obj);
				handler.sendEmptyMessage(1001);
				break;
			}
			case 1: {
				// Sent 1 s after onCreate, and only if storage was available then. Each message
				// gets a new single-thread pool, shut down so its thread ends after the task.
				ExecutorService pool = Executors.newFixedThreadPool(1);
				pool.submit(new CompletedRunnable(completed));
				pool.shutdown();
				break;
			}

			case 10011: {
				// 10011 clears watermarkRemoved so the next save reuses the existing files, logs
				// the save and continues as 1001.
				watermarkRemoved = false;
				EventLogger.logEvent("pic_finish_save", itemId);
				handler.sendEmptyMessage(1001);
				break;
			}

			case -1001: {
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				EventLogger.logEvent("pic_finish_save_error", " download file error:" + msg.obj);
				handler.sendEmptyMessage(1001);
				break;
			}

			case -1002: {
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				EventLogger.logEvent("unexpected", " share file error:" + msg.obj);
				break;
			}

			case 1001: {
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				// Clearing watermarkRemoved here means only the first save after a watermark
				// removal regenerates the files. Sharing needs shareOnSave and an activity that is
				// not finishing; ShareHelper gets the same handler and the current
				// watermarkEnabled.
				watermarkRemoved = false;
				Toast.makeText(completed, R.string.save_finish, Toast.LENGTH_SHORT).show();
				if(shareOnSave && !isFinishing()){
					ShareHelper shareHelper = new ShareHelper();
					shareHelper.activity = completed;
					shareHelper.itemId = itemId;
					shareHelper.handler = handler;
					shareHelper.watermarkEnabled = watermarkEnabled;
					shareHelper.share();
				}
				break;
			}

			case 1004: {
				// 1004 only records the share-tip flag as "1".
				PrivacyLogger.putString(completed, "sp:share:tip", "1");
				break;
			}

			case 1005: {
				try {
					EventLogger.logEvent("pic_continue", itemId);
					// The 0 event is posted only while sp:rate:us is unset and sp:year:month:day
					// differs from o_2.dateKey(), ignoring case. A missing value differs.
					if (PrivacyLogger.getString(completed, "sp:rate:us") == null) {
						String time = PrivacyLogger.getString(completed,"sp:year:month:day");
						if ((time == null || !time.equalsIgnoreCase(o_2.dateKey())) ) {
							EventBus.getDefault().post(new UINotifyEvent(0));
						}
					}
					// Updates 1 and 3 go to ProgressTracker before leaving.
					// removeCallbacksAndMessages(null) drops every pending runnable and message on
					// this handler, such as the delayed 1 or the interstitial post, so none of
					// them runs after finish.
					ProgressTracker.getInstance().update(1);
					ProgressTracker.getInstance().update(3);
					handler.removeCallbacksAndMessages(null);
					if(paintView!=null){
						paintView.recycle();
					}
					Completed.this.finish();
				}catch (Exception e){
					e.printStackTrace();
					Completed.this.finish();
				}
				break;
			}

			case 1006: {
				if(progressDrawable != null){
					// 1006 carries the level the timer computed in arg1.
					progressDrawable.setLevel(msg.arg1);
					}
				break;
			}

			case 1007: {
				// 1007 reveals the shade and result layouts with the slide_left_out animation;
				// once they are visible, the timer stops requesting 1007.
				Animation myAnimation = AnimationUtils.loadAnimation(
						Completed.this, R.anim.slide_left_out);
				RelativeLayout shader = (RelativeLayout) findViewById(R.id.art_shade_view);
				LinearLayout progressLayout = (LinearLayout) findViewById(R.id.art_progress_layout);
				shader.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.VISIBLE);
				shader.setAnimation(myAnimation);
				progressLayout.setAnimation(myAnimation);
				break;
			}

			case 1002: {
				EventLogger.logEvent("pic_share", itemId);
				break;
			}
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.completed_removewatermark){
			EventLogger.logEvent("video_click", AdPlacements.videoReward);
			// Without a ready rewarded ad, none is shown and a failure toast appears instead.
			if (!AdManager.isRewardedReady()) {
				Toast.makeText(Completed.this, R.string.ad_load_fail, Toast.LENGTH_SHORT).show();
				EventLogger.logEvent("video_fail", "ad load failed:" + AdPlacements.videoReward);
				return;
			}

			AdManager.showRewarded(Completed.this, new AdEventListener() {
				@Override
				public void onResult(int result, String errorMsg) {
					if (result == 1) {
						// Persisting false under itemId + "_watermark" keeps the button hidden on
						// the next onCreate. watermarkRemoved makes the next saveArt rewrite both
						// files without the watermark.
						PrivacyLogger.putBoolean(Completed.this,itemId+"_watermark",false);  
						watermarkEnabled = false;
						watermarkRemoved = true;
						removeWatermarkButton.setVisibility(View.GONE);

						EventLogger.logEvent("watermark_remove_success", itemId);
					} else {
						EventLogger.logEvent("video_cancel", AdPlacements.videoReward);
					}
				}

				@Override
				public void onImpression(String msg) {
					EventLogger.logEvent("video_impression", AdPlacements.videoReward);
				}
			}, AdPlacements.videoReward);
		}
		else if(id == R.id.completed_close_ad_button){
			// Deactivates paintView's tracker when one is present and hides the button; the
			// tracker itself is kept until onDestroy releases it.
			ArtTracker tracker = paintView.tracker;
			if (tracker != null) {
				tracker.setActive(false);
			}
			closeAdButton.setVisibility(View.GONE);
		}
	}

	
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_completed_art);
		boolean hasAd = false;
		// An exception anywhere in this block is caught and ignored, so setup stops at that step
		// and the later steps are skipped.
		try{
			hasAd = AdManager.shouldShowInterstitial(this);
			if(hasAd){
				// The interstitial is posted 50 ms later on the handler, so the setup below runs
				// first; a 1005 message before then would remove the post.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						AdManager.showInterstitial(Completed.this, new AdEventListener() {
									@Override
									public void onResult(int result, String errorMsg) {
										EventLogger.logSimpleEvent("ad_interstitial_finish");
									}
								}, AdPlacements.pictureInterstitial);
					}
				}, 50);
			}
			bindViews();
			progressDialog = new AdPopupDialog(this);

			Intent intent = getIntent();
			if (intent != null) {
				itemId =intent.getStringExtra("itemId");
				String imgFile = o_2.previewPath(this,itemId);

				// Skipping both memory and disk caches makes Glide read the preview file fresh
				// each time, so a just-written preview is never replaced by a cached copy.
				com.bumptech.glide.Glide.with(this)
						.load(imgFile)
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.into(coverImage);
				if(StorageState.isAvailable()){
					// Message 1 is scheduled only if storage is available at this moment.
					handler.sendEmptyMessageDelayed(1, 1000);
				}
			}

			EventLogger.logEvent("pic_finish", itemId);
			this.setupViews();
			String key = itemId+"_watermark";
			// The stored flag defaults to true, so a new item shows the remove-watermark button
			// unless o_2.M0 returns true; with no intent, for example, the key becomes
			// "null_watermark".
			boolean add = PrivacyLogger.getBoolean(this,key, true);
			if (!add || o_2.M0(this)) {
				removeWatermarkButton.setVisibility(View.GONE);
				watermarkEnabled = false;
			} else {
				removeWatermarkButton.setVisibility(View.VISIBLE);
				watermarkEnabled = true;
			}
		}catch (Exception e){
		}
	}
	
	@Override
	public final void onDestroy() {
		// Releases the tracker and recycles paintView, then nulls both fields, so later handler
		// messages skip paintView and progressDialog; System.gc only requests a collection.
		super.onDestroy();
		if(paintView!=null){
			ArtTracker tracker = paintView.tracker;
			if (tracker != null) {
				try {
					tracker.release();
					paintView.tracker = null;
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
			paintView.recycle();
		}
		paintView = null;
		progressDialog = null;
		System.gc();
	}
}
