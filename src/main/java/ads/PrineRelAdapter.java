/*
 * Contract for a loaded ad: release it, check readiness, read its response item.
 */
package ads;

import prinerel.sdk.model.PrineRelBannerResponseItem;

public interface PrineRelAdapter
{
	 void destroy();

	 boolean isLoaded();

	 PrineRelBannerResponseItem getResponseItem();
}
