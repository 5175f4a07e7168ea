// Stands in for the AppLovin SDK's internal SDK instance (sdk.j_2).
package com.applovin.impl.sdk;

public class j_2 {
}
