/*
 * Checks that toValue and fromValue invert each other for every Priority, that HIGHEST maps to 2,
 * and that an unknown number such as 7 is refused with IllegalArgumentException.
 */
package app.priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import transport.Priority;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {

    @Test
    public void roundTripsEveryPriorityAndRefusesAnUnknownValue() {
        for (Priority priority : Priority.values()) {
            assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
        }
        assertEquals(2, PriorityMapping.toValue(Priority.HIGHEST));
        assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(7));
    }
}
