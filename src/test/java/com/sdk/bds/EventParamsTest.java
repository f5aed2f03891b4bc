/*
 * Reports two ordinary events after install and reads both rows back from the local store. The
 * common part must carry the app and device fields, and the dynamic part must carry the game id,
 * the channel and three non-empty device ids that are equal in both rows. The ids must then match
 * what DeviceUtils and SPUtils return later, and saving a new buvid must move the previous one to
 * oldBuvid.
 */
package com.sdk.bds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sdk.bds.dispatcher.storage.db.BaseBean;
import com.sdk.bds.dispatcher.storage.db.DataBaseUtils;
import com.sdk.bds.utils.DeviceUtils;
import com.sdk.bds.utils.buvid.SPUtils;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventParamsTest extends TrackingTestBase {

    @Test
    public void storedEventsCarryTheDeviceAppAndGameParamsWithStableIds() throws Exception {
        initAndInstall("");
        TrackingDataAPI.report(false, "first", Collections.emptyMap());
        TrackingDataAPI.report(false, "second", Collections.emptyMap());
        // With the default config's threshold of 100, the two rows are expected to wait in the
        // store rather than be uploaded, so both can be read back here.
        await(() -> storedCount() == 2);

        List<BaseBean> stored = DataBaseUtils.getInstance().queryCountBean(2);
        Map<String, String> common = json(stored.get(0).commonString);
        assertEquals("beta", common.get("b_ENV"));
        assertEquals("1.0.0", common.get("b_version"));
        assertEquals("1", common.get("b_version_code"));
        assertEquals("android", common.get("b_platform"));
        assertFalse(common.get("b_os_api").isEmpty());
        assertFalse(common.get("b_model").isEmpty());

        Map<String, String> first = json(stored.get(0).dynamicString);
        Map<String, String> second = json(stored.get(1).dynamicString);
        assertEquals(GAME_ID, first.get("b_game_id"));
        // "7" is the channel id that initAndInstall passes to init.
        assertEquals("7", first.get("b_channel_id"));
        for (String id : new String[]{"b_buvid", "b_udid", "b_bdid"}) {
            assertFalse(id, first.get(id).isEmpty());
            // An id that is equal in both rows is what "stable" means in this test's name.
            assertEquals(id, first.get(id), second.get(id));
        }
        // The ids are kept, so the next start finds the same ones.
        assertEquals(first.get("b_buvid"), DeviceUtils.getBuvid(context));
        assertEquals(first.get("b_udid"), DeviceUtils.getUdid(context));
        // A new id keeps the one before it as the old id.
        SPUtils.putBuvid(context, "next");
        assertEquals(first.get("b_buvid"), SPUtils.getBuvid(context).oldBuvid);
    }
}
