/*
 * Handles a view click by running one of four actions, chosen by the integer given to the
 * constructor, and casts the stored target to the type that action needs. Action 0 builds a
 * feedback email whose body holds the app name, system level, device model, app version, a user
 * id, language and install time, then starts an ACTION_SENDTO activity with it. The user id is
 * read from preferences under "pre_uid". Only when that value is empty is the id built from
 * network, serial and Wi-Fi values, hashed with MD5 and stored, so later clicks reuse it. Actions
 * 1, 2 and every other value pass the click to the object held as target.
 */
package app.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ExitSheetDialog;
import app.util.Fallbacks;
import utils.EventLogger;
import utils.PrivacyLogger;

import com.ironsource.sdk.mediation.R;
import com.vungle.ads.l0_2;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * The runtime type must match actionType: SettingsFragment for 0, ExitSheetDialog for 1, l0_2
     * for 2 and OverflowMenuWrapper otherwise. A mismatch throws ClassCastException in onClick.
     */
    public final Object target;
    public final int actionType;

    public ActionClickListener(Object provider, int type) {
        this.actionType = type;
        this.target = provider;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                String phoneInfo;
                SettingsFragment settingsFragment = (SettingsFragment) target;
                FragmentActivity activity = settingsFragment.getActivity();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@support.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                StringBuilder stringBuilder = new StringBuilder();
                // The leading blank lines leave room for the user's own text above the marked
                // block.
                stringBuilder.append("\n\n\n\n\n");
                stringBuilder.append("-----------please\u00a0don't\u00a0delete\u00a0this\u00a0text below-----------\n");
                stringBuilder.append("AppName:" + activity.getResources().getString(R.string.app_name) + "\n");
                stringBuilder.append("Platform:Android\n");
                stringBuilder.append("System Version:");
                stringBuilder.append(Build.VERSION.SDK_INT);
                stringBuilder.append("\n");
                stringBuilder.append("Brand:");
                stringBuilder.append(Build.MODEL);
                stringBuilder.append("\n");
                stringBuilder.append("AppVersion:");
                stringBuilder.append(EventLogger.getVersionName(activity));
                stringBuilder.append("\n");
                // append returns the same builder, so userIdBuilder and stringBuilder are one
                // object and the appends below continue the same body.
                StringBuilder userIdBuilder = stringBuilder.append("UserId:");
                String uid = "";
                // A non-empty stored id skips the whole derivation below. The preference is read
                // twice, once to test it and once to use it.
                if (!TextUtils.isEmpty(PrivacyLogger.getString(activity, "pre_uid", uid))) {
                    phoneInfo = PrivacyLogger.getString(activity, "pre_uid", uid);
                } else {
                    // Null means the id is not yet derived. Any failure in the block below leaves
                    // it null, and it is later replaced by the fallback.
                    uid = null;
                    try {
                        InetAddress ipAddr = null;
                        try {
                            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
                            boolean found = false;

                            // The search stops at the first non-loopback address whose text has no
                            // colon, which is the first IPv4 address on any interface.
                            while (enNetI.hasMoreElements() && !found) {
                                NetworkInterface ni = enNetI.nextElement();
                                Enumeration<InetAddress> enumIpAddr = ni.getInetAddresses();

                                while (enumIpAddr.hasMoreElements()) {
                                    ipAddr = enumIpAddr.nextElement();
                                    if (!ipAddr.isLoopbackAddress() && ipAddr.getHostAddress().indexOf(":") == -1) {
                                        found = true;
                                        break;
                                    }
                                    // Reset here so an interface with no matching address leaves
                                    // no stale candidate for the check below.
                                    ipAddr = null;
                                }

                                if (ipAddr != null && found) {
                                    break;
                                }
                            }
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }

                        // If no address was found, or the interface reports no hardware address,
                        // this line or the loop below throws. The outer catch then leaves uid
                        // null.
                        byte[] mac = NetworkInterface.getByInetAddress(ipAddr).getHardwareAddress();
                        StringBuffer stringBuffer = new StringBuffer();

                        for (int i = 0; i < mac.length; ++i) {
                            if (i != 0) {
                                stringBuffer.append(':');
                            }
                            // Masking with 255 turns the signed byte into 0..255, and one-digit
                            // results get a leading zero. So byte 0x0A becomes "0a", and every
                            // byte gives two hex digits before upper-casing.
                            String s = Integer.toHexString(mac[i] & 255);
                            if (s.length() == 1) {
                                s = "0" + s;
                            }
                            stringBuffer.append(s);
                        }

                        uid = stringBuffer.toString().toUpperCase();
                    } catch (Exception e) {
                    }

                    String serial = "";

                    try {
                        // Below API level 26 serial stays empty and is later replaced by the
                        // fallback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // A nonzero result from this check selects Build.getSerial. Otherwise
                            // the ro.serialno system property is read through reflection on
                            // android.os.SystemProperties.
                            if (com.google.android.gms.internal.measurement.a_2.c(activity) != 0) {
                                serial = Build.getSerial();
                            } else {
                                @SuppressLint("PrivateApi") Class cls = Class.forName("android.os.SystemProperties");
                                serial = (String) cls.getMethod("get", String.class).invoke(cls, "ro.serialno");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String macAddress = "";

                    try {
                        // Any exception here is printed and leaves macAddress empty.
                        @SuppressLint("WifiManagerLeak") WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
                        if (wifi != null) {
                            @SuppressLint("MissingPermission") WifiInfo info = wifi.getConnectionInfo();
                            if (info != null) {
                                macAddress = info.getMacAddress();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Null results from failed lookups become empty strings, so the emptiness
                    // checks below treat both cases the same way.
                    if (uid == null) {
                        uid = "";
                    }

                    if (serial == null) {
                        serial = "";
                    }

                    if (macAddress == null) {
                        macAddress = "";
                    }

                    // scId starts empty and nothing sets it before the check, so it always takes
                    // the fallback value.
                    String scId = "";

                    // Each empty part is replaced separately by Fallbacks.fallback().
                    if (TextUtils.isEmpty(uid)) {
                        uid = Fallbacks.fallback();
                    }

                    if (TextUtils.isEmpty(serial)) {
                        serial = Fallbacks.fallback();
                    }

                    if (TextUtils.isEmpty(macAddress)) {
                        macAddress = Fallbacks.fallback();
                    }

                    if (TextUtils.isEmpty(scId)) {
                        scId = Fallbacks.fallback();
                    }

                    // The four parts are joined in a fixed order (uid, serial, MAC, scId) with no
                    // separator before hashing.
                    uid = uid + serial + macAddress + scId;
                    if (!TextUtils.isEmpty(uid)) {
                        // getBytes with no argument uses the platform default charset.
                        byte[] src = uid.getBytes();
                        uid = null;

                        try {
                            MessageDigest md5 = MessageDigest.getInstance("MD5");
                            md5.reset();
                            md5.update(src);
                            byte[] md5Data = md5.digest();
                            StringBuffer hexString = new StringBuffer();

                            // Each of the 16 digest bytes becomes two lowercase hex digits, giving
                            // a 32-character string.
                            for (int i = 0; i < md5Data.length; ++i) {
                                String tempString = Integer.toHexString(md5Data[i] & 255);
                                if (tempString.length() == 1) {
                                    hexString.append('0');
                                }

                                hexString.append(tempString);
                            }

                            // Keeps characters 8 to 23, the middle 16 hex digits of the 32-digit
                            // hash.
                            uid = hexString.toString().substring(8, 24);
                        } catch (NoSuchAlgorithmException e) {
                        }

                        // Storing the id means the derivation runs again only while the stored
                        // value is empty.
                        PrivacyLogger.putString(activity, "pre_uid", uid);
                    }

                    phoneInfo = uid;
                }

                userIdBuilder.append(phoneInfo);
                userIdBuilder.append("\n");
                userIdBuilder.append("Language:");
                userIdBuilder.append(Locale.getDefault().getLanguage());
                userIdBuilder.append("\n");
                userIdBuilder.append("InstallData:");
                // Uses the literal "notime" when no install time was stored.
                userIdBuilder.append(PrivacyLogger.getString(activity, "p_app_install_time", "notime"));
                userIdBuilder.append("\n");
                userIdBuilder.append("-----------please\u00a0don't\u00a0delete\u00a0this\u00a0text above-----------\n");
                intent.putExtra(Intent.EXTRA_TEXT, userIdBuilder.toString());
                // With mailto data, ACTION_SENDTO is resolved only by apps that handle the mailto
                // scheme.
                activity.startActivity(intent);
                break;
            case 1:
                // Dismisses the sheet, then finishes the activity it holds, closing both.
                ExitSheetDialog exitDialog = (ExitSheetDialog) target;
                exitDialog.dismiss();
                exitDialog.activity.finish();
                break;
            case 2:
                l0_2.d((l0_2) target, view);
                break;
            // Every actionType other than 0, 1 or 2 ends up here.
            default:
                OverflowMenuWrapper.a((OverflowMenuWrapper) target, view);
        }
    }
}
