/*
 * Declares a Parcelable time span given as start and end date-time strings, each with a boxed
 * Boolean flag that can be true, false or null. Instances come from builder(), which returns the
 * AutoParcel_AccessData builder.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;

public abstract class AccessData implements Parcelable {

    public abstract String startDateTime();

    public abstract  Boolean startApproximate();

    public abstract String endDateTime();

    public abstract Boolean endApproximate();


    public static Builder builder() {
        return new AutoParcel_AccessData.Builder();
    }

    public abstract static class Builder {

        public abstract Builder startDateTime(String startDateTime);

        public abstract Builder startApproximate(Boolean startApproximate);

        public abstract Builder endDateTime(String endDateTime);

        public abstract Builder endApproximate(Boolean endApproximate);

        public abstract AccessData build();
    }
}
