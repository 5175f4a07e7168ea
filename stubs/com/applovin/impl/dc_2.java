// Stands in for the AppLovin SDK's internal load error (dc_2).
package com.applovin.impl;

public class dc_2 {
}
