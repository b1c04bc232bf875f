package com.google.android.gms.internal.plus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.plus.model.people.Person;

import java.util.List;

/**
 * Stand-in for play-services-plus's Person entity (not served): a person carries its id and its
 * profile url (field ids 1 and 2); i() tells whether it has a url. Every other Person field is
 * not carried, so it reads as unset (false, null or 0).
 */
public class zzr extends AbstractSafeParcelable implements Person {
    public static final Parcelable.Creator<zzr> CREATOR = new Parcelable.Creator<zzr>() {
        @Override
        public zzr createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String id = null;
            String url = null;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        id = SafeParcelReader.createString(in, header);
                        break;
                    case 2:
                        url = SafeParcelReader.createString(in, header);
                        break;
                    // Any field id but 1 and 2 is skipped, so whatever else a Person parcel holds
                    // is dropped here, where the library's entity reads it back.
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new zzr(id, url);
        }

        @Override
        public zzr[] newArray(int size) {
            return new zzr[size];
        }
    };

    private final String a;
    private final String b;

    public zzr(String id, String url) {
        this.a = id;
        this.b = url;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, a, false);
        SafeParcelWriter.writeString(out, 2, b, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    public String getId() {
        return a;
    }

    public String getUrl() {
        return b;
    }

    public boolean i() {
        return b != null;
    }

    public Person freeze() {
        return this;
    }

    public boolean isDataValid() {
        return true;
    }

    public boolean A() { return false; }
    public boolean B() { return false; }
    public boolean D() { return false; }
    public boolean E() { return false; }
    public boolean G() { return false; }
    public boolean J() { return false; }
    public boolean M() { return false; }
    public boolean N() { return false; }
    public boolean O() { return false; }
    public boolean P() { return false; }
    public boolean Q() { return false; }
    public boolean R() { return false; }
    public boolean U() { return false; }
    public boolean V() { return false; }
    public boolean Z() { return false; }
    public boolean a0() { return false; }
    public boolean c0() { return false; }
    public boolean f0() { return false; }
    public boolean i0() { return false; }
    public boolean j() { return false; }
    public boolean j0() { return false; }
    public boolean l0() { return false; }
    public boolean m0() { return false; }
    public boolean n0() { return false; }
    public boolean z() { return false; }
    public String C() { return null; }
    public String F() { return null; }
    public String H() { return null; }
    public String I() { return null; }
    public String K() { return null; }
    public String T() { return null; }
    public String h0() { return null; }
    public String y() { return null; }
    public int L() { return 0; }
    public int Y() { return 0; }
    public int d0() { return 0; }
    public int e0() { return 0; }
    public int o0() { return 0; }
    public List<Person.Organizations> S() { return null; }
    public Person.Image W() { return null; }
    public List<Person.PlacesLived> X() { return null; }
    public Person.AgeRange b0() { return null; }
    public Person.Cover g0() { return null; }
    public List<Person.Urls> k0() { return null; }
    public Person.Name getName() { return null; }
}
