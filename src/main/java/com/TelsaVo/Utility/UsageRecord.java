/*
 * Filled by UsageTracker.recordUsage, which sets shortDate as dd-MM and fullDate as dd MMM yyyy.
 * UsageAdapter displays only fullDate and usageTime.
 */
package com.TelsaVo.Utility;

/**
 * One day's row. usageTime holds formatDuration text.
 */
public class UsageRecord {
    String shortDate;
    String usageTime;
    String fullDate;

    public String getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(String usageTime) {
        this.usageTime = usageTime;
    }

    public String getShortDate() {
        return shortDate;
    }

    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }

    public String getFullDate() {
        return fullDate;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }
}
