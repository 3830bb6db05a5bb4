/*
 * Supplies one OneQuestionFragment per QuestionBean to a pager, passing the bean as a Parcelable
 * under the key "mQuestionBean". getItemPosition returns POSITION_NONE for every fragment. As a
 * result, each notifyDataSetChanged makes the pager drop and rebuild its pages, so changes to
 * allQuestions show up.
 */
package com.velmelia.eSchool.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.fragment.OneQuestionFragment;

import java.util.ArrayList;

public class QuestionDetailViewPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<QuestionBean> allQuestions;
    FragmentManager fm;
    int opModel;

    public QuestionDetailViewPagerAdapter(FragmentManager fm, ArrayList<QuestionBean> allQuestions) {
        super(fm);
        this.allQuestions = allQuestions;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // A new Bundle and a new fragment are built on each call; the pager calls this only when
        // it needs a page it does not hold.
        Bundle bundle = new Bundle();
        bundle.putParcelable("mQuestionBean", allQuestions.get(position));
        return OneQuestionFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return allQuestions.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
