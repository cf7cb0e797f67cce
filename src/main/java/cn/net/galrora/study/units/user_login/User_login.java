/*
 * Describes the login unit as a BaseUnit record. The no-argument constructor sets its fixed
 * settings, and getMainPage names the activity that shows the unit. The Parcelable members let the
 * record travel inside a Parcel, writing and reading the same eight fields in the same order.
 */
package cn.net.galrora.study.units.user_login;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.units.user_login.page.UserLoginActivity;

public class User_login extends BaseUnit implements Parcelable {

    /**
     * Fixed defaults for every new unit: containerKey stays null, rootstack false and animat true;
     * constructParam and unitDataUpdatdPack are not assigned here.
     */
    public User_login() {
        containerKey = null;
        rootstack = false;

        animat = true;

        construct = "Server";
        constructMode = "Async";
        unitKey = "user_login";

    }

    @Override public Class<?> getMainPage() {
        return UserLoginActivity.class;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly; the two
     * booleans each go out as one byte, 1 for true and 0 for false.
     */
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

    protected User_login(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        // Any nonzero byte reads back as true, so the 1 or 0 written by writeToParcel round-trips.
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Creator<User_login> CREATOR = new Creator<User_login>() {
        @Override
        public User_login createFromParcel(Parcel source) {
            return new User_login(source);
        }

        @Override
        public User_login[] newArray(int size) {
            return new User_login[size];
        }
    };
}
