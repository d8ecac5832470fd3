/*
 * Pairs a count with a long timestamp; nothing here updates either one.
 */
package app.config;

public class CountWithTimestamp {
    public int count;
    public long timestamp;
}
