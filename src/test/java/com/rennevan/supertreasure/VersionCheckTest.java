/*
 * Waits for the app's startup version check to arrive. It then checks that the version and
 * isShowSms it holds equal the server's seeded version object, so both values must survive the
 * request and reply path the app uses.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;

import com.rennevan.supertreasure.model.VersionCheckModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends AppTestBase {

    @Test
    public void versionCheckComesThroughTheEncryptingClient() throws Exception {
        waitFor(() -> VersionCheckModel.getVersionCheck() != null);

        VersionCheckModel.DataBean data = VersionCheckModel.getVersionCheck().getData();
        assertEquals(server.seed().getAsJsonObject("version").get("version").getAsString(), data.getVersion());
        assertEquals(server.seed().getAsJsonObject("version").get("isShowSms").getAsInt(), data.getIsShowSms());
    }
}
