/*
 * Gives any AnalyticsOwner the shared instance returned by Analytics.getInstance().
 */
package app.extensions

import analytics.Analytics
import platform.AnalyticsOwner

inline fun AnalyticsOwner.getAnalytics(): Analytics = Analytics.getInstance()
