package com.TelsaVo.Utility;

import android.app.usage.UsageStats;
import android.graphics.drawable.Drawable;

/**
 * Pairs usage stats with display data. label and icon stay null when the package lookup fails.
 */
public class AppUsage
{
    public UsageStats usageStats;
    public String label;
    public Drawable icon;
}
