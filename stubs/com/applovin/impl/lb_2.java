// Stands in for the AppLovin SDK's internal load result (lb_2).
package com.applovin.impl;

public class lb_2 {
}
