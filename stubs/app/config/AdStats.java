// Stand-in for the PrineRel SDK's ad statistics type (app.config.AdStats), not in the tree: type only.
package app.config;

public class AdStats {
}
