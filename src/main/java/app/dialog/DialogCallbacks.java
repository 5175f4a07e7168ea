package app.dialog;

import android.os.Handler;

import com.google.android.ump.ConsentInformation;

import session.Session;

import utils.EventLogger;

import widget.ClickBinder;

/**
 * The (owner, index) click callbacks of the app's dialogs. The index picks the body and owner is
 * cast to what that body expects.
 */
public final class DialogCallbacks implements ClickBinder.Callback, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int index;
    public final Object owner;

    public DialogCallbacks(Object owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * 4 cancels a MessageDialog, 5 confirms a PercentDialog, 6 cancels a ChoiceDialog; the dialog
     * closes 100 ms after its session has heard the answer.
     */
    @Override
    public void onAction() {
        Session session;
        switch (index) {
            case 4: {
                MessageDialog messageDialog = (MessageDialog) owner;
                new Handler().postDelayed(new DismissMessageTask(messageDialog), 100L);
                session = messageDialog.session;
                if (session != null) {
                    session.onCancel();
                }
                break;
            }
            case 5: {
                PercentDialog percentDialog = (PercentDialog) owner;
                new Handler().postDelayed(new DismissPercentTask(percentDialog), 100L);
                session = percentDialog.session;
                if (session != null) {
                    session.onConfirmed();
                }
                break;
            }
            case 6: {
                ChoiceDialog choiceDialog = (ChoiceDialog) owner;
                new Handler().postDelayed(new DismissChoiceTask(choiceDialog), 100L);
                session = choiceDialog.session;
                if (session != null) {
                    session.onCancel();
                }
                break;
            }
        }
    }

    /**
     * 3: the consent information Launcher asked for is up to date.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        if (index == 3) {
            EventLogger.logEvent("consent_info_update_success");
        }
    }
}
