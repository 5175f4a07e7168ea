// Stands in for Play services' AppSetIdInfo.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
