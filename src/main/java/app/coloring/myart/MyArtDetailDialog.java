/*
 * Full-screen dialog for one saved artwork, offering save, share, restart, delete and watermark
 * removal. onCreate shows a Glide preview, registers with EventBus, wires the menu buttons to
 * onClick and, for finished art, loads the svg through retryLoad and decides whether the stamp
 * button shows. Saving runs through saveArt, which writes the image and then either posts 1001 at
 * once or hands the handler to paintView.exportImage; the handler's switch turns every result into
 * toasts, logging, dismissal or sharing. The handler, paintView and the EventBus registration are
 * shared state that dismiss tears down.
 */
package app.coloring.myart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.o_2;

import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.Views.OilPaintImageView;
import com.elrovik.coloringbook.item.DataResponseEvent;
import com.elrovik.coloringbook.orm.MyArt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ironsource.sdk.mediation.R;

import ads.AdManager;
import ads.AdPlacements;
import callbacks.ArtDeleteListener;
import callbacks.AutoPlayListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import share.ShareHelper;

import java.io.ByteArrayInputStream;
import java.io.File;

import utils.ArtFiles;
import utils.EventLogger;
import utils.PrivacyLogger;
import util.PermissionUtil;

import listeners.IndexedClickListener;

import org.greenrobot.eventbus.ThreadMode;

import app.dialog.AdPopupDialog;
import app.dialog.MessageDialog;

import net.NetworkUtils;

public final class MyArtDetailDialog extends Dialog implements View.OnClickListener {
    /**
     * Notified by MyArtDialogCallback after a confirmed delete; may be null.
     */
    public final ArtDeleteListener callback;
    /**
     * Filled region ids taken from the stored MyArt in retryLoad; case 6002 treats an empty value
     * as no fills and calls resetFill.
     */
    public String filledIds = "";
    /**
     * Stays null until retryLoad finds a MyArt record.
     */
    public String allSortColors;
    public final String itemId;
    /**
     * Selects the finished layout (save, share, stamp) or the unfinished one, where the play
     * button reopens PlayArea.
     */
    public final boolean isFinished;
    /**
     * Set true by WatermarkRemoveCallback so the next saveArt rewrites the image and re-records
     * the export even when those files already exist; cleared by 10011 and 1001.
     */
    public boolean needReDrawPatterns = false;
    public ImageView stampImg;
    /**
     * Whether the watermark is drawn into saved output; onCreate sets it from the item's stored
     * flag and WatermarkRemoveCallback clears it.
     */
    public boolean isNeedStamp = true;
    /**
     * Shown by saveArt and closed at the start of every handler message.
     */
    public final AdPopupDialog progressDialog;
    public OilPaintImageView paintView;
    public final Activity activity;
    public String thumbPath = "";
    // attempts left to reload the preview svg when its content comes back empty.
    public static final int ZERO = 0;
    /**
     * retryLoad decrements before checking, so from 3 it loads at counts 2, 1 and 0 and stops at
     * -1, giving at most three attempts over the dialog's lifetime, since nothing resets it.
     */
    public int retryCount = 3;

    /**
     * Views are not touched here; onCreate builds them. The progress dialog is created now so
     * saveArt can show it at any time.
     */
    public MyArtDetailDialog(Activity activity, String itemId, boolean isFinished, ArtDeleteListener callback) {
        super(activity, R.style.coloring_FullScreenDialogTheme_temp);
        this.activity = activity;
        this.itemId = itemId;
        this.isFinished = isFinished;
        this.callback = callback;
        progressDialog = new AdPopupDialog(activity);
    }

    /**
     * A no-argument Handler binds to the Looper of the thread creating the dialog, so every case
     * runs on that thread and may touch views.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            //dismiss current progress
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            switch (message.what) {
                // Code 0 only closes the dialog.
                case 0:
                    dismiss();
                    return;
                // Polls every 200 ms until a rewarded ad is ready, then shows the stamp button.
                // dismiss removes 6001, which ends the loop.
                case 6001:
                    if (AdManager.isRewardedReady()) {
                        stampImg.setVisibility(View.VISIBLE);
                    } else {
                        sendEmptyMessageDelayed(6001, 200);
                    }
                    break;
                // Applies the fills read by retryLoad and starts playback. The autoplay listener
                // is set before play so the view becomes visible once playback begins; player is
                // null until the art has loaded.
                case 6002:
                    try {
                        if (paintView != null) {
                            if (!"".equals(filledIds) && !"".equals(allSortColors)) {
                                paintView.setFilledIds(filledIds);
                                paintView.setAllSortColors(allSortColors);
                            } else {
                                paintView.resetFill();
                            }
                            paintView.setAutoPlayListener(new AutoPlayListener() {
                                @Override
                                public void onAutoPlay() {
                                    if (paintView != null) paintView.setVisibility(View.VISIBLE);
                                }
                            });
                            if (paintView.player != null) {
                                //load finished
                                paintView.player.play(true);
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    break;
                // An export failure is logged with its message and then still goes to 1001, so the
                // user sees the save toast and the dialog closes.
                case -10011:
                    EventLogger.logEvent("pic_finish_save_error", "MyArtView WHAT_SAVE_VIDEO_ERROR:" + message.obj);
                    sendEmptyMessage(1001);
                    break;
                // Clearing the flag lets a later save reuse the files just written.
                case 10011:
                    //save complete.
                    needReDrawPatterns = false;
                    EventLogger.logEvent("pic_finish_save", itemId);
                    sendEmptyMessage(1001);
                    break;
                // Final step of every successful save path: toast, close, then share when saveArt
                // was called with autoOpen true.
                case 1001:
                    //Completely successful
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    needReDrawPatterns = false;
                    Toast.makeText(getContext(), R.string.coloring_myart_save_success, Toast.LENGTH_SHORT).show();
                    dismiss();
                    // dismiss does not reset shareAfterComplete, so the value set by saveArt is
                    // still read here.
                    if (shareAfterComplete) {
                        //share art...
                        ShareHelper task = new ShareHelper();
                        // dismiss() has just cleared the dialog's field, so the task gets this
                        // handler itself.
                        Handler handler = this;
                        // The watermark state at this moment decides whether the shared output
                        // carries the stamp.
                        boolean isNeedStamp = MyArtDetailDialog.this.isNeedStamp;
                        //set params
                        task.activity = activity;
                        task.itemId = itemId;
                        task.handler = handler;
                        task.watermarkEnabled = isNeedStamp;
                        task.share();
                    }
                    break;
                // Sent by saveArt's catch with the exception message in obj; unlike 1001 the
                // dialog stays open.
                case -1001:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    EventLogger.logEvent("pic_finish_save_error", "MyArtView WHAT_SAVE_FAIL:" + message.obj);
                    break;
                // A sharing error is logged and the dialog closes.
                case -1002:
                    EventLogger.logEvent("unexpected", "MyArDetail share file error:" + message.obj);
                    dismiss();
                    break;
                // Records the share event under the item id.
                case 1002:
                    String itemName = itemId;
                    EventLogger.logEvent("pic_share", itemName);
                    break;
            }
        }
    };

    //reload the file.
    public final void retryLoad() {
        // Decrementing first means each call, recursive ones included, uses up one attempt.
        retryCount--;
        if (retryCount < ZERO) {
            return;
        }
        // After dismiss, paintView is null, so no load happens.
        if (paintView != null) {
            Context context = getContext();
            String path = o_2.svgPath(context, itemId);
            ByteArrayInputStream inputStream = ArtFiles.toByteStream(path);
            // A null stream triggers another attempt immediately; the count bounds the recursion.
            if (inputStream == null) {
                retryLoad();
                return;
            }
            // Stays empty when no MyArt record exists for the item.
            String pickColorStr = "";
            //set the filledIds.
            MyArt myArt = o_2.findArt(itemId);
            if (myArt != null) {
                pickColorStr = myArt.getPickColor();
                filledIds = myArt.getFilledIds();
                allSortColors = myArt.getAllSortColor();
            }

            // The listener gets this dialog and index 1, and is passed to loadArt with the stream,
            // fills and pick color.
            IndexedClickListener pickListener = new IndexedClickListener(this, 1);
            paintView.loadArt(inputStream, true, filledIds, pickColorStr, pickListener);
        }
    }

    //whether to share once the save completes.
    public boolean shareAfterComplete = false;
    public String filePath = "";

    /**
     * autoOpen true shares after saving. The image file is written first, then, when online, a
     * video export is reused, recorded, or skipped; every branch ends in a handler message that
     * closes the progress dialog.
     */
    public final void saveArt(boolean autoOpen) {
        progressDialog.show();
        // Cancelable so the user can back out while a long export runs.
        progressDialog.setCancelable(true);
        shareAfterComplete = autoOpen;
        filePath = ArtFiles.getImagePath(itemId);
        File svgFile = new File(filePath);
        // A first save writes the missing file; after watermark removal the file exists but
        // needReDrawPatterns forces a rewrite without the stamp.
        if (!svgFile.exists() || needReDrawPatterns) {
            // needReDrawPatterns if the watermark change we need to redraw the SVG.
            ArtFiles.saveImage(activity, filePath, itemId, isNeedStamp);
        }
        // Offline, only the image is saved and the flow finishes through 1001.
        if (!NetworkUtils.isConnected()) {
            handler.sendEmptyMessage(1001);
            return;
        }
        try {
            //create video file.
            thumbPath = ArtFiles.getDestPath(itemId);
            String outputPath = o_2.exportPath(activity, itemId);
            File videoFile = new File(outputPath);
            // An existing export is reused only when no redraw is pending; otherwise it is
            // recorded again below.
            if (videoFile.exists() && !needReDrawPatterns) {
                //create the thumb if it is missing.
                File file = new File(thumbPath);
                if (!file.exists()) {
                    // Only the missing thumb is rebuilt, from the existing export.
                    ArtFiles.copyFile(activity, o_2.exportPath(activity, itemId), itemId);
                }
                handler.sendEmptyMessage(1001);
            } else if (paintView == null) {
                handler.sendEmptyMessage(1001);
            } else {
                //record the video from the svg
                Handler thisHandler = handler;
                Application app = activity.getApplication();
                String videoPath = o_2.exportPath(activity, itemId);
                // The progress dialog stays up until a message arrives on the handler passed here.
                paintView.exportImage(app, thisHandler, itemId, videoPath, isNeedStamp);
            }

        } catch (Exception err) {
            err.printStackTrace();
            Message msg = Message.obtain();
            msg.what = -1001;
            msg.obj = err.getMessage();
            handler.sendMessage(msg);
        }
    }

    /**
     * Tears down the shared state: EventBus registration, queued messages, the handler field, the
     * paint view and its player.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        // Stops onDataConsumer from receiving further save commands.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Only close, poll and playback messages are dropped; save results still queued are
            // delivered to the handler object itself.
            handler.removeMessages(0);
            handler.removeMessages(6001);
            handler.removeMessages(6002);
            // A second dismiss skips this block because the field is now null.
            handler = null;

        }
        //release the memory.
        if (paintView != null) {
            // Recycling before release frees the view's memory even if player release throws; that
            // error is printed and teardown continues.
            paintView.recycle();
            if (paintView.player != null) {
                try {
                    paintView.player.release();
                    paintView.player = null;
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
            paintView = null;
        }
        // Requests a collection after dropping the view and player references.
        System.gc();

    }

    /**
     * Routes each menu button by view id; any exception is printed and the dialog stays as it was.
     */
    @Override
    public final void onClick(View v) {
        try {
            int id = v.getId();
            // A finished item saves only if the permission check allows it. An unfinished item
            // closes this dialog and opens PlayArea with its REQUEST_CODE.
            if (id == R.id.menu_play) {
                if (isFinished) {
                    if (!PermissionUtil.check(activity, 0)) return;
                    saveArt(false);
                } else {
                    //unfinished thumb
                    EventLogger.logEvent("pic_click", itemId);
                    EventLogger.logEvent("my_art_continue");
                    // Closing before starting PlayArea frees the paint view before the new screen
                    // loads.
                    dismiss();
                    Intent intent = new Intent(activity, PlayArea.class);
                    intent.putExtra("itemId", itemId);
                    activity.startActivityForResult(intent, PlayArea.REQUEST_CODE);
                }
            } else if (id == R.id.menu_stamp) {
                // The stamp button acts only while a watermark is applied. Without a ready
                // rewarded ad, the user gets a wait toast instead.
                if (isNeedStamp) {
                    if (AdManager.isRewardedReady()) {
                        //show ad first
                        String placement = AdPlacements.videoReward;
                        // WatermarkRemoveCallback applies the reward result to this dialog.
                        WatermarkRemoveCallback callback = new WatermarkRemoveCallback(this);
                        AdManager.showRewarded(activity, callback, placement);
                    } else {
                        Toast.makeText(activity, R.string.coloringint_wait, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (id == R.id.menu_restart) {
                MessageDialog dialog = new MessageDialog(activity, activity.getString(R.string.myArt_restart_alert));
                boolean onConfirm = false;
                // false selects the restart branch of MyArtDialogCallback.
                MyArtDialogCallback callback = new MyArtDialogCallback(this, onConfirm);
                dialog.session = callback;
                dialog.show();
            } else if (id == R.id.menu_share) {
                // Permission check code 1 guards share; it saves with autoOpen true.
                if (PermissionUtil.check(activity, 1)) saveArt(true);
            } else if (id == R.id.menu_delete) {
                // delete file
                MessageDialog dialog = new MessageDialog(activity, activity.getString(R.string.myArt_delete_alert));
                // true selects the delete branch.
                boolean onConfirm = true;
                MyArtDialogCallback callback = new MyArtDialogCallback(this, onConfirm);
                dialog.session = callback;
                dialog.show();
            } else if (id == R.id.close) {
                dismiss();
            }

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Builds the layout, shows the preview, wires the buttons and, for finished art, sets up the
     * save/share styling and the watermark state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myart_detail_dialog);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        //event call.
        EventBus.getDefault().register(this);
        paintView = findViewById(R.id.image);
        // A hardware layer is used for the paint view's drawing.
        paintView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //glide create thumb....
        Context context = getContext();
        String primaryPath = o_2.previewPath(context, itemId);
        // The memory cache is skipped so a rewritten preview file is shown instead of a stale
        // copy; disk caching stays automatic.
        Glide.with(context).load(primaryPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(paintView);
        stampImg = findViewById(R.id.menu_stamp);
        FrameLayout shareMenu = findViewById(R.id.menu_share);
        FrameLayout playLayout = findViewById(R.id.menu_play);
        TextView playText = findViewById(R.id.menu_play_txt);
        ImageView vipImg = findViewById(R.id.menu_play_vip);
        playLayout.setOnClickListener(this);
        shareMenu.setOnClickListener(this);
        findViewById(R.id.menu_restart).setOnClickListener(this);
        findViewById(R.id.menu_delete).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        if (isFinished) {
            //init state.
            playText.setText(R.string.coloringapp_share);
            //rounded blue background
            int cornerRadius = EventLogger.dpToPx(activity, 20.0F);
            GradientDrawable colorDrawable = new GradientDrawable();
            colorDrawable.setColor(Color.parseColor("#347fd4"));
            colorDrawable.setCornerRadius(cornerRadius);
            vipImg.setVisibility(View.VISIBLE);
            playLayout.setBackground(colorDrawable);
            // Offline, the view keeps only the Glide preview and the svg is not loaded.
            if (NetworkUtils.isConnected()) {
                //load the svg preview.
                retryLoad();
            }
            //stamp flags
            Activity activity = this.activity;
            // Per-item key such as "abc_watermark" for item "abc"; the default true means the
            // watermark stays until WatermarkRemoveCallback stores false.
            String k = itemId + "_watermark";
            boolean v = PrivacyLogger.getFlag(activity, k, true);
            // Either a stored false or o_2.M0 returning true hides the stamp and drops the
            // watermark from saves.
            if (!v || o_2.M0(getContext())) {
                isNeedStamp = false;
                //ad is removed.
                stampImg.setVisibility(View.GONE);
            } else {
                isNeedStamp = true;
                //NEED AD.
                stampImg.setVisibility(View.VISIBLE);
                // Stamp clicks are handled only in this branch, where the stamp starts visible.
                stampImg.setOnClickListener(this);
            }
        } else {
            // Unfinished art cannot be shared, so the share entry and its icon are hidden.
            vipImg.setVisibility(View.GONE);
            shareMenu.setVisibility(View.GONE);
        }
        //banner ad for myart dialog.
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        // The banner is shown only when the layout provides a container.
        if (linearLayout == null) return;
        AdManager.showBanner(activity, linearLayout);
    }

    // 4: save, 5: save and share
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent responseEvent) {
        // Other commands are ignored; the MAIN thread mode lets saveArt touch views and the
        // progress dialog.
        int cmd = responseEvent.getCmd();
        if (cmd == 5) {
            saveArt(true);
        } else if (cmd == 4) {
            saveArt(false);
        }
    }
}
