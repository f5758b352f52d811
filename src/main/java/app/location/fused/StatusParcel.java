/*
 * Parcelable wrapper around one Status. writeToParcel passes the status as field 1 to gd.d,
 * between a call to gd.i and a call to gd.j that receives gd.i's return value. CREATOR is an
 * IndexedCreator constructed with 20.
 */
package app.location.fused;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_vision_face_bundled.gd;

import creators.IndexedCreator;
import parcel.BaseParcelable;

public final class StatusParcel extends BaseParcelable {
    public static final Parcelable.Creator<StatusParcel> CREATOR = new IndexedCreator(20);
    public final Status status;

    public StatusParcel(Status status) {
        this.status = status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i10 = gd.i(parcel, 20293);
        gd.d(parcel, 1, this.status, i);
        gd.j(parcel, i10);
    }
}
