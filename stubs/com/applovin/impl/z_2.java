// Stands in for the AppLovin SDK's internal ad request (z_2).
package com.applovin.impl;

public class z_2 {
}
