package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import transport.Priority;

public abstract class PriorityMapping
{
    private static SparseArray PRIORITY_TO_VALUE;
    private static HashMap VALUE_TO_PRIORITY = new HashMap();
    static
    {
        PRIORITY_TO_VALUE = new SparseArray();
        VALUE_TO_PRIORITY.put( Priority.DEFAULT, Integer.valueOf( 0 ) );
        VALUE_TO_PRIORITY.put( Priority.VERY_LOW, Integer.valueOf( 1 ) );
        VALUE_TO_PRIORITY.put( Priority.HIGHEST, Integer.valueOf( 2 ) );
        Iterator iterator = VALUE_TO_PRIORITY.keySet().iterator();
        do
        {
            if ( !iterator.hasNext() )
            {
                break;
            }
            Priority priority = (Priority)iterator.next();
            PRIORITY_TO_VALUE.append( ((Integer)VALUE_TO_PRIORITY.get( priority )).intValue(), priority );
        } while ( true );
    }
    
    public static int toValue( Priority priority )
    {
        Integer value = (Integer)VALUE_TO_PRIORITY.get( priority );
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
        Priority priority = (Priority)PRIORITY_TO_VALUE.get( value );
        if ( priority == null )
        {
            throw new IllegalArgumentException( (new StringBuilder( "Unknown Priority for value " )).append( value ).toString() );
        } else
        {
            return priority;
        }
    }
}
