/*
 * Declares placement, revenue and stats accessors, plus addRevenue and recordImpression, which
 * takes a revenue and a format code.
 */
package ads;

import ads.callback.AdData;

import app.config.AdStats;

public interface PrineRelBannerSource {
    String getPlacement();
    void setPlacement(String placement);
    double getRevenue();
    void setRevenue(double revenue);
    void addRevenue(double amount);
    void recordImpression(double revenue, int format);
    void setData(AdData data);
    AdStats getStats();
    void setStats(AdStats stats);
}
