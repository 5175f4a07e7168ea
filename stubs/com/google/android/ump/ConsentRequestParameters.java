// Stands in for Google's User Messaging Platform ConsentRequestParameters, built by its Builder.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
