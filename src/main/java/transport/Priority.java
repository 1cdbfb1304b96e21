/*
 * PriorityMappingTest round-trips all three and expects HIGHEST to map to 2.
 */
package transport;

/** Priorities that PriorityMapping turns into numbers and back. */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
