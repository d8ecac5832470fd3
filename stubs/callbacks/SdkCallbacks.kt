// Stand-in for the PrineRel SDK's callback types (callbacks.InitCallback, AdapterProvider), not in
// the tree: types only.
package callbacks

interface InitCallback
interface AdapterProvider
