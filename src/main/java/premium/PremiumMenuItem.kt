/*
 * Pairs a label string resource with an optional action run on click.
 */
package premium

class PremiumMenuItem(val resId: Int, val action: Runnable?)
