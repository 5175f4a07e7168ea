// Stands in for the AppLovin SDK's internal ad event (tl).
package com.applovin.impl;

public class tl {
}
