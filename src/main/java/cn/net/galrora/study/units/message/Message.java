/*
 * Declares the message unit: the no-argument constructor fills in fixed unit settings, getMainPage
 * names MessageActivity as the screen to open, and the Parcelable members carry eight fields
 * through a Parcel in one fixed order. The parcel constructor and writeToParcel are mirror images,
 * so the two must change together.
 */
package cn.net.galrora.study.units.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.units.message.page.MessageActivity;

public class Message extends BaseUnit implements Parcelable {

    /**
     * constructParam and unitDataUpdatdPack are left untouched here, unlike in the parcel
     * constructor, which fills all eight fields.
     */
    public Message() {
        this.unitKey = "message";
        this.construct = "Local";
        this.constructMode = "Sync";
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
    }
    @Override
    protected Class<?> getMainPage() {
        return MessageActivity.class;
    }

    
    /**
     * Reads fields in exactly the order writeToParcel writes them, and each boolean comes back
     * from one byte, with non-zero meaning true; adding or moving a field on one side alone would
     * shift every later value.
     */
    protected Message(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * createFromParcel delegates to the protected parcel constructor, and newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
