package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片: a row of picked images plus an add cell, at most max cells.
 * The add cell is the entry "add" in the list itself, appended while fewer than max entries are
 * held, so a tapped cell's position indexes the list (ShaiDan shares GoodsJudge.imgPaths, whose
 * setImgUri replaces the "add" slot and getLocalImg strips it). getData() leaves it out.
 */
public class AddCommentImgGroup extends LinearLayout {
    private static final String ADD = "add";
    private List<String> data = new ArrayList<>();
    private int max = 3;
    private OnClick onClick;

    public interface OnClick {
        void onClick(int position);
    }

    public AddCommentImgGroup(Context context) {
        super(context);
        init();
    }

    public AddCommentImgGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddCommentImgGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        refresh();
    }

    public void setMax(int max) {
        this.max = max;
        refresh();
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Keeps the caller's list (not a copy) and may append "add" to it.
     */
    public void setData(List<String> data) {
        this.data = data;
        refresh();
    }

    /**
     * The image paths, without the add cell.
     */
    public List getData() {
        List<String> paths = new ArrayList<>(data);
        paths.remove(ADD);
        return paths;
    }

    /**
     * Puts the file of uri at index, replacing the image or the add cell there.
     */
    public void setDataUri(int index, Uri uri) {
        data.set(index, uriToFile(uri, getContext()).getPath());
        refresh();
    }

    /**
     * Callers pass file:// uris (Uri.fromFile), so the file is the uri's path.
     */
    public static File uriToFile(Uri uri, Context context) {
        return new File(uri.getPath());
    }

    private void refresh() {
        if (data.size() < max && !data.contains(ADD)) {
            data.add(ADD);
        }
        removeAllViews();
        int size = MyUtil.dpToPx(getContext(), 80);
        for (int i = 0; i < data.size(); i++) {
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_img_cell, this, false);
            ImageView img = cell.findViewById(R.id.widget_img_cell_img);
            if (ADD.equals(data.get(i))) {
                img.setScaleType(ImageView.ScaleType.CENTER);
                img.setImageResource(android.R.drawable.ic_input_add);
            } else {
                GlideUtil.show(getContext(), data.get(i), img);
            }
            final int position = i;
            cell.setOnClickListener(v -> {
                if (onClick != null) {
                    onClick.onClick(position);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 8;
            addView(cell, params);
        }
    }
}
