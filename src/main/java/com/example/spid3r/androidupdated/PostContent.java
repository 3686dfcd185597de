/*
 * Turns a post's HTML body into structures the detail screen renders. getContentJson puts the text
 * of each p and h2 into the arrays "p" and "h2", and each ul's li texts into its own array.
 * getImages maps each img that has a src to its URL. Both methods parse the stored HTML again on
 * every call.
 */
package com.example.spid3r.androidupdated;

import android.util.Log;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only the HTML is kept; postId is ignored.
 */
public class PostContent {
    public String html;
    PostContent(int postId, String html){
        this.html  = html;
    }

    public JSONObject getContentJson(){
        JSONObject contentJSON =  new JSONObject();
        try {
            JSONArray content = new JSONArray();
            Element doc = Jsoup.parse(this.html);
            ArrayList<Element> pTags = doc.select("p");
            ArrayList<Element> h2Tags = doc.select("h2");
            ArrayList<Element> uList = doc.select("ul");
            for (Element pTag : pTags) {
               content.put(pTag.text());
            }


            contentJSON.put("p",content);
            content = new JSONArray();
            for (Element h2 : h2Tags) {
                content.put(h2.text());
            }
            contentJSON.put("h2",content);

            // Numbers the lists in document order. With three ul elements the keys are ul-0, ul-1
            // and ul-2.
            int uLen = 0;
            for (Element ul : uList) {
                content = new JSONArray();
                for (Element li : ul.select("li")){
                    content.put(li.text());
                }
                contentJSON.put("ul-"+uLen,content);
                uLen+=1;
            }

        }
        catch (Exception ex) {
            // Any exception is logged, and the object is returned with whatever keys were added
            // before the failure.
            Log.e("Error at JSON ", ""+ex);

        }
        return contentJSON;
    }
    public Map<String,String> getImages() {
        Map<String,String> imgList = new HashMap<String,String>();
        String imgUrl="";
            ArrayList<Element> imgs = Jsoup.parse(this.html).select("img[src]");

                for (Node src : imgs) {
                    // Images are keyed by alt text, or by "-" when there is none. Images sharing a
                    // key overwrite each other, so the last src wins, and the HashMap returns its
                    // entries in no fixed order.
                    String name = "-";
                    if(!"".equals(src.attr("alt")) && src.attr("alt") != null ){
                        name = src.attr("alt");
                        imgUrl = src.attr("src");
                    }
                    else{
                        imgUrl = src.attr("src");
                    }
                    imgList.put(name,imgUrl);
                }


        return imgList;

    }
}
