// Stands in for Unity SCAR's IAdsErrorHandler, which receives the adapter's errors.
package com.unity3d.scar.adapter.common;

public interface c_2<T> {
}
