/*
 * Checks that install configs and results keep their fields through a Parcel round trip, and
 * configs also through JSON text. throughParcel writes a value, rewinds and reads it back with the
 * type's CREATOR, so each check covers writeToParcel and createFromParcel together. The cases are
 * a fully set config, a default config whose nulls must stay null, failures built from a coded
 * exception and from a plain one, and a success carrying a Bundle.
 */
package com.welnovo.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An install request and its result cross the binder as IPackageManager and PackageManagerClient
 * send them: the config as a Parcel or as JSON text, the result as a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTransportTest {

    private static <T> T throughParcel(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Reading starts where writing ended unless the position is rewound to 0.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Returns the parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void installConfigSurvivesParcelAndJson() throws Exception {
        InstallConfig base = new InstallConfig.Builder()
                .setAllowDowngrade(true)
                .setExtras(Collections.singletonMap("source", "store"))
                .build();
        // Starts from base's settings; the check on base below shows building this copy left base
        // unchanged.
        InstallConfig config = base.newBuilder().setIgnorePackageList(true).setReferrer("com.host").build();

        InstallConfig parcelled = throughParcel(config, InstallConfig.CREATOR);
        assertEquals("com.host", parcelled.getReferrer());
        assertTrue(parcelled.isIgnorePackageList());
        assertTrue(parcelled.isAllowDowngrade());
        // The extras map survives the parcel along with the flags.
        assertEquals("store", parcelled.getExtras().get("source"));
        assertFalse(base.isIgnorePackageList());

        // The server reads the client's text into a default-built config.
        InstallConfig read = new InstallConfig.Builder().build();
        // Turned into a string and parsed again, so only what survives as text reaches the reader.
        read.readFromJSONObject(new JSONObject(config.toJSONObject().toString()));
        assertEquals("com.host", read.getReferrer());
        assertTrue(read.isIgnorePackageList());
        assertTrue(read.isAllowDowngrade());
        // The whole map is compared, so no extra keys may appear.
        assertEquals(Collections.singletonMap("source", "store"), read.getExtras());
    }

    @Test
    public void emptyInstallConfigKeepsItsNulls() throws Exception {
        InstallConfig empty = new InstallConfig.Builder().build();
        InstallConfig parcelled = throughParcel(empty, InstallConfig.CREATOR);
        // A null referrer and null extras must not come back as empty values.
        assertNull(parcelled.getReferrer());
        assertNull(parcelled.getExtras());

        InstallConfig read = new InstallConfig.Builder().build();
        // The same null check through JSON, where the missing keys must leave the defaults null.
        read.readFromJSONObject(new JSONObject(empty.toJSONObject().toString()));
        assertNull(read.getReferrer());
        assertNull(read.getExtras());
    }

    @Test
    public void failureCarriesCodeMessageAndDataAcrossTheBinder() {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", "com.example.app");
        // The coded exception's code, message and Bundle are all expected on the reading side.
        ResultParcel blocked = throughParcel(
                ResultParcel.failure(new ResultParcelException(10009, "[com.example.app] in blacklist", bundle)),
                ResultParcel.CREATOR);
        assertFalse(blocked.isSucceed());
        assertEquals(10009, blocked.getCode());
        assertEquals("[com.example.app] in blacklist", blocked.getMessage());
        assertEquals("com.example.app", blocked.getData().getString("package_name"));

        // Any other exception maps to CODE_UNKNOWN_ERROR but keeps its message.
        ResultParcel unknown = throughParcel(ResultParcel.failure(new NullPointerException("unknown")),
                ResultParcel.CREATOR);
        assertFalse(unknown.isSucceed());
        assertEquals(ResultParcel.CODE_UNKNOWN_ERROR, unknown.getCode());
        assertEquals("unknown", unknown.getMessage());
    }

    @Test
    public void successCarriesThePackageName() {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", "com.example.app");
        // The success flag and the Bundle both cross.
        ResultParcel result = throughParcel(ResultParcel.succeed(bundle), ResultParcel.CREATOR);
        assertTrue(result.isSucceed());
        assertEquals("com.example.app", result.getData().getString("package_name"));
    }
}
