/*
 * Callback interface that receives one boolean each time a value changes.
 */
package unnamed;

public interface BooleanListener
{
    void onValueChanged(boolean dispatcher);
}
