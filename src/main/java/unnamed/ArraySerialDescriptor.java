/*
 * Describes an array of elements that follow the given descriptor. Its serial name is the
 * element's name plus "Array", so "Int" becomes "IntArray".
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArraySerialDescriptor extends ListLikeSerialDescriptor {

    public final String arrayName;

    public ArraySerialDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
        this.arrayName = serialDescriptor.getSerialName() + "Array";
    }

    @Override
    public final String getSerialName() {
        return this.arrayName;
    }
}
