// Stand-in for the Google Cast framework (not the library): an options holder under the shrunk name
// that CastOptionsProvider passes on (Ff.t), with nothing in it.
package unnamed;

public final class kB0 {
}
