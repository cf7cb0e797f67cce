/*
 * Sets this unit's registration fields in its constructor and lets the unit travel inside Android
 * parcels; getMainPage gives the page class that displays it.
 */
package cn.net.galrora.study.units.user_course_live;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.units.user_course_live.page.UserCourseLiveActivity;

/**
 * Live course unit, opened on UserCourseLiveActivity. Its data (questions, the round in progress)
 * is built on the server asynchronously.
 */
public class User_course_live extends BaseUnit implements Parcelable {

    public User_course_live() {
        this.unitKey = "user_course_live";
        this.construct = "Server";
        this.constructMode = "Async";
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
    }

    /**
     * Hands the parcel to BaseUnit to read back what writeFields wrote, so the two sides must stay
     * in step.
     */
    protected User_course_live(Parcel in) {
        super(in);
    }

    @Override
    public Class<?> getMainPage() {
        return UserCourseLiveActivity.class;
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
     * Parcelable needs this static CREATOR to rebuild the unit, and arrays of it, from a parcel.
     */
    public static final Creator<User_course_live> CREATOR = new Creator<User_course_live>() {
        @Override
        public User_course_live createFromParcel(Parcel source) {
            return new User_course_live(source);
        }

        @Override
        public User_course_live[] newArray(int size) {
            return new User_course_live[size];
        }
    };
}
