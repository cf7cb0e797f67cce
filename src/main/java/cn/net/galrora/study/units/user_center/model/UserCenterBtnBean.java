package cn.net.galrora.study.units.user_center.model;

public class UserCenterBtnBean {
    public boolean isEnd;//是否为最后一组的最后一项 true代表
    public String type;
    public String label;
    public String icon;
    public String num;
    public String subtext;
    public CmdClickBean cmd_click;

    public static class CmdClickBean {
        public String cmdType;
        public Object param;
    }
}
