// Stands in for the AppLovin SDK's internal mediated ad (ge_2).
package com.applovin.impl;

public class ge_2 {
}
