/*
 * Lists the question categories available for practice and opens the question detail screen for a
 * tapped category. getData reads study_type and list_type from the launching intent, then loadData
 * builds four fixed categories on a background AsyncTask, fills each from AllQuestionDataBaseUtil,
 * drops the empty ones and hands the rest to the adapter on the main thread. The click listener
 * and loadData both use the adapter created in initView.
 */
package com.velmelia.eSchool.activity.home;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.SpecialExerciseAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.bean.SpecialExerciseBean;
import com.velmelia.eSchool.database.AllQuestionDataBaseUtil;
import com.velmelia.eSchool.view.TitleView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Description:专项练习
 */
public class SpecialExerciseActivity extends BaseSkipActivity {

    @BindView(R.id.tv_title)
    TitleView tv_title;
    @BindView(R.id.rv_special_exercise)
    RecyclerView rv_special_exercise;

    /**
     * Holds the categories on screen; a click reads its item back by adapter position.
     */
    private SpecialExerciseAdapter specialExerciseAdapter;

    /**
     * Read from the intent with default 1 and passed unchanged to the detail screen.
     */
    private int studyType;
    /**
     * Defaults to 2; the value 1 switches the title and makes the database queries use study type
     * 0.
     */
    private int listType;


    @Override
    public void initView() {

        specialExerciseAdapter = new SpecialExerciseAdapter(context);
        rv_special_exercise.setLayoutManager(new LinearLayoutManager(context));
        rv_special_exercise.setAdapter(specialExerciseAdapter);

    }

    @Override
    public void getData() {
        studyType = getIntent().getIntExtra("study_type", 1);
        listType = getIntent().getIntExtra("list_type", 2);
        // For any other listType the title from the layout stays.
        if (listType == 1) {
            tv_title.setCenterText("公共题练习");
        }
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_exercise;
    }

    @Override
    protected void initListener() {

        specialExerciseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                SpecialExerciseBean specialExerciseBean = specialExerciseAdapter.getItemData(position);

                // A tap on a category whose count is zero opens nothing.
                if (specialExerciseBean.getCount() == 0) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("list_type", listType);
                bundle.putInt("study_type", studyType);
                // This screen always sends type 8; the twoKindsExamBean extra is forwarded as
                // received, so it is null when the launching intent had none.
                bundle.putInt("type", 8);
                bundle.putSerializable("twoKindsExamBean", getIntent().getSerializableExtra("twoKindsExamBean"));
                // Tells the detail screen which of the four categories (choice types 1 to 4) was
                // picked.
                bundle.putInt("question_choice_type", specialExerciseBean.getQuestionChoiceType());
                startActivity(bundle, QuestionDetailActivity.class);
            }
        });

    }

    private void loadData() {
        showLoadingDialog();

        // The database queries run in doInBackground off the main thread; onPostExecute applies
        // the result on the main thread.
        new AsyncTask<Void, Void, ArrayList<SpecialExerciseBean>>() {
            @Override
            protected ArrayList<SpecialExerciseBean> doInBackground(Void... voids) {
                ArrayList<SpecialExerciseBean> specialExerciseBeans = new ArrayList<>();

                // The numbers 1 to 4 are the choice types passed to getQuestionType; the labels
                // are single choice, multiple choice, true/false and case analysis.
                specialExerciseBeans.add(new SpecialExerciseBean(1, "单选题"));
                specialExerciseBeans.add(new SpecialExerciseBean(2, "多选题"));
                specialExerciseBeans.add(new SpecialExerciseBean(3, "判断题"));
                specialExerciseBeans.add(new SpecialExerciseBean(4, "案例分析"));

                // A local copy, so forcing 0 for listType 1 leaves the field, and the study_type
                // sent on a click, unchanged.
                int studyType = SpecialExerciseActivity.this.studyType;
                if (listType == 1) {
                    studyType = 0;
                }
                for (SpecialExerciseBean specialExerciseBean : specialExerciseBeans) {
                    // One query per category, four in all.
                    ArrayList<QuestionBean> questionTypes = AllQuestionDataBaseUtil.getInstance(context)
                            .getQuestionType(studyType, specialExerciseBean.getQuestionChoiceType(), "");
                    specialExerciseBean.getQuestionBeans().addAll(questionTypes);
                }

                // Removal goes through the iterator because removing inside a for-each loop would
                // throw ConcurrentModificationException. If only the single-choice and true/false
                // queries return questions, the list shrinks from four entries to two.
                Iterator<SpecialExerciseBean> iterator = specialExerciseBeans.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getQuestionBeans().isEmpty()) {
                        iterator.remove();
                    }
                }

                return specialExerciseBeans;
            }

            @Override
            protected void onPostExecute(ArrayList<SpecialExerciseBean> specialExerciseBeans) {
                // The loading dialog shown at the start of loadData is dismissed only after the
                // adapter has the new list.
                specialExerciseAdapter.notifyDataSetChanged(specialExerciseBeans);
                dismissLoadingDialog();
            }
        }.execute();
    }
}
