/*
 * Model for JSON messages on the live-answer socket, also parsed from a start payload passed in as
 * an argument. submitTime turns the answer limit, given in minutes, into the milliseconds still
 * left to answer.
 */
package cn.net.galrora.study.units.user_course_live.model;

import android.text.TextUtils;

public class WebsocketBean {


    public String type;
    public String time;//时间戳
    public String start_time;//开始答案的时间戳
    public String to_client_id;
    public String from_client_id;
    public String content;//题目索引，逗号分隔
    public String submit_time;//时间（分钟）
    public int open;
    public int close;
    public int analyze;


    /**
     * Returns 0 when no limit is set. With no start time it returns the whole limit, so "1.5"
     * minutes gives 90000 ms.
     */
    public long submitTime(){
        if (TextUtils.isEmpty(submit_time) || TextUtils.equals(submit_time, "0")){
            return 0;
        }
        if (TextUtils.isEmpty(start_time) || TextUtils.equals(start_time, "0")){
            return (long) (Double.parseDouble(submit_time) * 60 * 1000);
        }
        double millis = Double.parseDouble(submit_time) * 60 * 1000;
        // start_time is in seconds, hence the factor of 1000. The time since then is taken off the
        // limit, so 2 minutes with 30 s gone leaves 90000 ms.
        long round = (long) (millis - (System.currentTimeMillis() - (Long.parseLong(start_time) * 1000)));
        // An expired window is clamped to 1, not 0, so callers still treat it as timed rather than
        // as having no limit.
        if (round < 0){
            round = 1;
        }
        return round;
    }
}
