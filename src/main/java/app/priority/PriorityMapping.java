/*
 * Maps each transport Priority to a fixed integer and back. The static block fills a HashMap from
 * Priority to value, then inverts it into a SparseArray, so both lookups agree as long as the
 * values stay unique. Unknown inputs throw rather than returning a default, and a null Priority
 * also makes toValue throw.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import transport.Priority;

public abstract class PriorityMapping
{
    private static SparseArray PRIORITIES_BY_VALUE;
    private static HashMap VALUES_BY_PRIORITY = new HashMap();
    static
    {
        PRIORITIES_BY_VALUE = new SparseArray();
        VALUES_BY_PRIORITY.put( Priority.DEFAULT, Integer.valueOf( 0 ) );
        VALUES_BY_PRIORITY.put( Priority.VERY_LOW, Integer.valueOf( 1 ) );
        VALUES_BY_PRIORITY.put( Priority.HIGHEST, Integer.valueOf( 2 ) );
        // HashMap order is arbitrary, so keys may reach SparseArray.append out of order; append
        // then falls back to a sorted insert.
        Iterator iterator = VALUES_BY_PRIORITY.keySet().iterator();
        do
        {
            if ( !iterator.hasNext() )
            {
                break;
            }
            Priority priority = (Priority)iterator.next();
            PRIORITIES_BY_VALUE.append( ((Integer)VALUES_BY_PRIORITY.get( priority )).intValue(), priority );
        } while ( true );
    }
    
    public static int toValue( Priority priority )
    {
        Integer value = (Integer)VALUES_BY_PRIORITY.get( priority );
        if ( value == null )
        {
            throw new IllegalStateException( (new StringBuilder( "PriorityMapping is missing known Priority value " )).append( priority ).toString() );
        } else
        {
            return value.intValue();
        }
    }
    
    public static Priority fromValue( int value )
    {
        // For example, 2 gives HIGHEST, while 5 has no entry and throws IllegalArgumentException.
        Priority priority = (Priority)PRIORITIES_BY_VALUE.get( value );
        if ( priority == null )
        {
            throw new IllegalArgumentException( (new StringBuilder( "Unknown Priority for value " )).append( value ).toString() );
        } else
        {
            return priority;
        }
    }
}
