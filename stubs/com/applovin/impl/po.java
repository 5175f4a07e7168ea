// Stands in for the AppLovin SDK's internal ad (po).
package com.applovin.impl;

public class po {
}
