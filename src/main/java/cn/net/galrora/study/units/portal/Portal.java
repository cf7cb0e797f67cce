/*
 * Declares the portal unit: the constructor fills in fixed unit settings, with construct Server,
 * mode Async and rootstack true, and getMainPage points at PortalActivity. The Parcelable members
 * write and read the same eight fields in one fixed order, so writeToParcel and the parcel
 * constructor must change together.
 */
package cn.net.galrora.study.units.portal;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.units.portal.page.PortalActivity;

public class Portal extends BaseUnit implements Parcelable {

    public Portal() {
        this.unitKey = "portal";
        this.construct = "Server";
        this.constructMode = "Async";
        this.containerKey = null;
        this.rootstack = true;
        this.animat = true;
    }

    /**
     * Adds nothing of its own and passes both arguments straight to BaseUnit.open.
     */
    @Override
    public void open(String cmdOrigin, Activity obj) {
        super.open(cmdOrigin, obj);
    }



    @Override
    public Class<?> getMainPage() {
        return PortalActivity.class;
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
     * Must read in the same order writeToParcel writes; each boolean is one byte, with non-zero
     * meaning true, and a mismatch would shift every later field.
     */
    protected Portal(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    /**
     * createFromParcel builds through the protected parcel constructor, and newArray returns a
     * null-filled array of the requested size.
     */
    public static final Creator<Portal> CREATOR = new Creator<Portal>() {
        @Override
        public Portal createFromParcel(Parcel source) {
            return new Portal(source);
        }

        @Override
        public Portal[] newArray(int size) {
            return new Portal[size];
        }
    };
}
