/*
 * Creates one main and one IO scheduler at class load for process-wide sharing.
 */
package unnamed;

public abstract class SharedSchedulers {
    public static final MainScheduler mainScheduler = new MainScheduler(8);
    public static final IoScheduler ioScheduler = new IoScheduler(4);
}
