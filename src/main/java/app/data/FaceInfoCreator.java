/*
 * Rebuilds a zzp from a Parcel by reading tagged fields until the position returned by
 * SafeParcelReader.t is reached. Each header's low 16 bits choose the field, and ids 2 to 6 fill
 * local variables. Every other id goes to the default branch. Absent fields keep zero. Once the
 * loop ends, the five values are passed to the zzp constructor.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_face.zzp;

public final class FaceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        // Field 5 is the only long and is read with p; the others are ints read with o.
        long field5 = 0;
        int field2 = 0;
        int field4 = 0;
        int field3 = 0;
        int field6 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits, so a header of 0x00040003 selects case 3.
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.o(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.o(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.o(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.p(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.o(parcel, header);
                    break;
                default:
                    SafeParcelReader.s(parcel, header);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        // Constructor order is 2, 3, 4, 5, 6, which must match zzp's parameter order.
        return new zzp(field2, field3, field4, field5, field6);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives the Parcelable framework an array typed as zzp with the requested length.
        return new zzp[i];
    }
}
