package cn.net.galrora.study.units.exer_doexercise.model;

import java.util.List;

/** A single-choice question: options are lettered A, B, C... and answer is the right letter. */
public class ExerQuestionsBean {

    public String id;
    public String stem;
    public List<String> options;
    public String answer;
    public String analysis;
}
