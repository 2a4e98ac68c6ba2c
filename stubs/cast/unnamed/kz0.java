// Stand-in for the Google Cast framework (not the library): a session provider under the shrunk
// name of CastOptionsProvider.getAdditionalSessionProviders (the app gives none).
package unnamed;

public abstract class kz0 {
}
