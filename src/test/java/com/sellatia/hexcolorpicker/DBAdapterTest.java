/*
 * Checks under Robolectric that DBAdapter's counter reads "0" on a fresh database, rises by one
 * per increaseTimes, keeps its value across close and reopen, reads as a single space after
 * deleteitall, and returns whatever insertTimes stores.
 */
package com.sellatia.hexcolorpicker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private static DBAdapter open() {
        return new DBAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @Test
    public void counterIsSeededRaisedKeptAndCleared() {
        DBAdapter adapter = open();
        assertEquals("0", adapter.gettimes());
        adapter.increaseTimes();
        adapter.increaseTimes();
        assertEquals("2", adapter.gettimes());
        adapter.close();

        // Reopening finds the stored counter instead of seeding a new one.
        adapter = open();
        assertEquals("2", adapter.gettimes());
        adapter.deleteitall();
        // The expected reading after the wipe is " ", not "0", so gettimes does not put the seed
        // back on an emptied table.
        assertEquals(" ", adapter.gettimes());
        adapter.insertTimes("7");
        assertEquals("7", adapter.gettimes());
        adapter.close();
    }
}
