/*
 * Installs with reject_params naming b_buvid and b_udid. A stored event must have those two ids
 * empty, while b_bdid, which is not named, keeps a value.
 */
package com.sdk.bds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sdk.bds.dispatcher.storage.db.DataBaseUtils;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

public class RejectParamsTest extends TrackingTestBase {

    @Test
    public void idsNamedInTheRejectListAreEmpty() throws Exception {
        initAndInstall(",\"reject_params\":\"b_buvid,b_udid\"");
        TrackingDataAPI.report(false, "login", Collections.emptyMap());
        await(() -> storedCount() == 1);

        Map<String, String> dynamic = json(DataBaseUtils.getInstance().queryCountBean(1).get(0).dynamicString);
        // The key must still be present with an empty string, because a missing key gives null and
        // fails this equality.
        assertEquals("", dynamic.get("b_buvid"));
        assertEquals("", dynamic.get("b_udid"));
        assertFalse(dynamic.get("b_bdid").isEmpty());
    }
}
