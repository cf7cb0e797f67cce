/*
 * Describes the web page unit to the framework: its key, local synchronous construction, no
 * container, no root stack, animated opening, and UserWebviewActivity as its page. It adds no
 * fields of its own, so the Parcel constructor and writeToParcel leave all reading and writing to
 * BaseUnit.
 */
package cn.net.galrora.study.units.user_webview;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.units.user_webview.page.UserWebviewActivity;

/**
 * Web page unit, opened on UserWebviewActivity, which loads constructParam.wv.url; it builds no
 * unit data.
 */
public class User_webview extends BaseUnit implements Parcelable {

    /**
     * Defaults every new instance starts with; an openUnit command may replace them, as
     * FrameworkTest does for construct on another unit.
     */
    public User_webview() {
        this.unitKey = "user_webview";
        this.construct = "Local";
        this.constructMode = "Sync";
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
    }

    protected User_webview(Parcel in) {
        super(in);
    }

    @Override
    public Class<?> getMainPage() {
        return UserWebviewActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFields(dest);
    }

    public static final Creator<User_webview> CREATOR = new Creator<User_webview>() {
        @Override
        public User_webview createFromParcel(Parcel source) {
            return new User_webview(source);
        }

        @Override
        public User_webview[] newArray(int size) {
            return new User_webview[size];
        }
    };
}
