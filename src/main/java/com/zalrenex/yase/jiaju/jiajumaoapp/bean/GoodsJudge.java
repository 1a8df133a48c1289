/*
 * Holds one goods review: score, text, sku and id strings, plus the local image paths picked for
 * it. Picked content Uris become file paths through AddCommentImgGroup.uriToFile and are stored in
 * imgPaths. A literal "add" entry in imgPaths is treated specially: setImgsUri and getLocalImg
 * remove its first occurrence before doing anything else.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

import android.content.Context;
import android.net.Uri;

import com.zalrenex.yase.jiaju.jiajumaoapp.widget.AddCommentImgGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评价商品的实体类
 */

public class GoodsJudge {
    public String MSScore;
    public String img;
    public String judgeContet;
    public String skuId;
    public String id;

    public List<String> imgPaths = new ArrayList<>();
    public List<Map<String, String>> judgeImgUrls = new ArrayList<>();

    /**
     * Replaces judgeImgUrls with a new empty list whose capacity matches imgPaths; any earlier
     * entries are dropped.
     */
    public void initUls() {
        judgeImgUrls = new ArrayList<>(imgPaths.size());
    }

    public static class Img {
        public String fileName1;

        public Img() {
        }

        public Img(String url) {
            this.fileName1 = url;
        }
    }

    private void setImgs(List<String> imgs) {
        Img img;
        for (String s : imgs) {
            img = new Img();
            img.fileName1 = s;
        }
    }

    /**
     * Appends one path per Uri in input order; an empty list only removes the "add" entry.
     */
    public void setImgsUri(List<Uri> imgs, Context con) {
        if (imgPaths.contains("add")) {
            imgPaths.remove("add");
        }
        for (Uri uri : imgs) {
            String s = toPath(con, uri);
            imgPaths.add(s);
        }
    }

    /**
     * Overwrites the path at index, which must lie within 0 to size-1 or List.set throws.
     */
    public void setImgUri(int index, Uri imgs, Context con) {
        String s = toPath(con, imgs);
        imgPaths.set(index, s);
    }

    /**
     * Returns the live list and not a copy, so a caller's edits change this object's paths.
     */
    public List<String> getLocalImg() {
        if (imgPaths.contains("add")) {
            imgPaths.remove("add");
        }
        return imgPaths;
    }

    private String toPath(Context con, Uri uri) {
        File file = AddCommentImgGroup.uriToFile(uri, con);
        return file.getPath();
    }
}
