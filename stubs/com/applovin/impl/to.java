// Stands in for the AppLovin SDK's internal ad listener (to).
package com.applovin.impl;

public class to {
}
