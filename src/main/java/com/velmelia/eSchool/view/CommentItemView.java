/*
 * Builds one comment row from a CommentBean, all in the constructor: it inflates the layout, fills
 * avatar, name, time, score and text, and picks one of three icons for each of five stars from the
 * score. The caller takes the finished view from getRootView. A null comment leaves the layout as
 * inflated.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.CommentBean;
import com.velmelia.eSchool.util.Tool;

import java.util.ArrayList;

public class CommentItemView {
    private CommentBean comment;
    private View view;
    private Context context;
    private RoundImageView iv_comment_icon;
    private TextView tv_comment_name;
    private TextView tv_comment_time;
    private TextView tv_comment_score;
    private TextView tv_comment_content;
    private ArrayList<ImageView> stars;

    public CommentItemView(Context context, CommentBean comment) {
        this.context = context;
        this.comment = comment;
        view = View.inflate(context, R.layout.item_list_server_comment, null);
        iv_comment_icon = view.findViewById(R.id.iv_comment_icon);
        tv_comment_name = view.findViewById(R.id.tv_comment_name);
        tv_comment_time = view.findViewById(R.id.tv_comment_time);
        tv_comment_score = view.findViewById(R.id.tv_comment_score);
        tv_comment_content = view.findViewById(R.id.tv_comment_content);

        stars = new ArrayList<>();
        stars.add((ImageView) view.findViewById(R.id.iv_comment_star01));
        stars.add((ImageView) view.findViewById(R.id.iv_comment_star02));
        stars.add((ImageView) view.findViewById(R.id.iv_comment_star03));
        stars.add((ImageView) view.findViewById(R.id.iv_comment_star04));
        stars.add((ImageView) view.findViewById(R.id.iv_comment_star05));

        if (comment != null) {
            // The same default icon serves as both placeholder and error image.
            Tool.getInstance().loadImageWithErrorAndPlaceholder(context, comment.getUserHead(), R.mipmap.icon_default, R.mipmap.icon_default, iv_comment_icon);
            tv_comment_name.setText(comment.getUserName());
            tv_comment_time.setText(comment.getCommentTime());
            // Float.toString always shows a decimal part, e.g. 4 is shown as "4.0".
            tv_comment_score.setText(Float.toString(comment.getScore()));
            tv_comment_content.setText(comment.getContent());
            // Star i (from 0) is full when the score is at least i+1, half when at least i+0.5,
            // otherwise empty; e.g. 3.5 gives three full, one half and one empty.
            for (int i = 0; i < stars.size(); i++) {
                if (comment.getScore() >= (i + 1)) {
                    stars.get(i).setImageResource(R.mipmap.icon_star_full);
                } else if (comment.getScore() >= (i + 0.5)) {
                    stars.get(i).setImageResource(R.mipmap.icon_star_half);
                } else {
                    stars.get(i).setImageResource(R.mipmap.icon_star_not);
                }
            }
        }
    }

    public View getRootView() {
        return view;
    }

}
