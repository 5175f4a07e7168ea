package com.elrovik.coloringbook;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.o_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.elrovik.coloringbook.Views.OilPaintImageView;
import com.elrovik.coloringbook.http.RequestClient;
import com.elrovik.coloringbook.orm.MyArt;

import java.io.File;
import java.io.FileInputStream;

import actions.ActionHandler;
import adapter.ColorAdapter;
import ads.AdManager;
import ads.AdPlacements;
import app.playarea.callbacks.AnimatorEndListener;
import app.playarea.callbacks.HintBitmapUpdater;
import app.playarea.callbacks.HintListener;
import app.playarea.callbacks.InterstitialCloseListener;
import app.playarea.callbacks.PlayAreaResetTask;
import app.playarea.callbacks.ResultDispatcher;
import app.playarea.callbacks.TouchBlocker;
import download.Downloader;
import painting.PaintModel;
import settings.AppSettings;
import utils.ClickFeedback;
import utils.PrivacyLogger;
import utils.WorkStore;

/**
 * The colouring screen for the picture named by the extra "itemId". The SVG is read from its file,
 * or first downloaded from the content server; the fills, colour and palette order are kept in the
 * picture's MyArt, "inprogress" until the last region is painted, then "completed" and Completed
 * opens. handler takes: 5001 load percent, 5002 download failed, 5003 downloaded, 5005 loaded,
 * 6003 daily gift due, 6004 banner, 8001/8002 show/hide loading, 8003 save. Leaving shows an
 * interstitial first when one is loaded.
 */
public class PlayArea extends AppCompatActivity {
    public static final int REQUEST_CODE = 1111;
    public OilPaintImageView paintView;
    public RecyclerView colorList;
    public ColorAdapter colorAdapter;
    public String selectedColor;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public TextView hintCountText;
    public ProgressBar progressBar;
    public View rewardBadge;
    public boolean rewardEnabled;
    public String imageName;
    public MyArt currentWork;
    public boolean loaded;
    public boolean destroyed;
    public int retryCount;
    public View loadingLayout;
    public TextView loadingText;
    public Handler uiHandler;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5001:
                    loadingText.setText(msg.arg1 + "%");
                    break;
                case 5002:
                    loadImage(true);
                    break;
                case 5003:
                    loadImage(false);
                    break;
                case 5005:
                    loadingLayout.setVisibility(View.GONE);
                    if (selectedColor == null || selectedColor.isEmpty()) colorAdapter.select(0);
                    break;
                case 6003:
                    if (!o_2.dateKey().equals(PrivacyLogger.getString(PlayArea.this, "sp:gift:day"))) {
                        findViewById(R.id.dailyGiftIcon).setVisibility(View.VISIBLE);
                    }
                    break;
                case 6004:
                    AdManager.showBanner(PlayArea.this, (LinearLayout) findViewById(R.id.banner_layout));
                    break;
                case 8001:
                case 8002:
                    loadingLayout.setVisibility(msg.what == 8001 ? View.VISIBLE : View.GONE);
                    break;
                case 8003:
                    saveWork();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_area);
        ClickFeedback.instance.context = getApplicationContext();
        imageName = getIntent().getStringExtra("itemId");
        paintView = findViewById(R.id.paint_view);
        colorList = findViewById(R.id.color_list);
        hintCountText = findViewById(R.id.hint_count);
        progressBar = findViewById(R.id.progress_bar);
        rewardBadge = findViewById(R.id.reward_badge);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingText = findViewById(R.id.loading_text);
        loadingLayout.setOnTouchListener(new TouchBlocker());
        final LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorList.setLayoutManager(layout);
        colorAdapter = new ColorAdapter(paintView.colors, new HintListener(this, 0));
        colorList.setAdapter(colorAdapter);
        colorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                firstVisiblePosition = layout.findFirstVisibleItemPosition();
                lastVisiblePosition = layout.findLastVisibleItemPosition();
            }
        });
        ActionHandler.bind(findViewById(R.id.hint_button), new HintListener(this, 0));
        ActionHandler.bind(findViewById(R.id.play_button), new HintListener(this, 1));
        findViewById(R.id.dailyGiftIcon).setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            PrivacyLogger.putString(this, "sp:gift:day", o_2.dateKey());
            showHintReward(1);
        });
        paintView.onFill = this::onFill;
        AppSettings.showBanner = !o_2.M0(this);
        int hint = o_2.z0().getHint();
        hintCountText.setText(o_2.M0(this) ? "\u221e" : hint <= 0 ? "+" : String.valueOf(hint));
        uiHandler = handler;
        loadImage(false);
    }

    /**
     * Loads the picture from its file, downloading it first when it is missing or refetch is set.
     * After three tries the screen closes.
     */
    public void loadImage(boolean refetch) {
        if (++retryCount > 3) {
            Toast.makeText(this, R.string.playarea_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        File file = new File(o_2.svgPath(this, imageName));
        try {
            if (refetch || !file.exists()) {
                file.delete();
                file.getParentFile().mkdirs();
                // The pictures sit beside the catalogue on the content server.
                String server = RequestClient.requestServerAddress;
                Downloader.getImpl().create(server.substring(0, server.lastIndexOf('/') + 1) + imageName + ".svg").setPath(file.getPath()).setListener(new PlayAreaProgressListener(this)).start();
                return;
            }
            currentWork = o_2.findArt(imageName);
            if (currentWork == null) {
                currentWork = new MyArt();
                currentWork.itemId = imageName;
                currentWork.date = System.currentTimeMillis();
                currentWork.status = "inprogress";
            }
            selectedColor = currentWork.getPickColor();
            paintView.loadArt(new FileInputStream(file), false, currentWork.getFilledIds(), selectedColor,
                    new ResultDispatcher(this, currentWork.getAllSortColor(), true));
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(5002);
        }
    }

    /** Keeps the fills, the colour, the palette order and the percent in the picture's MyArt, and its preview image. */
    public void saveWork() {
        if (!loaded || currentWork == null) return;
        currentWork.filledIds = paintView.getFilledIds();
        currentWork.pickColor = paintView.paintState.currentColor;
        currentWork.allSortColor = paintView.getAllSortColors();
        currentWork.percent = 100 * paintView.getPaintedPathCount() / paintView.getAllPathCount();
        WorkStore.save(currentWork);
        paintView.exportImage(getApplication(), handler, imageName, o_2.previewPath(this, imageName), false);
    }

    /**
     * After each painted region: the palette shows the new shares; a finished colour moves on to
     * the next unfinished one (unless p_auto_switch_color is off); the last region zooms the
     * picture out, and afterAnimation follows.
     */
    public void onFill() {
        colorAdapter.notifyDataSetChanged();
        if (paintView.getPaintedPathCount() == paintView.getAllPathCount()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(paintView, "zoom", paintView.zoom, 1f).setDuration(600);
            animator.addListener(new AnimatorEndListener(this));
            animator.start();
            return;
        }
        PaintModel.ColorItem current = paintView.paintState.model.colorItem(paintView.paintState.currentColor);
        if (current.done < current.total || !PrivacyLogger.getBoolean(this, "p_auto_switch_color", true)) return;
        for (int i = 0; i < colorAdapter.items.size(); i++) {
            PaintModel.ColorItem item = colorAdapter.items.get(i);
            if (item.done < item.total) {
                colorAdapter.select(i);
                return;
            }
        }
    }

    /** The picture is done: it is kept as completed (by the reset task's 8003) and Completed shows it. */
    public void afterAnimation() {
        if (destroyed) return;
        currentWork.status = "completed";
        startActivity(new Intent(this, Completed.class).putExtra("itemId", imageName));
        new PlayAreaResetTask(this, false, false).run();
    }

    public void claimProgressReward() {
        showHintReward(2);
    }

    /** Plays the hint animation for a reward of the given number of hints, then adds them. */
    public void showHintReward(int hints) {
        LottieAnimationView lottie = new LottieAnimationView(this);
        lottie.setComposition(LottieCompositionFactory.fromAssetSync(this, "hint_reward.json").getValue());
        handler.post(new HintBitmapUpdater(this, hints, lottie));
    }

    /** The leaving interstitial shows: the screen closes behind it. */
    public void onInterstitialEnter() {
        new PlayAreaResetTask(this, false, false).run();
    }

    @Override
    public void onBackPressed() {
        if (AdManager.shouldShowInterstitial(this)) {
            AdManager.showInterstitial(this, new InterstitialCloseListener(this), AdPlacements.pictureInterstitial);
            return;
        }
        new PlayAreaResetTask(this, false, false).run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A closing screen has saved through the reset task's 8003 already.
        if (!isFinishing()) saveWork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        uiHandler = null;
        handler.removeCallbacksAndMessages(null);
        paintView.recycle();
    }
}
