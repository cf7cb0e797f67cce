/*
 * Passes no second input, so the edit page hides it and sends only the nickname value.
 */
package cn.net.galrora.study.units.user_center.page;

/** Changes the user's nickname. */
public class UserCenterInfoNicknameActivity extends UserCenterInfoEditActivity {

    public UserCenterInfoNicknameActivity() {
        super("pages_userinfo_nickname", "nickname", null, null);
    }
}
