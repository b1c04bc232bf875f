/*
 * Checks that PersonBuffer reads people from a DataHolder in two ways: as plain column rows, and
 * as safe-parcel rows chosen by a boolean in the holder's metadata Bundle. Each test builds a
 * holder, wraps it in a buffer, reads row 0 and releases the buffer.
 */
package com.google.android.gms.plus.model.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Bundle;

import com.google.android.gms.common.data.DataBufferSafeParcelable;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.plus.zzr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonBufferTest {

    @Test
    public void rowsAreReadFromTheHolderAndFreezeOutlivesIt() {
        ContentValues row = new ContentValues();
        row.put("id", "p-1");
        row.put("url", "https://example.com/p-1");
        PersonBuffer buffer = new PersonBuffer(DataHolder.builder(new String[]{"id", "url"}).withRow(row).build(0));

        assertEquals(1, buffer.getCount());
        // freeze() is taken before release(), so the id and url asserted afterwards must come from
        // the frozen copy and not from the released holder's rows.
        Person person = buffer.get(0).freeze();
        buffer.release();
        assertEquals("p-1", person.getId());
        assertEquals("https://example.com/p-1", person.getUrl());
    }

    @Test
    public void parcelableFlagReadsSafeParcelRows() {
        DataHolder.Builder rows = DataBufferSafeParcelable.buildDataHolder();
        DataBufferSafeParcelable.addValue(rows, new zzr("p-2", null));
        Bundle metadata = new Bundle();
        // The test name ties this metadata key, set to true, to reading the rows as safe parcels,
        // and row 0 is then expected back as an instance of the added type.
        metadata.putBoolean("com.google.android.gms.plus.IsSafeParcelable", true);
        PersonBuffer buffer = new PersonBuffer(rows.build(0, metadata));

        Person person = buffer.get(0);
        assertTrue(person instanceof zzr);
        assertEquals("p-2", person.getId());
        assertFalse(person.i());
        buffer.release();
    }
}
