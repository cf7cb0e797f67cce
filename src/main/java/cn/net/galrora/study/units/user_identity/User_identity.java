/*
 * Describes the user_identity unit for BaseUnit, with fixed default settings and
 * UserIdentityShoppingGuideActivity as its main page. Parcelable support lets the unit be written
 * to a Parcel and rebuilt from it.
 */
package cn.net.galrora.study.units.user_identity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.units.user_identity.page.UserIdentityShoppingGuideActivity;

public class User_identity extends BaseUnit implements Parcelable{

    {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Local";
        this.constructMode = "Async";
        this.unitKey = "user_identity";
    }

    public User_identity() {}

    @Override
    public Class<?> getMainPage() {
        return UserIdentityShoppingGuideActivity.class;
    }

    // Parcelable =====================================================
    public static final Parcelable.Creator<User_identity> CREATOR = new Parcelable.Creator<User_identity>() {
        @Override
        public User_identity createFromParcel(Parcel in) {
            return new User_identity(in);
        }

        @Override
        public User_identity[] newArray(int size) {
            return new User_identity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight values in a fixed order that the Parcel constructor reads back in the same
        // order, so changing one side alone corrupts every later read. Booleans go out as one
        // byte, either 1 or 0.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(rootstack ? (byte)1 : (byte)0);
        dest.writeByte(animat ? (byte)1 : (byte)0);
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);

    }

    protected User_identity(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written above.
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    // Parcelable end ==================================================

}
