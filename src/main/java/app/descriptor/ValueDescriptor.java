/*
 * A typed descriptor with constant, delegated and mutable flags plus its ConstantValue.
 */
package app.descriptor;

import constants.ConstantValue;

public interface ValueDescriptor extends TypedDescriptor {
    boolean isConstant();
    boolean isDelegated();
    boolean isMutable();
    ConstantValue<?> getConstantValue();
}
