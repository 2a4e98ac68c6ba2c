/*
 * Four outcome values: served, failed, retry now and halt.
 */
package unnamed;

public enum ServeOutcome { SERVED, FAILED, RETRY_NOW, HALT }
