// Stand-in for Play services' merged safe-parcel creators (renamed; outside code, not served); kind 20 reads a StatusParcel.
package creators;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.location.fused.StatusParcel;

public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 20: {
                int end = objectEnd(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int size = fieldSize(parcel, header);
                    int start = parcel.dataPosition();
                    if ((header & 0xffff) == 1 && size > 0) {
                        status = Status.CREATOR.createFromParcel(parcel);
                    }
                    parcel.setDataPosition(start + size);
                }
                // The library's safe-parcel reader throws its own parse exception for this check
                // and the two header checks below. This stub throws BadParcelableException
                // instead.
                if (parcel.dataPosition() != end) {
                    throw new BadParcelableException("Overread allowed size end=" + end);
                }
                return new StatusParcel(status);
            }
            default:
                throw new BadParcelableException("No creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 20:
                return new StatusParcel[size];
            default:
                return new Object[size];
        }
    }

    /** Reads the object header and returns where the object ends. */
    private static int objectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = fieldSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != 20293) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    private static int fieldSize(Parcel parcel, int header) {
        return (header & 0xffff0000) != 0xffff0000 ? (header >> 16) & 0xffff : parcel.readInt();
    }
}
