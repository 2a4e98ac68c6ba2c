/*
 * Binder-side stub that unpacks incoming transactions for a cast device controller listener and
 * forwards each one to an abstract handler that subclasses implement. onTransact maps transaction
 * codes 1 through 15 to handlers. It reads each call's arguments from the parcel in the sender's
 * write order, calls ParcelUtils.validate once they are read, and only then invokes the handler.
 * Any other code returns false, reporting it as not handled.
 */
package unnamed;

import android.os.Parcel;

public abstract class CastDeviceControllerListenerStub extends BaseSupport implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener", 1);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                int readInt = parcel.readInt();
                ParcelUtils.validate(parcel);
                onStatusChanged(readInt);
                break;
            case 2:
                // Parcelable arguments are read through the type's CREATOR. The strings and the
                // int-as-boolean (nonzero means true) must follow in this exact order, because
                // parcels are read by position.
                ApplicationMetadata applicationMetadata = (ApplicationMetadata) ParcelUtils.readParcelable(parcel, ApplicationMetadata.CREATOR);
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                boolean readInt2 = parcel.readInt() != 0;
                ParcelUtils.validate(parcel);
                onApplicationStatusChanged(applicationMetadata, readString, readString2, readInt2);
                break;
            case 3:
                int readInt3 = parcel.readInt();
                ParcelUtils.validate(parcel);
                onDisconnected(readInt3);
                break;
            case 4:
                // The string, double and int are read only to move past them; onVolumeChanged
                // receives none of them.
                parcel.readString();
                parcel.readDouble();
                parcel.readInt();
                ParcelUtils.validate(parcel);
                onVolumeChanged();
                break;
            case 5:
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                ParcelUtils.validate(parcel);
                onMessageReceived(readString3, readString4);
                break;
            case 6:
                String readString5 = parcel.readString();
                byte[] createByteArray = parcel.createByteArray();
                ParcelUtils.validate(parcel);
                onBinaryMessageReceived(readString5, createByteArray);
                break;
            case 7:
                int readInt4 = parcel.readInt();
                ParcelUtils.validate(parcel);
                onStandbyChanged(readInt4);
                break;
            case 8:
                int readInt5 = parcel.readInt();
                ParcelUtils.validate(parcel);
                onInputChanged(readInt5);
                break;
            case 9:
                int readInt6 = parcel.readInt();
                ParcelUtils.validate(parcel);
                onUsageChanged(readInt6);
                break;
            case 10:
                // The leading string is skipped, and the handler receives the int before the long,
                // the reverse of the read order.
                parcel.readString();
                long readLong = parcel.readLong();
                int readInt7 = parcel.readInt();
                ParcelUtils.validate(parcel);
                onDataChanged(readInt7, readLong);
                break;
            case 11:
                // The string is read and dropped; only the long reaches onRequestCompleted.
                parcel.readString();
                long readLong2 = parcel.readLong();
                ParcelUtils.validate(parcel);
                onRequestCompleted(readLong2);
                break;
            case 12:
                StatusData statusData = (StatusData) ParcelUtils.readParcelable(parcel, StatusData.CREATOR);
                ParcelUtils.validate(parcel);
                onStatusRequestResult(statusData);
                break;
            case 13:
                DeviceStatus deviceStatus = (DeviceStatus) ParcelUtils.readParcelable(parcel, DeviceStatus.CREATOR);
                ParcelUtils.validate(parcel);
                onDeviceStatus(deviceStatus);
                break;
            case 14:
                int readInt8 = parcel.readInt();
                ParcelUtils.validate(parcel);
                onSettingsChanged(readInt8);
                break;
            case 15:
                int readInt9 = parcel.readInt();
                ParcelUtils.validate(parcel);
                onPlaybackStatusChanged(readInt9);
                break;
            default:
                return false;
        }
        return true;
    }
}
