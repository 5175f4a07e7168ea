package listeners;

import android.os.Handler;

import app.billing.BillingManager;
import app.coloring.myart.MyArtDetailDialog;
import app.dialog.ChoiceDialog;
import app.dialog.DismissChoiceTask;
import app.dialog.DismissMessageTask;
import app.dialog.MessageDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.TopicsSubscriber;

import java.util.List;

import session.Session;

import widget.ClickBinder;

/**
 * Serves several callback interfaces in one class. The index picks the body and owner is cast to
 * what that body expects.
 */
public final class IndexedClickListener implements ClickBinder.Callback, LoadListener, SkuDetailsResponseListener, SuccessContinuation {
    public final int index;
    public final Object owner;

    public IndexedClickListener(Object owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * The confirm buttons: the session hears the confirm, then the dialog closes 100 ms later.
     */
    @Override
    public void onAction() {
        switch (index) {
            case 3: {
                MessageDialog messageDialog = (MessageDialog) owner;
                new Handler().postDelayed(new DismissMessageTask(messageDialog), 100L);
                Session session = messageDialog.session;
                if (session != null) {
                    session.onConfirmed();
                }
                break;
            }
            case 4: {
                ChoiceDialog choiceDialog = (ChoiceDialog) owner;
                new Handler().postDelayed(new DismissChoiceTask(choiceDialog), 100L);
                Session session = choiceDialog.session;
                if (session != null) {
                    session.onConfirmed();
                }
                break;
            }
        }
    }

    /** 1: MyArtDetailDialog's picture loaded (message 6002 applies its fills) or came back empty (-1). */
    @Override
    public void onLoadResult(int result) {
        MyArtDetailDialog dialog = (MyArtDetailDialog) owner;
        if (result == -1) {
            dialog.retryLoad();
        } else if (result != -2 && dialog.handler != null) {
            dialog.handler.sendEmptyMessage(6002);
        }
    }

    /** 2: the shop's SKU details go out as purchase event 2, a failed query as event 1. */
    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        if (result.getResponseCode() == 0 && list != null) {
            BillingManager.postEvent(2, list);
        } else {
            BillingManager.postEvent(1, result.getResponseCode());
        }
    }

    /** 17: subscribes the messaging topic named by owner. */
    @Override
    public Task then(Object subscriber) {
        return ((TopicsSubscriber) subscriber).subscribeToTopic((String) owner);
    }
}
