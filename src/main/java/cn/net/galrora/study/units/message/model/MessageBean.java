package cn.net.galrora.study.units.message.model;

/** One message of the list; pdu is the JSON of the command run when it is tapped, or "". */
public class MessageBean {

    public String title;
    public String content;
    public String time;
    private String pdu;

    public String getPdu() {
        return pdu;
    }

    public void setPdu(String pdu) {
        this.pdu = pdu;
    }
}
