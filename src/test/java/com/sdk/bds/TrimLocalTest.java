/*
 * Installs with max_local 3 and reports five events. The test waits until e5 is stored, e1 is gone
 * and at most four rows remain.
 */
package com.sdk.bds;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

public class TrimLocalTest extends TrackingTestBase {

    @Test
    public void oldestRowsOverTheMaxLocalCountAreTrimmed() throws Exception {
        initAndInstall(",\"max_local\":\"3\"");
        for (int i = 1; i <= 5; i++) {
            TrackingDataAPI.report(false, "e" + i, Collections.emptyMap());
        }

        // The trim runs on the pool beside each insert, so 3 or 4 rows stay, never the oldest.
        await(() -> storedNames().contains("e5") && !storedNames().contains("e1") && storedCount() <= 4);
        assertTrue(storedNames().contains("e5"));
    }
}
