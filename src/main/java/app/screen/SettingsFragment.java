/*
 * Builds the settings page: a gradient color preview with a row of selectable swatches, three
 * preference switches, click targets for privacy policy, feedback, options and a prompt, a version
 * label and a pro badge. setupViews reads the stored color pair for the preview and leaves swatch
 * creation to a global layout listener that runs once. Tapping a swatch clears the other
 * highlights, updates the preview and saves the pair. When o_2.M0 returns false, the fragment
 * registers with EventBus and handles purchase events, hiding the pro badge on a restore or a
 * qualifying purchase.
 */
package app.screen;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.BillingRequestQueue;
import app.playarea.callbacks.ClickListener;
import app.playarea.callbacks.OptionClickListener;
import app.util.DensityUtils;
import utils.EventLogger;
import utils.PrivacyLogger;

import com.android.billingclient.api.Purchase;
import com.elrovik.coloringbook.R;
import com.elrovik.coloringbook.Views.ShadingEffectView;
import com.elrovik.coloringbook.item.PurchaseEntity;
import com.elrovik.coloringbook.item.PurchaseItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import svg.loader.ColorPair;
import svg.loader.ColorRepository;

public class SettingsFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    public ShadingEffectView previewView;
    public FrameLayout swatchContainer;
    /**
     * 40 dp in pixels, used as each swatch's width and height, and halved for its radius.
     */
    public int swatchSize;
    /**
     * 4 dp in pixels, passed to every swatch.
     */
    public int unitWidth;
    /**
     * Kept in a field so the listener can unregister itself at the end of its first run.
     */
    public ColorSwatchLayoutListener layoutListener;
    public ImageView proBadge;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        return rootView;
    }

    @Override
    public final void setupViews() {
        View layout = rootView;
        // Both sizes must be set here, before the layout listener runs and reads them.
        unitWidth = DensityUtils.dp(getActivity(), 4);
        swatchSize = DensityUtils.dp(getActivity(), 40);
        swatchContainer = layout.findViewById(R.id.swatches);
        previewView = layout.findViewById(R.id.preview);

        // 获取预览颜色对
        ColorRepository repo = ColorRepository.getInstance();
        ColorPair previewColor = repo.getSelectedColors(getActivity());
        // Color.parseColor throws IllegalArgumentException if a stored color string is malformed.
        previewView.setColors(Color.parseColor(previewColor.first), Color.parseColor(previewColor.second));

        layoutListener = new ColorSwatchLayoutListener();
        // Swatches are added in onGlobalLayout, not here. That listener removes itself when done,
        // so the row is built once.
        swatchContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        layout.findViewById(R.id.page_privacy_policy).setOnClickListener(new ClickListener(this, 1));
        layout.findViewById(R.id.ll_feedback).setOnClickListener(new ActionClickListener(this, 0));
        layout.findViewById(R.id.page_option).setOnClickListener(new OptionClickListener(this, 1));
        layout.findViewById(R.id.btn_prompt).setOnClickListener(new ShowDialogClickListener(this));

        Switch switchVibrator = layout.findViewById(R.id.switch_vibrator);
        Switch switchHideColored = layout.findViewById(R.id.switch_hide_colored);
        Switch switchAutoSwitch = layout.findViewById(R.id.switch_auto_switch);
        // Defaults when nothing is stored: vibration on, hide colored off, auto switch on.
        switchVibrator.setChecked(PrivacyLogger.getBoolean(getActivity(), "p_vibrator_open", true));
        switchHideColored.setChecked(PrivacyLogger.getBoolean(getActivity(), "p_hide_colored_open", false));
        switchAutoSwitch.setChecked(PrivacyLogger.getBoolean(getActivity(), "p_auto_switch_color", true));
        // The listeners are attached after setChecked, so setting the initial states does not
        // write the preferences back.
        switchVibrator.setOnCheckedChangeListener(new VibratorCheckListener(this));
        switchHideColored.setOnCheckedChangeListener(new HideColoredCheckListener(this));
        switchAutoSwitch.setOnCheckedChangeListener(new AutoSwitchCheckListener(this));

        TextView versionInfo = layout.findViewById(R.id.version_info);
        versionInfo.setText(String.format("v%s", EventLogger.getVersionName(getActivity())));
        proBadge = layout.findViewById(R.id.iv_pro);
        // EventBus registration happens only in this branch, so onPurchaseResponse receives events
        // only when the check returns false.
        if (!androidx.activity.o_2.M0(getContext())) {
            EventBus.getDefault().register(this);
            proBadge.setOnClickListener(new ShowInfoClickListener(this));
        } else {
            proBadge.setVisibility(View.GONE);
        }
    }



    /**
     * Runs on the main thread for each posted PurchaseEntity. Codes other than 2, 4 and 5 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity entity) {
        if (entity == null) {
            return;
        }
        switch (entity.getCode()) {
            case 2:
                EventLogger.logEvent("shop_open_success");
                // Code 2 stores the event's parameter object as the billing queue's entries
                // through an unchecked cast.
                BillingRequestQueue.getInstance().entries = (List) entity.getParams();
                break;
            case 5:
                // Code 5 acts only while o_2.M0 still returns false. It then calls o_2.k1, logs
                // "pay_restore" and hides the badge.
                if (!androidx.activity.o_2.M0(getContext())) {
                    androidx.activity.o_2.k1(getContext());
                    EventLogger.logEvent("pay_restore");
                    if (proBadge != null) {
                        proBadge.setVisibility(View.GONE);
                    }
                }
                break;
            case 4:
                PurchaseItem purchaseItem = (PurchaseItem) entity.getParams();
                Purchase purchase = purchaseItem.getPurchase();
                // Only the first SKU of the purchase is considered.
                String productSku = purchase.getSkus().get(0);
                // All three must hold: item state 0, Play state PURCHASED and SKU "premium". Any
                // other purchase leaves the badge as it is.
                if (purchaseItem.getState() == 0 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && productSku.equals("premium")) {
                    androidx.activity.o_2.k1(getContext());
                    if (proBadge != null) {
                        proBadge.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Click handler for one swatch. It holds the pair's original color strings so they can be
     * saved exactly as the repository supplied them.
     */
    public final class ColorSwatchClickListener implements View.OnClickListener {
        public final ShadingEffectView swatch;  // 当前点击的色块
        public final String firstColor;  // 渐变起始颜色
        public final String secondColor;  // 渐变结束颜色

        public ColorSwatchClickListener(ShadingEffectView swatch, String firstColor, String secondColor) {
            this.swatch = swatch;
            this.firstColor = firstColor;
            this.secondColor = secondColor;
        }

        @Override
        public final void onClick(View v) {
            // 取消所有色块的高亮显示
            for (int index = 0; index < swatchContainer.getChildCount(); index++) {
                // Every child of the container is cast to ShadingEffectView; a child of another
                // type would throw ClassCastException.
                ShadingEffectView view = (ShadingEffectView) swatchContainer.getChildAt(index);
                if (view.showSelected) {
                    view.setIsShowSelected(false);        // 取消选中状态
                    view.invalidate();           // 强制刷新
                }
            }

            // 突出显示当前点击的色块
            swatch.setIsShowSelected(true);

            // 获取渐变色并更新预览
            int[] colors = swatch.getColor();
            previewView.setColors(colors[0], colors[1]);  // 设置预览色块颜色
            previewView.invalidate();    // 强制刷新预览
            swatch.invalidate();         // 强制刷新当前色块

            // 保存选中的渐变色
            Context context = getContext();
            // The preview gets the swatch's parsed int colors, while the preferences get the
            // original strings.
            PrivacyLogger.putString(context, "p_first_color", firstColor);
            PrivacyLogger.putString(context, "p_second_color", secondColor);

            // 记录事件
            EventLogger.logEvent("game_mosic_change");
        }

    }

    /**
     * Adds one swatch per color pair in the repository and highlights the one matching the stored
     * selection, or the first swatch if none matches. It then unregisters itself so the row is
     * built a single time.
     */
    public final class ColorSwatchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public final void onGlobalLayout() {
            int containerWidth = swatchContainer.getWidth() - swatchSize * 3;
            int padding = containerWidth / 4;
            ColorRepository repo = ColorRepository.getInstance();
            ColorPair previewColor = repo.getSelectedColors(getContext());
            boolean hasSelected = false;

            for (int i = 0; i < repo.colorPairs.size(); i++) {
                int leftMargin;
                // Worked positions: the first swatch sits 5 dp from the left, and swatch i > 0
                // sits at i * (swatchSize + 25 dp). With 40 dp swatches, the second sits at 65 dp
                // and the third at 130 dp.
                if (i == 0) {
                    leftMargin = DensityUtils.dp(getActivity(), 5);
                } else {
                    int colorLeftMargin = swatchSize;
                    colorLeftMargin += DensityUtils.dp(getActivity(), 25);
                    leftMargin = colorLeftMargin * i;
                }
                // 设置顶部间距
                int topMargin = DensityUtils.dp(getActivity(), 10);
                // 获取当前渐变颜色
                String color1 = repo.colorPairs.get(i).first;
                String color2 = repo.colorPairs.get(i).second;
                // 创建色块
                ShadingEffectView swatch = new ShadingEffectView(getContext(), null);
                // 设置色块半径和大小
                int radius = swatchSize / 2;
                swatch.setRadius(radius);
                swatch.setUnitWidth(unitWidth);
                swatch.setColors(Color.parseColor(color1), Color.parseColor(color2));
                // Matching ignores case, so a stored lower-case hex string matches an upper-case
                // repository entry.
                if (color1.equalsIgnoreCase(previewColor.first) && color2.equalsIgnoreCase(previewColor.second)) {
                    swatch.setIsShowSelected(true);
                    hasSelected = true;
                }
                // 添加色块到容器
                swatchContainer.addView(swatch);

                // 设置色块布局参数
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) swatch.getLayoutParams();
                params.width = swatchSize;
                params.height = swatchSize;

                // 设置间距
                int rightMargin = 0;
                int bottomMargin = 0;
                params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                swatch.setLayoutParams(params);
                // 设置色块点击事件
                swatch.setOnClickListener(new ColorSwatchClickListener(swatch, color1, color2));
            }
            // 如果没有找到选中的颜色，默认选中第一个色块
            if (!hasSelected) {
                // Needs at least one color pair; with none, getChildAt(0) returns null.
                ShadingEffectView view = (ShadingEffectView) swatchContainer.getChildAt(0);
                view.setIsShowSelected(true);
                view.invalidate();
            }
            // This removal makes the listener run once. Without it, each later layout pass would
            // add another full row of swatches.
            swatchContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
