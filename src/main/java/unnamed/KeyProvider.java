/*
 * Interface extending Fn that exposes a key of type En.
 */
package unnamed;

public interface KeyProvider extends Fn {

    En getKey();
}
