// Stands in for Play services' CloudMessage: a message held as its intent.
package com.google.android.gms.cloudmessaging;

import android.content.Intent;

public final class CloudMessage {
    private final Intent intent;

    public CloudMessage(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
