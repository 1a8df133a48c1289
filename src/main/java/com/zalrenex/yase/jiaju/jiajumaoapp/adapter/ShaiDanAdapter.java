/*
 * Backs a review screen with one entry per purchased good: its image, a star rating, a text box
 * and a picker for up to three pictures. Edits are written straight into the GoodsJudge beans, so
 * getData returns the filled-in reviews. Picking pictures is handed to ShaiDanActivity.selectImg
 * with the entry's position. After upload, setImg records each returned URL against the bean whose
 * local images contain the source path, and getImgCount totals local images across all entries.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShaiDanActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.GoodsJudge;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.AddCommentImgGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShaiDanAdapter extends BaseAdapter<GoodsJudge, ShaiDanAdapter.ViewHolder> {

    public ShaiDanAdapter(Context context, List<GoodsJudge> data) {
        super(context, data);
    }

    public List<GoodsJudge> getData() {
        return data;
    }

    /**
     * Sums the local image counts over every bean; an empty list gives 0.
     */
    public int getImgCount() {
        int temp = 0;
        for (GoodsJudge goodsJudge : data) {
            temp += goodsJudge.getLocalImg().size();
        }
        return temp;
    }

    /**
     * A local path that appears in several beans, or twice in one bean, adds one map per match,
     * each keyed by getName.
     */
    public void setImg(String local, String url) {
        for (GoodsJudge goodsJudge : data) {
            for (int i = 0; i < goodsJudge.getLocalImg().size(); i++) {
                if (goodsJudge.getLocalImg().get(i).equals(local)) {
                    Map<String, String> map = new HashMap<>();
                    map.put(getName(url, goodsJudge), url);
                    goodsJudge.judgeImgUrls.add(map);
                }
            }
        }
    }

    /**
     * The key depends only on how many URL maps the bean already holds: with two stored it returns
     * "fileName3".
     */
    public String getName(String path, GoodsJudge goodsJudge) {
        String[] temp = path.split("/");
        Log.i("tag", "name:::" + temp[temp.length - 1]);
        return "fileName" + (goodsJudge.judgeImgUrls.size() + 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_shai_dan, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GoodsJudge bean = data.get(position);

        holder.addCommentImgGroup.setMax(3);
        holder.addCommentImgGroup.setData(bean.imgPaths);
        holder.addCommentImgGroup.setOnClick(p -> {
            //上传图片
            Log.i("tag", holder.addCommentImgGroup + "p_" + position + "content==" + bean.judgeContet);
            // The number of pictures to request is 4 minus those already chosen, with 0 raised to
            // 1. One chosen asks for 3, and four chosen asks for 1.
            int selctcount = 4 - bean.imgPaths.size();
            selctcount = selctcount == 0 ? 1 : selctcount;

            ((ShaiDanActivity) context).selectImg(position, p, selctcount);
        });

        GlideUtil.show(context,bean.img,holder.actShaidanImg);
        holder.rb.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                // A rating of zero is pushed back to one star. The score is stored as the
                // whole-star count in text, so a rating of 3.5 becomes "3".
                if (rating == 0)
                    holder.rb.setRating(1);
                bean.MSScore = (int) holder.rb.getRating() + "";
            Log.i("tag", position + "content==ratebar" + bean.judgeContet);
        });
        // A recycled entry drops the watcher of the entry it showed before and shows this bean's text.
        holder.etContent.removeTextChangedListener(holder.watcher);
        holder.etContent.setText(bean.judgeContet);
        holder.etContent.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each text change copies the full text into the bean, so the bean matches the
                // screen with no separate save step.
                bean.judgeContet = s.toString();
                Log.i("tag", position + "content==" + bean.judgeContet);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView actShaidanImg;
        RatingBar rb;
        EditText etContent;
        TextWatcher watcher;
        AddCommentImgGroup addCommentImgGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            actShaidanImg = (ImageView) itemView.findViewById(R.id.act_shaidan_img);
            rb = (RatingBar) itemView.findViewById(R.id.rb);
            etContent = (EditText) itemView.findViewById(R.id.et_content);
            addCommentImgGroup = (AddCommentImgGroup) itemView.findViewById(R.id.addComment);
        }
    }

}
