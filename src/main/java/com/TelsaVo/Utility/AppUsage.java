package com.TelsaVo.Utility;

import android.app.usage.UsageStats;
import android.graphics.drawable.Drawable;

/**
 * Pairs usage stats with display data. A package whose lookup fails gets no entry.
 */
public class AppUsage
{
    public UsageStats usageStats;
    public String label;
    public Drawable icon;
}
