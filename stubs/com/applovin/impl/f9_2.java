// Stands in for the AppLovin SDK's internal ad (f9_2).
package com.applovin.impl;

public class f9_2 {
}
