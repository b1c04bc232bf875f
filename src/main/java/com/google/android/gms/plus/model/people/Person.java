/*
 * Declares a read-only profile model as a tree of interfaces: Person exposes scalar getters,
 * single nested values typed AgeRange, Cover, Image and Name, and lists of Organizations,
 * PlacesLived and Urls, while Cover nests CoverInfo and CoverPhoto. Every interface extends
 * Freezable parameterised on itself, so under that library's contract freeze() on any node returns
 * that same nested type rather than a plain Person. No behaviour lives here, and PersonBuffer.get
 * hands out the implementations. The final classes at the end only hold int constants.
 */
package com.google.android.gms.plus.model.people;

import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.List;

@Deprecated
@VisibleForTesting
public interface Person extends Freezable<Person> {

    @Deprecated
    boolean A();

    @Deprecated
    boolean B();

    @Deprecated
    String C();

    @Deprecated
    boolean D();

    @Deprecated
    boolean E();

    @Deprecated
    String F();

    @Deprecated
    boolean G();

    @Deprecated
    String H();

    @Deprecated
    String I();

    @Deprecated
    boolean J();

    @Deprecated
    String K();

    @Deprecated
    int L();

    @Deprecated
    boolean M();

    @Deprecated
    boolean N();

    @Deprecated
    boolean O();

    @Deprecated
    boolean P();

    @Deprecated
    boolean Q();

    @Deprecated
    boolean R();

    @Deprecated
    List<Organizations> S();

    @Deprecated
    String T();

    @Deprecated
    boolean U();

    @Deprecated
    boolean V();

    @Deprecated
    Image W();

    @Deprecated
    List<PlacesLived> X();

    @Deprecated
    int Y();

    @Deprecated
    boolean Z();

    @Deprecated
    boolean a0();

    @Deprecated
    AgeRange b0();

    @Deprecated
    boolean c0();

    @Deprecated
    int d0();

    @Deprecated
    int e0();

    @Deprecated
    boolean f0();

    @Deprecated
    Cover g0();

    @Deprecated
    String getId();

    @Deprecated
    Name getName();

    @Deprecated
    String getUrl();

    @Deprecated
    String h0();

    @Deprecated
    boolean i();

    @Deprecated
    boolean i0();

    @Deprecated
    boolean j();

    @Deprecated
    boolean j0();

    @Deprecated
    List<Urls> k0();

    @Deprecated
    boolean l0();

    @Deprecated
    boolean m0();

    @Deprecated
    boolean n0();

    @Deprecated
    int o0();

    @Deprecated
    String y();

    @Deprecated
    boolean z();

    /**
     * Interfaces declared inside an interface are implicitly public and static, so callers name
     * this one Person.AgeRange and need no Person instance to refer to it.
     */
    @Deprecated
    @VisibleForTesting
    interface AgeRange extends Freezable<AgeRange> {

        @Deprecated
        int O0();

        @Deprecated
        int T0();

        @Deprecated
        boolean q();

        @Deprecated
        boolean u();
    }

    @Deprecated
    @VisibleForTesting
    interface Cover extends Freezable<Cover> {

        /**
         * A class declared inside an interface is implicitly public and static; this one holds a
         * single constant, 0, and its private constructor means it is never instantiated, only
         * read for that value.
         */
        @Deprecated
        final class Layout {

            @Deprecated
            public static final int a = 0;

            private Layout() {

            }
        }

        @Deprecated
        int F0();

        @Deprecated
        CoverInfo R0();

        @Deprecated
        boolean p();

        @Deprecated
        boolean r0();

        @Deprecated
        boolean t();

        @Deprecated
        CoverPhoto u0();

        /**
         * Nested two levels deep, this type is referenced as Person.Cover.CoverInfo and, like its
         * siblings, freezes to its own type.
         */
        @Deprecated
        @VisibleForTesting
        interface CoverInfo extends Freezable<CoverInfo> {

            @Deprecated
            int C0();

            @Deprecated
            boolean H0();

            @Deprecated
            int L0();

            @Deprecated
            boolean N0();
        }

        /**
         * CoverPhoto declares getUrl() and i() with the same signatures as Image, yet the two
         * share no supertype besides Freezable, so code cannot treat one as the other.
         */
        @Deprecated
        @VisibleForTesting
        interface CoverPhoto extends Freezable<CoverPhoto> {

            @Deprecated
            boolean E0();

            @Deprecated
            int getHeight();

            @Deprecated
            String getUrl();

            @Deprecated
            boolean i();

            @Deprecated
            int k();

            @Deprecated
            boolean v0();
        }
    }

    @Deprecated
    @VisibleForTesting
    interface Image extends Freezable<Image> {

        @Deprecated
        String getUrl();

        @Deprecated
        boolean i();
    }

    /**
     * Reached through Person.getName(), which returns this nested type rather than a String.
     */
    @Deprecated
    @VisibleForTesting
    interface Name extends Freezable<Name> {

        @Deprecated
        boolean B0();

        @Deprecated
        String D0();

        @Deprecated
        String G0();

        @Deprecated
        boolean K0();

        @Deprecated
        boolean M0();

        @Deprecated
        boolean Q0();

        @Deprecated
        String s();

        @Deprecated
        boolean t0();

        @Deprecated
        String w();

        @Deprecated
        String w0();

        @Deprecated
        boolean x0();

        @Deprecated
        String z0();
    }

    /**
     * The nested Type class sits between the methods below; its position has no effect, since
     * member order inside an interface does not matter to Java.
     */
    @Deprecated
    @VisibleForTesting
    interface Organizations extends Freezable<Organizations> {

        @Deprecated
        String A0();

        @Deprecated
        String I0();

        @Deprecated
        boolean J0();

        @Deprecated
        String P0();

        @Deprecated
        String S0();

        @Deprecated
        String getDescription();

        @Deprecated
        String getName();

        @Deprecated
        String getTitle();

        @Deprecated
        int h();

        @Deprecated
        boolean j();

        @Deprecated
        boolean l();

        @Deprecated
        boolean m();

        @Deprecated
        boolean n();

        @Deprecated
        boolean p0();

        @Deprecated
        boolean r();

        @Deprecated
        boolean s0();

        @Deprecated
        boolean x();

        /**
         * Two constants, 0 and 1; the explicit public modifier is redundant here because members
         * of an interface are public anyway.
         */
        @Deprecated
        public final class Type {

            @Deprecated
            public static final int b = 1;

            @Deprecated
            public static final int a = 0;

            private Type() {

            }
        }

        @Deprecated
        boolean y0();
    }

    @Deprecated
    @VisibleForTesting
    interface PlacesLived extends Freezable<PlacesLived> {

        @Deprecated
        String getValue();

        @Deprecated
        boolean l();

        @Deprecated
        boolean m();

        @Deprecated
        boolean o();
    }

    @Deprecated
    @VisibleForTesting
    interface Urls extends Freezable<Urls> {

        public final class Type {

            @Deprecated
            public static final int a = 4;

            @Deprecated
            public static final int b = 5;

            @Deprecated
            public static final int c = 6;

            @Deprecated
            public static final int d = 7;

            private Type() {

            }
        }

        @Deprecated
        String getValue();

        @Deprecated
        int h();

        @Deprecated
        boolean n();

        @Deprecated
        boolean o();

        @Deprecated
        String q0();

        @Deprecated
        boolean v();
    }

    /**
     * Constant holder for 0 and 1, declared with b before a; declaration order has no effect on
     * the values.
     */
    @Deprecated
    final class ObjectType {

        @Deprecated
        public static final int b = 1;

        @Deprecated
        public static final int a = 0;

        private ObjectType() {

        }
    }

    /**
     * Three constants from 0 to 2, where each letter's position counted from a as 0 gives its
     * value.
     */
    @Deprecated
    final class Gender {

        @Deprecated
        public static final int b = 1;

        @Deprecated
        public static final int c = 2;

        @Deprecated
        public static final int a = 0;

        private Gender() {

        }
    }

    /**
     * Nine constants from 0 to 8 declared out of numeric order; as in Gender, the letter position
     * gives the value, so h is 7 and i is 8, and no two share a value.
     */
    @Deprecated
    final class RelationshipStatus {

        @Deprecated
        public static final int f = 5;

        @Deprecated
        public static final int h = 7;

        @Deprecated
        public static final int d = 3;

        @Deprecated
        public static final int b = 1;

        @Deprecated
        public static final int g = 6;

        @Deprecated
        public static final int e = 4;

        @Deprecated
        public static final int a = 0;

        @Deprecated
        public static final int i = 8;

        @Deprecated
        public static final int c = 2;

        private RelationshipStatus() {

        }
    }
}
