/*
 * Tests buying from the settings screen's pro badge through PurchaseDialog. buy() hands a
 * purchased Purchase straight to BillingClient.deliverPurchase, then runs the main looper so the
 * app's listener reacts. The tests read o_2.M0 and o_2.z0().hint before and after each purchase to
 * see which purchases change them.
 */
package app.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.o_2;
import androidx.fragment.app.FragmentActivity;

import app.billing.BillingManager;
import app.dialog.PurchaseDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.elrovik.coloringbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    static void buy(String sku) {
        // The token is the sku prefixed with "t-", so each sku gets its own token.
        BillingClient.deliverPurchase(new Purchase(sku, "t-" + sku, Purchase.PurchaseState.PURCHASED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    PurchaseDialog open(SettingsFragment f) {
        f.proBadge.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PurchaseDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void purchasesAreAcknowledgedOrConsumedAndOnlyThemMakeTheUserPaid() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment f = SettingsTest.show(a);
        PurchaseDialog d = open(f);
        assertEquals("$4.99", d.priceText.getText().toString());
        // Pressing buy alone delivers nothing, so M0 stays false and the dialog stays open.
        d.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(o_2.M0(a));
        assertTrue(d.isShowing());

        int hints = o_2.z0().hint;
        // hints_pack2 adds 25 hints, the quantity parsed for it in the shop list. It also closes
        // the dialog with the success toast, while M0 stays false and the pro badge stays visible.
        buy("hints_pack2");
        assertEquals(hints + 25, o_2.z0().hint);
        assertEquals(a.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertFalse(o_2.M0(a));
        assertEquals(View.VISIBLE, f.proBadge.getVisibility());

        d = open(f);
        // Only the premium purchase turns M0 true, after which the badge is hidden.
        buy("premium");
        assertTrue(o_2.M0(a));
        assertFalse(d.isShowing());
        assertEquals(View.GONE, f.proBadge.getVisibility());
    }

    @Test
    public void anAlreadyOwnedPremiumIsRestored() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment f = SettingsTest.show(a);
        open(f);
        // An update with response code 7 and no purchase list is enough on its own to turn M0
        // true.
        BillingManager.instance.purchaseListener.onPurchasesUpdated(new BillingResult(7), null);
        assertTrue(o_2.M0(a));
    }
}
