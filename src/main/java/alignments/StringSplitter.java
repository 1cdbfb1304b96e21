/*
 * Splits text on one separator character, finding separators with TextUtils.indexOf; splitInto
 * counts them first, then cuts count plus one pieces into the caller's list and returns that same
 * list.
 */
package alignments;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

public abstract class StringSplitter
{
    public static final Pattern SPACE_PATTERN = Pattern.compile( " " );
    public static final Pattern MULTI_SPACE_PATTERN = Pattern.compile( " +" );
    
    public static final Pattern COMMA_PATTERN = Pattern.compile( "," );
    
    public static final int countSeparators( CharSequence input, char separator )
    {
        int count = 0;
        // Each search resumes one past the last hit, so "a,,b" with ',' counts 2.
        for( int pos = TextUtils.indexOf( input, separator, 0 ); pos != -1; pos = TextUtils.indexOf( input, separator, pos + 1 ) )
        {
            count++;
        }
        return count;
    }
    
    public static final List splitInto( CharSequence input, char separator, List into )
    {
        int count = countSeparators( input, separator );
        if ( count + 1 == 0 )
        {
            into.add( input );
            return into;
        }
        
        int start = 0;
        for( int i = 0; i < count; i++ )
        {
            int end = TextUtils.indexOf( input, separator, start );
            into.add( input.subSequence( start, end ) );
            start = end + 1;
        }
        // The tail after the last separator is always added, so "a," yields "a" and "", and empty
        // input yields one empty piece.
        into.add( input.subSequence( start, input.length() ) );
        return into;
    }
}
