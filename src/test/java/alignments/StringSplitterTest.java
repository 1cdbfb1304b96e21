/*
 * Checks that splitting "a,,bc" on commas keeps the empty middle part, giving three parts, and
 * that countSeparators counts both commas.
 */
package alignments;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringSplitterTest {

    @Test
    public void splitsOnEachSeparatorKeepingEmptyParts() {
        // Parts are compared through toString, so the test does not depend on the element type.
        List parts = StringSplitter.splitInto("a,,bc", ',', new ArrayList());
        assertEquals(3, parts.size());
        assertEquals("a", parts.get(0).toString());
        assertEquals("", parts.get(1).toString());
        assertEquals("bc", parts.get(2).toString());
        assertEquals(2, StringSplitter.countSeparators("a,,bc", ','));
    }
}
