/*
 * Keeps each question's chosen letter in one map shared by all rows, plus two flags. positive
 * freezes choosing and turns on the answer colors; pars shows the analysis, but only once positive
 * is set. Every tap or flag change calls notifyDataSetChanged, so all rows rebind and redraw their
 * options from that state. clear empties the choices and positive but keeps pars.
 */
package cn.net.galrora.study.units.user_course_live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.galrora.study.R;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.units.exer_doexercise.model.ExerQuestionsBean;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The questions of a live round, each with tappable lettered options. Once the right answers are
 * shown they are marked green (a wrong choice red), with the analysis when asked for.
 */
public class LiveAnswerAdapter extends RecyclerArrayAdapter<ExerQuestionsBean> {

    /**
     * Maps question id to chosen letter, e.g. {"q1":"B"}; a later tap on the same question
     * replaces its letter.
     */
    private final JSONObject chosen = new JSONObject();
    private boolean pars, positive;

    public LiveAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        chosen.clear();
        positive = false;
        super.clear();
    }

    /** The chosen letter of each question by its id, or null while any question is unanswered. */
    public JSONObject buildChooseAnswer() {
        // With no questions the loop passes and the current map is returned, possibly empty,
        // rather than null.
        for (ExerQuestionsBean question : getAllData()) {
            if (!chosen.containsKey(question.id)) {
                return null;
            }
        }
        // A clone, so taps made afterwards do not change the object handed to the caller.
        return (JSONObject) chosen.clone();
    }

    public void showPars(boolean show) {
        pars = show;
        notifyDataSetChanged();
    }

    /** Marks the right answers; choosing stops, whatever lock says. */
    public void showPositive(boolean lock) {
        positive = true;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(parent);
    }

    class QuestionHolder extends BaseViewHolder<ExerQuestionsBean> {
        private final TextView tvStem, tvAnalysis;
        private final LinearLayout llOptions;

        QuestionHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_question);
            tvStem = itemView.findViewById(R.id.tv_stem);
            tvAnalysis = itemView.findViewById(R.id.tv_analysis);
            llOptions = itemView.findViewById(R.id.ll_options);
        }

        @Override
        public void setData(final ExerQuestionsBean question) {
            tvStem.setText(question.stem);
            tvAnalysis.setText(question.analysis);
            // The analysis needs both flags, so showPars(true) alone shows nothing until
            // showPositive runs.
            tvAnalysis.setVisibility(pars && positive ? View.VISIBLE : View.GONE);
            // Option views are rebuilt on every bind because a recycled holder still carries the
            // views of an earlier question.
            llOptions.removeAllViews();
            for (int i = 0; question.options != null && i < question.options.size(); i++) {
                // Letters follow option order: index 0 is A, index 2 is C.
                final String letter = String.valueOf((char) ('A' + i));
                TextView option = new TextView(getContext());
                option.setPadding(0, 12, 0, 12);
                option.setText(letter + ". " + question.options.get(i));
                boolean picked = letter.equals(chosen.getString(question.id));
                int color = picked ? Style.themeA1 : Style.black1;
                // Once positive, the answer letter is green even when it was picked, and a picked
                // wrong letter is red. With answer B and choice C, B is green, C is red and A is
                // black1. question.answer is compared whole against each single letter.
                if (positive && letter.equals(question.answer)) {
                    color = Color.rgb(0x2E, 0x7D, 0x32);
                } else if (positive && picked) {
                    color = Color.rgb(0xC6, 0x28, 0x28);
                }
                option.setTextColor(color);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After showPositive, taps change nothing, so the map keeps the choices as
                        // they stood when the answers were shown.
                        if (!positive) {
                            chosen.put(question.id, letter);
                            notifyDataSetChanged();
                        }
                    }
                });
                llOptions.addView(option);
            }
        }
    }
}
