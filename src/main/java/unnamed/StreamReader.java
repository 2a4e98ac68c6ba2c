/*
 * Interface with open plus four int-returning operations, each taking a data source, data spec and
 * progress count.
 */
package unnamed;

public interface StreamReader extends IU {
  XR open(YR dataSource, TR dataSpec, long streamEnd);
  int read(LO dataSource, TR dataSpec, int streamProgress);
  int skip(LO dataSource, TR dataSpec, int streamProgress);
  int seek(LO dataSource, TR dataSpec, int streamProgress);
  int length(LO dataSource, TR dataSpec, int streamProgress);
}
