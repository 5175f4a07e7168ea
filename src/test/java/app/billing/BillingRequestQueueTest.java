/*
 * Checks how BillingRequestQueue uses its entries and items lists. The first test fills entries
 * directly with FakeRequest objects in different states, then checks removal, and checks that
 * pauseAll holds unfinished requests in items until resumeAll begins them again. The second test
 * builds a queue with 0 and reads its items as the parsed shop list, checking one entry field by
 * field.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.request.Request;
import com.elrovik.coloringbook.item.ShopItem;

import org.junit.Test;

import java.util.List;

public class BillingRequestQueueTest {
    /**
     * A Request that only records state. begin marks it running and counts the call, clear and
     * pause stop it, and equivalence is identity, so removal can match only the same instance.
     */
    static final class FakeRequest implements Request {
        boolean running, complete, cleared;
        int begins;

        public void begin() { running = true; cleared = false; begins++; }
        public void clear() { running = false; cleared = true; }
        public void pause() { running = false; }
        public boolean isRunning() { return running; }
        public boolean isComplete() { return complete; }
        public boolean isCleared() { return cleared; }
        public boolean isAnyResourceSet() { return complete; }
        public boolean isEquivalentTo(Request other) { return other == this; }
    }

    @Test
    public void tracksRemovesPausesAndResumesRequests() {
        BillingRequestQueue queue = new BillingRequestQueue(1);
        FakeRequest running = new FakeRequest(), done = new FakeRequest(), pending = new FakeRequest(), gone = new FakeRequest();
        running.begin();
        done.complete = true;
        // running has begun once, done is complete, pending has never begun and is already held in
        // items, and gone is only tracked.
        queue.entries.addAll(List.of(running, done, pending, gone));
        queue.items.add(pending);

        // Removing a tracked request clears it and returns true, and an untracked instance returns
        // false.
        assertTrue(queue.removeRequest(gone));
        assertTrue(gone.cleared);
        assertFalse(queue.removeRequest(new FakeRequest()));
        assertTrue(queue.removeRequest(null));

        // pauseAll clears each unfinished request and holds it until resumeAll begins it again.
        queue.pauseAll();
        assertTrue(queue.paused);
        assertTrue(running.cleared && pending.cleared && !done.cleared);
        assertTrue(queue.items.containsAll(List.of(running, pending)));
        // Pausing begins nothing, so the begin counts keep their earlier values.
        assertEquals(1, running.begins);
        assertEquals(0, pending.begins);

        queue.resumeAll();
        assertFalse(queue.paused);
        // resumeAll begins each held request once, whether it ran before or not. It skips the
        // completed one and empties the holding list.
        assertEquals(2, running.begins);
        assertEquals(1, pending.begins);
        assertEquals(0, done.begins);
        assertTrue(queue.items.isEmpty());
    }

    @Test
    public void parsesTheShopItems() {
        // Built with 0, items holds ShopItem objects, which is why the cast is unchecked. Entry 2
        // is the hints pack with type 1, a discount of 20 and a quantity of 25, the same amount
        // PurchaseTest expects buying it to add.
        List<ShopItem> items = (List<ShopItem>) new BillingRequestQueue(0).items;
        assertEquals(6, items.size());
        ShopItem pack = items.get(2);
        assertEquals("hints_pack2", pack.getSku());
        assertEquals(1, pack.getType());
        assertEquals(20, pack.getDiscount());
        assertEquals(25, pack.getAsset().getQuantity());
    }
}
