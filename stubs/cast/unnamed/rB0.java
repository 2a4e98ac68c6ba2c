// Stand-in for the Google Cast framework (not the library): an extras holder under the shrunk name
// that CastOptionsProvider passes on (Ff.u), with nothing in it.
package unnamed;

public final class rB0 {
}
