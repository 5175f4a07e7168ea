/*
 * Holds shop data and a set of Glide requests, and its mode decides which one it holds. Mode 0,
 * which getInstance uses, parses a fixed JSON catalogue of ShopItem entries into items;
 * ConsumeCallback scans that catalogue to find how many hints an sku grants. Mode 1 keeps entries
 * as a weak-keyed set of requests and items as a strong set of requests parked while paused.
 * removeRequest, pauseAll, resumeAll and the detailed toString work on those two sets, while
 * findPremiumSku reads entries as SkuDetails.
 */
package app.billing;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.SkuDetails;
import com.elrovik.coloringbook.item.ShopItem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

public final class BillingRequestQueue {
    public static BillingRequestQueue instance;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static BillingRequestQueue getInstance() {
        if (instance == null) {
            instance = new BillingRequestQueue(0);
        }
        return instance;
    }

    public final int mode;
    public Collection items;
    public Collection entries;
    public boolean paused;

    public BillingRequestQueue(int mode) {
        this.mode = mode;

        switch (mode) {
            case 1:
                // Weak keys let a request drop out of entries once nothing else references it,
                // while items holds parked requests strongly so they last until resumeAll.
                this.entries = Collections.newSetFromMap(new WeakHashMap());
                this.items = new HashSet();
                break;
            default:
                this.paused = false;
                // Each catalogue entry has a type, an sku and an asset with a quantity, and some
                // also have a discount; for example, "hints_pack4" carries quantity 180 and
                // discount 66.
                this.items = JSON.parseArray("[{\"type\":2,\"sku\":\"ad\",\"asset\":{\"type\":1,\"quantity\":1}},{\"type\":1,\"sku\":\"hints_pack1\",\"asset\":{\"type\":1,\"quantity\":10}},{\"type\":1,\"sku\":\"hints_pack2\",\"discount\":20,\"asset\":{\"type\":1,\"quantity\":25}},{\"type\":1,\"sku\":\"hints_pack3\",\"discount\":33,\"asset\":{\"type\":1,\"quantity\":60}},{\"type\":1,\"sku\":\"hints_pack4\",\"discount\":66,\"asset\":{\"type\":1,\"quantity\":180}},{\"type\":1,\"sku\":\"hints_pack5\",\"discount\":76,\"asset\":{\"type\":1,\"quantity\":420}}]", ShopItem.class);
        }
    }

    /**
     * Returns true for null; otherwise it removes the request from both sets, clears it only if
     * either set held it, and returns whether one did.
     */
    public final boolean removeRequest(Request request) {
        if (request == null) {
            return true;
        } else {
            boolean isAvailable = this.entries.remove(request);
            boolean isRunning = this.items.remove(request);
            if (isAvailable || isRunning) {
                request.clear();
            }

            return (isAvailable || isRunning);
        }
    }

    /**
     * Returns the first entry whose sku is exactly "premium", or null when entries is unset or no
     * entry matches.
     */
    public final SkuDetails findPremiumSku() {
        if (entries == null) {
            return null;
        }

        for (Object s : entries) {
            SkuDetails sk = (SkuDetails) s;
            if ("premium".equals(sk.getSku())) {
                return sk;
            }
        }

        return null;
    }

    public final void pauseAll() {
        paused = true;
        // Iterating over a Glide snapshot copy keeps the loop stable if request callbacks change
        // entries. Because paused was just set, each unfinished request is cleared and parked in
        // items rather than restarted.
        for (Request request : Util.getSnapshot((Set<Request>) entries)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();

                if (!paused) {
                    request.begin();
                } else {
                    items.add(request);
                }
            }
        }
    }

    public final void resumeAll() {
        paused = false;

        for (Request request : Util.getSnapshot((Set<Request>) entries)) {
            // Completed requests and requests already running are skipped; the parked set is
            // emptied once the loop ends.
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        items.clear();
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0:
                return super.toString();
            case 1:
                return super.toString() + "{numRequests=" + entries.size() + ", isPaused=" + paused + "}";
            default:
                return super.toString();
        }
    }
}
