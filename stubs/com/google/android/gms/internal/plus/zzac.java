package com.google.android.gms.internal.plus;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.plus.model.people.Person;

/**
 * Stand-in for play-services-plus's Person row (not served): row i of a DataHolder with the
 * columns "id" and "url" (a missing column reads as null). freeze() gives a plain zzr.
 */
public final class zzac extends zzr {
    public zzac(DataHolder holder, int row) {
        super(column(holder, "id", row), column(holder, "url", row));
    }

    private static String column(DataHolder holder, String name, int row) {
        return holder.hasColumn(name) ? holder.getString(name, row, holder.getWindowIndex(row)) : null;
    }

    @Override
    public Person freeze() {
        return new zzr(getId(), getUrl());
    }
}
