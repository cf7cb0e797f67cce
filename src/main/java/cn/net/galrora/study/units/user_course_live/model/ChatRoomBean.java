/*
 * Public-field holder for one chat entry: the sender's nickname, the message text and an icHeader
 * value.
 */
package cn.net.galrora.study.units.user_course_live.model;

public class ChatRoomBean {

    public String userNickName;
    public String userMessage;
    public String icHeader;
}
