/*
 * Holds the layout and ad settings read by BaseRecyclerAdapter: column count, ad interval, and
 * whether the interval and grid mode are on.
 */
package app.listadapter;

public class AdapterConfig<NATIVE_TYPE> {

	public int columnCount = 1;
	public int adInterval = 3;

	public boolean intervalEnabled;
	public boolean gridEnabled;

	/**
	 * Setting an interval also turns it on, so getEffectiveInterval returns it instead of 1; for
	 * example setAdInterval(5) gives 5, while an untouched config gives 1. Returns this so calls
	 * can be chained.
	 */
	public AdapterConfig<NATIVE_TYPE> setAdInterval(int adInterval) {
		this.adInterval = adInterval;
		this.intervalEnabled = true;

		return this;
	}

	public int getAdInterval() {
		return adInterval;
	}

	public int getEffectiveInterval() {
		return intervalEnabled ? adInterval : 1;
	}

    public int getColumnCount() {
        return columnCount;
    }

	public boolean isGridEnabled() {
		return gridEnabled;
	}
}
