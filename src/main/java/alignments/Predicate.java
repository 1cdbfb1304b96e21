/*
 * Tests any object and answers true or false for it.
 */
package alignments;

public interface Predicate
{
    boolean test( Object obj );
}
