package executor;

/**
 * Trade-off between power use and speed that is passed to an {@link ExecutorFactory}.
 */
public enum PowerMode {
    /**
     * Favours low power use over speed.
     */
    LOW_POWER,
    /**
     * Favours speed over low power use.
     */
    HIGH_SPEED
}
