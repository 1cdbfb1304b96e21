/*
 * An active-check and reset contract, nesting an empty exception subclass.
 */
package alignments;

import core.BaseException;

public interface Stateful 
{
    boolean isActive();
    void reset();
    
    public class Impl extends BaseException
    {
    	
    }
}
