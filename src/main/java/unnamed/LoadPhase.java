/*
 * Three loading phases; their declaration order gives ordinals 0, 1 and 2.
 */
package unnamed;

public enum LoadPhase {
    Initial,
    Main,
    Final
}
