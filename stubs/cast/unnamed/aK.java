// Stand-in for the Google Cast framework (not the library): its launch options under the shrunk
// name that CastOptionsProvider calls (none set).
package unnamed;

public final class aK {
}
