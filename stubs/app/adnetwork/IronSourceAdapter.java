// Stand-in for the PrineRel SDK's IronSource revenue source (app.adnetwork.IronSourceAdapter),
// not in the tree: the IronSource revenue reporter type; this app's revenue comes from MAX.
package app.adnetwork;

import ads.PrineRelReporter;

public class IronSourceAdapter extends PrineRelReporter {
}
