/*
 * Presents each row of a DataHolder as a Person, choosing once in the constructor between reading
 * parcelled zzr objects and wrapping raw rows in zzac.
 */
package com.google.android.gms.plus.model.people;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataBufferSafeParcelable;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.plus.zzac;
import com.google.android.gms.internal.plus.zzr;

@Deprecated
@VisibleForTesting
public final class PersonBuffer extends AbstractDataBuffer<Person> {

    private final DataBufferSafeParcelable<zzr> safeParcelableBuffer;

    public PersonBuffer(DataHolder dataHolder) {
        super(dataHolder);
        // Null metadata or a missing flag both fall through to the row-backed path, since
        // getBoolean defaults to false.
        if ((dataHolder.getMetadata() != null) && dataHolder.getMetadata()
                .getBoolean("com.google.android.gms.plus.IsSafeParcelable", false)) {
            this.safeParcelableBuffer = new DataBufferSafeParcelable<>(dataHolder, zzr.CREATOR);
        } else {
            this.safeParcelableBuffer = null;
        }
    }

    @Override
    @Deprecated
    public final Person get(int i) {
        if (this.safeParcelableBuffer != null) {
            return this.safeParcelableBuffer.get(i);
        }
        // Builds a fresh zzac on the shared DataHolder on every call, so two get(0) calls return
        // distinct objects over the same row.
        return new zzac(mDataHolder, i);
    }
}
