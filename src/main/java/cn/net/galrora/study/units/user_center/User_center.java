/*
 * A unit whose data is built by the server's construct route, with the answer delivered
 * asynchronously. It opens on UserCenterActivity with the task cleared, so that page becomes the
 * root page. It travels to that page as a Parcelable, written and read field by field through
 * BaseUnit.
 */
package cn.net.galrora.study.units.user_center;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.units.user_center.page.UserCenterActivity;

/**
 * User centre unit, opened on UserCenterActivity as the root of the stack. Its data is built on
 * the server asynchronously.
 */
public class User_center extends BaseUnit implements Parcelable {

    /**
     * construct is not "Local", so building always goes through Api. rootstack makes open add
     * FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK.
     */
    public User_center() {
        this.unitKey = "user_center";
        this.construct = "Server";
        this.constructMode = "Async";
        this.containerKey = null;
        this.rootstack = true;
        this.animat = true;
    }

    /**
     * The BaseUnit constructor reads the fields back in the same order writeFields writes them, so
     * changes made before open reach the page.
     */
    protected User_center(Parcel in) {
        super(in);
    }

    @Override
    public Class<?> getMainPage() {
        return UserCenterActivity.class;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFields(dest);
    }

    /**
     * getParcelable("unit") in BaseActivity uses this CREATOR, so the page gets a User_center
     * again and not a plain BaseUnit.
     */
    public static final Creator<User_center> CREATOR = new Creator<User_center>() {
        @Override
        public User_center createFromParcel(Parcel source) {
            return new User_center(source);
        }

        @Override
        public User_center[] newArray(int size) {
            return new User_center[size];
        }
    };
}
