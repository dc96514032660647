/*
 * Concrete DiscoveryClassificationData that stores a primary flag and five optional parts:
 * segment, genre, subGenre, type and subtype. It compares and hashes them with null-aware logic
 * and writes them to an Android Parcel. CREATOR rebuilds an instance by reading the same six
 * values in the same order writeToParcel writes them, so those two methods must change together.
 * The nested Builder is how callers obtain instances; only primary is required, and the parts may
 * stay null.
 */
package com.dranotix.voltron.datamodel.classification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_DiscoveryClassificationData extends DiscoveryClassificationData {

    /**
     * Class loader handed to Parcel.readValue so that nested Parcelable values such as
     * SegmentData, GenreData and TypeData can be resolved while reading.
     */
    private static final ClassLoader CL = AutoParcel_DiscoveryClassificationData.class.getClassLoader();
    /**
     * Android looks up this public static CREATOR field to unparcel the type. createFromParcel
     * delegates to the private Parcel constructor below.
     */
    public static final Parcelable.Creator<AutoParcel_DiscoveryClassificationData> CREATOR =
            new Parcelable.Creator<AutoParcel_DiscoveryClassificationData>() {
                @Override
                public AutoParcel_DiscoveryClassificationData createFromParcel(Parcel in) {
                    return new AutoParcel_DiscoveryClassificationData(in);
                }

                @Override
                public AutoParcel_DiscoveryClassificationData[] newArray(int size) {
                    return new AutoParcel_DiscoveryClassificationData[size];
                }
            };
    private final boolean primary;
    /**
     * The five part fields may hold null; this constructor does no null checks, unlike GenreData
     * and SegmentData, which reject a null id or name.
     */
    private final SegmentData segment;
    private final GenreData genre;
    private final GenreData subGenre;
    private final TypeData type;
    private final TypeData subtype;

    private AutoParcel_DiscoveryClassificationData(
            boolean primary,
            SegmentData segment,
            GenreData genre,
            GenreData subGenre,
            TypeData type,
            TypeData subtype) {
        this.primary = primary;
        this.segment = segment;
        this.genre = genre;
        this.subGenre = subGenre;
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public boolean primary() {
        return primary;
    }

    @Override
    public SegmentData segment() {
        return segment;
    }

    @Override
    public GenreData genre() {
        return genre;
    }

    @Override
    public GenreData subGenre() {
        return subGenre;
    }

    @Override
    public TypeData type() {
        return type;
    }

    @Override
    public TypeData subtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return "DiscoveryClassificationData{"
                + "primary=" + primary + ", "
                + "segment=" + segment + ", "
                + "genre=" + genre + ", "
                + "subGenre=" + subGenre + ", "
                + "type=" + type + ", "
                + "subtype=" + subtype
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DiscoveryClassificationData) {
            DiscoveryClassificationData that = (DiscoveryClassificationData) o;
            // Each part counts as equal when both sides are null or when equals agrees. primary is
            // compared with ==, and any DiscoveryClassificationData is accepted through its
            // accessors.
            return (this.primary == that.primary())
                    && (this.segment == null ? that.segment() == null : this.segment.equals(that.segment()))
                    && (this.genre == null ? that.genre() == null : this.genre.equals(that.genre()))
                    && (this.subGenre == null ? that.subGenre() == null : this.subGenre.equals(that.subGenre()))
                    && (this.type == null ? that.type() == null : this.type.equals(that.type()))
                    && (this.subtype == null ? that.subtype() == null : this.subtype.equals(that.subtype()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // true contributes 1231 and false contributes 1237, the same values Boolean.hashCode uses.
        // Null parts contribute 0, which matches how equals treats nulls.
        h ^= this.primary ? 1231 : 1237;
        h *= 1000003;
        h ^= (segment == null) ? 0 : this.segment.hashCode();
        h *= 1000003;
        h ^= (genre == null) ? 0 : this.genre.hashCode();
        h *= 1000003;
        h ^= (subGenre == null) ? 0 : this.subGenre.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (subtype == null) ? 0 : this.subtype.hashCode();
        return h;
    }

    /**
     * Reads the values in the exact order writeToParcel writes them. The first value is cast to
     * Boolean and unboxed into primary, so a null in that slot would throw NullPointerException.
     */
    private AutoParcel_DiscoveryClassificationData(Parcel in) {
        this(
                (Boolean) in.readValue(CL),
                (SegmentData) in.readValue(CL),
                (GenreData) in.readValue(CL),
                (GenreData) in.readValue(CL),
                (TypeData) in.readValue(CL),
                (TypeData) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // primary is boxed to Boolean so writeValue can tag its type. Each part is written with
        // its own type tag or a null marker, which lets the reader restore null parts.
        dest.writeValue(primary);
        dest.writeValue(segment);
        dest.writeValue(genre);
        dest.writeValue(subGenre);
        dest.writeValue(type);
        dest.writeValue(subtype);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no special contents such as file descriptors.
        return 0;
    }

    static final class Builder extends DiscoveryClassificationData.Builder {
        /**
         * Records which required properties have been set. Bit 0 stands for primary, the only
         * required one, since a boolean has no null to signal absence.
         */
        private final BitSet set$ = new BitSet();
        private boolean primary;
        private SegmentData segment;
        private GenreData genre;
        private GenreData subGenre;
        private TypeData type;
        private TypeData subtype;

        Builder() {
        }

        /**
         * Copies through the setters rather than the fields, so the primary bit is marked and
         * build() succeeds for a copy.
         */
        Builder(DiscoveryClassificationData source) {
            primary(source.primary());
            segment(source.segment());
            genre(source.genre());
            subGenre(source.subGenre());
            type(source.type());
            subtype(source.subtype());
        }

        @Override
        public DiscoveryClassificationData.Builder primary(boolean primary) {
            this.primary = primary;
            // Marks primary as set. The reference setters below set no bits because those parts
            // are optional.
            set$.set(0);
            return this;
        }

        @Override
        public DiscoveryClassificationData.Builder segment(SegmentData segment) {
            this.segment = segment;
            return this;
        }

        @Override
        public DiscoveryClassificationData.Builder genre(GenreData genre) {
            this.genre = genre;
            return this;
        }

        @Override
        public DiscoveryClassificationData.Builder subGenre(GenreData subGenre) {
            this.subGenre = subGenre;
            return this;
        }

        @Override
        public DiscoveryClassificationData.Builder type(TypeData type) {
            this.type = type;
            return this;
        }

        @Override
        public DiscoveryClassificationData.Builder subtype(TypeData subtype) {
            this.subtype = subtype;
            return this;
        }

        @Override
        public DiscoveryClassificationData build() {
            // For example, builder().segment(s).build() never calls primary, so the cardinality is
            // 0 and the call throws "Missing required properties: primary". Any primary call, true
            // or false, passes.
            if (set$.cardinality() < 1) {
                String[] propertyNames = {
                        "primary",
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Each build() returns a new instance. Unset parts are passed through as null, which
            // the constructor accepts.
            return new AutoParcel_DiscoveryClassificationData(
                    this.primary,
                    this.segment,
                    this.genre,
                    this.subGenre,
                    this.type,
                    this.subtype);
        }
    }

}
