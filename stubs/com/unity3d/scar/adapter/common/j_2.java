// Stands in for Unity SCAR's adapter error type.
package com.unity3d.scar.adapter.common;

public class j_2 {
}
