/*
 * One type serves three callback interfaces and reads its three fields differently for each.
 * onLoadResult handles a PlayArea image load: -1 retries, -2 finishes the activity, and any other
 * value completes the screen. Completing it means saving the work, applying the sorted colors,
 * setting up the progress bar and reward badge, marking the selected color and scheduling handler
 * messages. apply passes its fields and argument to b_2.G. then optionally caches the container
 * and returns it as a completed task.
 */
package app.playarea.callbacks;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.R;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.tl;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import adapter.ColorAdapter;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import listeners.LoadListener;
import mapping.Mapper;
import painting.PaintModel;

/**
 * Each interface reads the fields as different types. Load results use PlayArea and a color
 * string, apply uses b_2 and MotionEvent, and then uses ConfigCache and ConfigContainer. A mismatched
 * pairing throws ClassCastException.
 */
public final class ResultDispatcher implements LoadListener, Mapper, SuccessContinuation
{
    public final Object target;
    public final Object payload;
    public final boolean enabled;

    public ResultDispatcher(b_2 ad, MotionEvent motionEvent, boolean enabled) {
        this.target = ad;
        this.payload = motionEvent;
        this.enabled = enabled;
    }

    public ResultDispatcher(Object target, Object payload, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
        this.payload = payload;
    }

    @Override
    public final void onLoadResult(int result) {
        PlayArea playArea = (PlayArea) this.target;
        String allSortColors = (String) this.payload;
        // After the screen is destroyed or loses its paint view, late results are ignored.
        if (playArea.destroyed || playArea.paintView == null) {
            return;
        }
        // A retry reuses the same enabled flag; this method only reads retryCount for the log and
        // does not change it.
        if (result == -1) {
            utils.EventLogger.logEventValue("unexpected", "setInputStream retry:" + playArea.retryCount);
            playArea.loadImage(this.enabled);
            return;
        } else if (result == -2) {
            playArea.finish();
            return;
        } else {
            Message message = Message.obtain();
            message.what = 5001;
            message.arg1 = 100;
            playArea.handler.sendMessage(message);
            // loaded is set before the rest of setup, so an exception further down still leaves
            // the screen marked as loaded.
            playArea.loaded = true;
            utils.WorkStore.save(playArea.currentWork);
            playArea.colorAdapter.notifyDataSetChanged();
            playArea.paintView.setAllSortColors(allSortColors);
            playArea.paintView.selectColor(playArea.selectedColor);
            // Both views must have FrameLayout params, or these casts throw; the margins are 160
            // and 170 dp converted to pixels.
            if (settings.AppSettings.showBanner) {
                RelativeLayout relativeLayout = (RelativeLayout) playArea.findViewById(R.id.shopLayout);
                ImageView imageView = (ImageView) playArea.findViewById(R.id.dailyGiftIcon);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, utils.EventLogger.dpToPx(playArea, 160.0f));
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams2.setMargins(0, 0, 0, utils.EventLogger.dpToPx(playArea, 170.0f));
            }
            playArea.progressBar = (ProgressBar) playArea.findViewById(R.id.progress_bar);
            int allPathCount = playArea.paintView.getAllPathCount();
            // Rewards are enabled only when M0 returns false for this activity.
            playArea.rewardEnabled = !androidx.activity.o_2.M0(playArea);

            playArea.progressBar.setVisibility(View.VISIBLE);
            int allProgress = playArea.paintView.getPaintedPathCount();
            // The badge shows only when under half the paths are painted and rewards are enabled:
            // 30 of 100 shows it, 50 of 100 hides it. With zero paths, 0/0 is NaN, the comparison
            // is false, and the badge shows if rewards are enabled.
            if (!(((double) allProgress / allPathCount) >= 0.5) && playArea.rewardEnabled) {
                playArea.rewardBadge.setVisibility(View.VISIBLE);
            } else {
                playArea.rewardBadge.setVisibility(View.INVISIBLE);
            }
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max.
            playArea.progressBar.setMax(allPathCount);
            playArea.progressBar.setProgress(allProgress);
            // The listener gets the same path count as the bar's max, so its halfway test matches
            // the bar.
            playArea.paintView.setPaintProgressListener(new ProgressStepListener(playArea, allPathCount));
            ColorAdapter adapter = playArea.colorAdapter;
            String selectedColor = playArea.selectedColor;
            // Only the first item whose color matches, ignoring case, is marked selected and
            // cleared of pending; other items keep their flags.
            for (int index = 0; index < adapter.items.size(); index++) {
                if (adapter.items.get(index).color.equalsIgnoreCase(selectedColor)) {
                    adapter.items.get(index).selected = true;
                    adapter.items.get(index).pending = false;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            playArea.handler.sendEmptyMessage(5005);
            // Message 6003 waits 2.5 s. Message 6004 waits 300 ms and is sent only when M0 returns
            // false for the application context.
            playArea.handler.sendEmptyMessageDelayed(6003, 2500L);
            if (!androidx.activity.o_2.M0(playArea.getApplicationContext())) {
                playArea.handler.sendEmptyMessageDelayed(6004, 300L);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The stored ad, event and flag, plus the incoming value cast to tl, go straight to b_2.G,
        // and its result is returned.
        return b_2.G((b_2) this.target, (MotionEvent) this.payload, this.enabled, (tl) obj);
    }

    @Override
    public final Task then(Object obj) {
        ConfigCache cache = (ConfigCache) this.target;
        ConfigContainer entry = (ConfigContainer) this.payload;
        // When enabled, the completed task replaces cachedTask while holding the cache's own lock;
        // otherwise getClass only null-checks the cache.
        if (this.enabled) {
            synchronized (cache) {
                cache.cachedTask = Tasks.forResult(entry);
            }
        } else {
            cache.getClass();
        }
        // Either way, the caller gets an already completed task holding the same container.
        return Tasks.forResult(entry);
    }
}
