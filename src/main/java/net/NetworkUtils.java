/*
 * Reports a connection when any interface is up and not loopback, returning on the first one
 * found; an exception while listing interfaces is printed and the result is false.
 */
package net;

import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtils {
    /** Whether a network interface other than loopback is up. */
    public static boolean isConnected() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && !ni.isLoopback()) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
