// Stands in for the Yandex ads SDK's download (y41) and its listener b_2.
package com.yandex.mobile.ads.impl;

public class y41 {
    public interface b_2 {
        void a(y41 download, int reason);
    }
}
