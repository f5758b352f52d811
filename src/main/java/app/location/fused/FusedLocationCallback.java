/*
 * Binder callback interface that delivers a status parcel or an availability change.
 */
package app.location.fused;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
    void onAvailabilityChanged();

    void onStatusResult(StatusParcel statusParcel);
}
