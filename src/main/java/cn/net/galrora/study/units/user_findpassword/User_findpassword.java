/*
 * Holds this unit's registration fields and its Parcelable round trip; getMainPage names the
 * activity that shows it.
 */
package cn.net.galrora.study.units.user_findpassword;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.units.user_findpassword.page.UserFindpasswordActivity;

/**
 * Password recovery unit, opened on UserFindpasswordActivity. Built locally and synchronously; the
 * opener's unitData sets data.default_mobile and data.nextaction.
 */
public class User_findpassword extends BaseUnit implements Parcelable {

    public User_findpassword() {
        this.unitKey = "user_findpassword";
        this.construct = "Local";
        this.constructMode = "Sync";
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
    }

    /**
     * Rebuilds the unit from a parcel through BaseUnit, which reads the fields that writeToParcel
     * wrote via writeFields.
     */
    protected User_findpassword(Parcel in) {
        super(in);
    }

    @Override
    public Class<?> getMainPage() {
        return UserFindpasswordActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFields(dest);
    }

    /**
     * The static CREATOR that Android's Parcelable contract uses to recreate the unit and arrays
     * of it.
     */
    public static final Creator<User_findpassword> CREATOR = new Creator<User_findpassword>() {
        @Override
        public User_findpassword createFromParcel(Parcel source) {
            return new User_findpassword(source);
        }

        @Override
        public User_findpassword[] newArray(int size) {
            return new User_findpassword[size];
        }
    };
}
