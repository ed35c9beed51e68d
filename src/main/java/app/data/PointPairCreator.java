/*
 * Rebuilds a zzpc from a Parcel by reading tagged fields until the position returned by
 * SafeParcelReader.t is reached. Id 1 gives an int, and id 2 gives a PointF decoded with
 * PointF.CREATOR. Other ids go to the default branch.
 */
package app.data;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_face.zzpc;

public final class PointPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        int field1 = 0;
        // Stays null when the parcel has no field 2, and is passed on as null.
        PointF pointF = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id; a header of 0x00080002
            // picks case 2.
            switch ((char) header) {
                case 1:
                    field1 = SafeParcelReader.o(parcel, header);
                    break;
                case 2:
                    pointF = SafeParcelReader.e(parcel, header, PointF.CREATOR);
                    break;
                default:
                    SafeParcelReader.s(parcel, header);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        return new zzpc(field1, pointF);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives the Parcelable framework an array typed as zzpc with the requested length.
        return new zzpc[i];
    }
}
