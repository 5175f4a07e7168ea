/*
 * Runnable that replaces the image_0 asset of a Lottie view with a bitmap chosen by hint type,
 * then plays the view inside the PlayArea hint layout. When the animation ends, its listener
 * empties and hides the layout, sets the hint counter text from o_2.addHints(imageType), and
 * clears the view's drawable, asset delegate and listeners. If the hint layout is missing, nothing
 * plays and the counter is set at once.
 */
package app.playarea.callbacks;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.R;

import java.util.Map;

public final class HintBitmapUpdater implements Runnable {
	public final PlayArea playArea;
	public final int imageType;
	public final LottieAnimationView lottieView;
	/**
	 * The constructor always sets this to 1, so both counter updates below always run.
	 */
	public final int showHint;

	public HintBitmapUpdater(PlayArea playArea, final int imageType, LottieAnimationView lottieView) {

		this.playArea = playArea;
		this.imageType = imageType;
		this.lottieView = lottieView;
		this.showHint = 1;
	}

	@Override
	public final void run() {
		LottieAnimationView lottie = lottieView;
		int type = imageType;
		PlayArea playArea = this.playArea;
		final LinearLayout layout;
		try {
			Bitmap newBitmap;
			// Types 1, 2 and 6 have their own images; any other value, such as 3 or 0, falls back
			// to p3.png.
			if (type == 1) {
				newBitmap = utils.EventLogger.loadAssetBitmap(playArea.getApplicationContext(), "images/p1.png");
			} else if (type == 2) {
				newBitmap = utils.EventLogger.loadAssetBitmap(playArea.getApplicationContext(), "images/p2.png");
			} else if (type == 6) {
				newBitmap = utils.EventLogger.loadAssetBitmap(playArea.getApplicationContext(), "images/p6.png");
			} else {
				newBitmap = utils.EventLogger.loadAssetBitmap(playArea.getApplicationContext(), "images/p3.png");
			}
			// Without a composition the bitmap stays unchanged, but the animation is still shown.
			// image_0 must exist in the composition. A missing key throws, and the outer catch skips
			// the rest of run.
			lottie.updateBitmap("image_0", newBitmap);
			// The layout is final so the anonymous end listener can capture it; findViewById gives
			// null when the id is not in the view tree.
			layout = (LinearLayout) playArea.findViewById(R.id.hintLayout);
			Animator.AnimatorListener listener = new Animator.AnimatorListener() {
				@Override
				public final void onAnimationCancel(Animator animation) {
				}

				@Override
				public final void onAnimationRepeat(Animator animation) {
				}

				@Override
				public final void onAnimationStart(Animator animation) {
				}

				@Override
				public final void onAnimationEnd(Animator animation) {
					int i;
					try {
						if (layout != null) {
							layout.removeAllViews();
							layout.setVisibility(View.GONE);
						}
						// A failure while clearing the layout returns from the catch, so the
						// counter is not touched in that case.
						i = showHint;
					} catch (Exception exception) {
						exception.printStackTrace();
						return;
					}
					LottieAnimationView lottieAnimationView = lottieView;
					try {
						if (i == 1) {
							playArea.hintCountText.setText(String.valueOf(androidx.activity.o_2.addHints(imageType)));
						}
						// These resets share one try with the counter update, so an exception from
						// setText skips them.
						lottieAnimationView.setImageDrawable(null);
						lottieAnimationView.setImageAssetDelegate(null);
						lottieAnimationView.removeAllAnimatorListeners();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
			};

			// The listener is registered before playAnimation, so the end of this very playback
			// reaches it.
			lottie.addAnimatorListener(listener);
			if (layout != null) {
				layout.setVisibility(View.VISIBLE);
				layout.addView(lottie);
				lottieView.playAnimation();
			} else if (showHint == 1) {
				playArea.hintCountText.setText(String.valueOf(androidx.activity.o_2.addHints(imageType)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
