/*
 * Static entry points that forward every argument unchanged to the matching AnomalyStore method
 * and return its result. FlowFactory holds no state and adds no checks. The methods differ only in
 * what they pass: an owner with one qualifier, a source with a qualifier list and a flag, a typed
 * key, or a key with bindings and a parent scope supplier.
 */
package app.factory;

import java.util.List;

import app.owner.OwnerType;
import app.types.FlowScope;
import app.types.TypeKey;
import app.types.TypeQualifier;
import kotlin.jvm.functions.Function0;

public final class FlowFactory {
    public static final List<FlowBinding<Object>> createList(OwnerType source, List<? extends TypeQualifier> params,
                                                             boolean unhandled) {
        return AnomalyStore.createList(source, params, unhandled);
    }

    public static final FlowBinding<Object> createObjectFrom(OwnerType owner,
                                                             TypeQualifier param) {
        return AnomalyStore.createObjectFrom(owner, param);
    }

    public static final <T> FlowBinding<T> createTypedFrom(TypeKey<T> owner) {
        return AnomalyStore.createTypedFrom(owner);
    }

    public static final FlowBinding<Object> createObject(OwnerType owner,
                                                         TypeQualifier param) {
        return AnomalyStore.createObject(owner, param);
    }

    public static final <T> FlowBinding<T> createTyped(TypeKey<T> owner) {
        return AnomalyStore.createTyped(owner);
    }

    /**
     * The parent scope arrives as a Function0 supplier and is forwarded without being invoked
     * here.
     */
    public static final FlowBinding<? extends Object> createBinding(TypeKey<Object> owner,
                                                                    List<? extends FlowBinding<Object>> params,
                                                                    Function0<? extends FlowScope> parent) {
        return AnomalyStore.createBinding(owner, params, parent);
    }
}
