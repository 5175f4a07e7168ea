// Stands in for the AppLovin SDK's internal ad listener (q5_2).
package com.applovin.impl;

public class q5_2 {
}
