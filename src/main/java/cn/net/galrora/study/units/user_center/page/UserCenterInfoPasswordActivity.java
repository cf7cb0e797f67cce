package cn.net.galrora.study.units.user_center.page;

/** Changes the user's password, with the old one. */
public class UserCenterInfoPasswordActivity extends UserCenterInfoEditActivity {

    public UserCenterInfoPasswordActivity() {
        super("pages_userinfo_password", "password", "input_old", "old");
    }
}
