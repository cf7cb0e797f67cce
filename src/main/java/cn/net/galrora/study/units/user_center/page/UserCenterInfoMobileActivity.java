package cn.net.galrora.study.units.user_center.page;

/** Changes the user's mobile, with the code the server sent to it. */
public class UserCenterInfoMobileActivity extends UserCenterInfoEditActivity {

    public UserCenterInfoMobileActivity() {
        super("pages_userinfo_mobile", "mobile", "input_code", "code");
    }
}
