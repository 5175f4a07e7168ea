// Stands in for Firebase Cloud Messaging's token store (obfuscated a_2) and its token a_3.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public final SharedPreferences a;

    a_2(Context context) {
        a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static final class a_3 {
        public final String a;
        public final String b;
        public final long c;

        public a_3(String token, String appVersion, long timestamp) {
            a = token;
            b = appVersion;
            c = timestamp;
        }

        /** The stored form of a token, or null when it cannot be encoded. */
        public static String a(String token, long timestamp, String appVersion) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
