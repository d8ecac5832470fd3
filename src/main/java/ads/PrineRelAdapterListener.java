/*
 * Declares an adapter's name and version getters and a load trigger.
 */
package ads;

public interface PrineRelAdapterListener
{

	String getAdapterName();

	String getAdapterVersion();

	void load();
}
